/*
 * Checks dictionary lookups against rows inserted into HM_SYS_DICT and HM_SYS_DICT_DATA: reading
 * one code, listing one dictionary, and fetching several dictionaries at once keyed by dictionary.
 */
package com.melreria.apportal.sdk.dictdata;

import static org.junit.Assert.assertEquals;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;
import com.melreria.apportal.sdk.dictdata.domain.DictData;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DictDataServiceUtilTest extends DatabaseTestSupport {

	@Test
	public void readsOneCodeAndSetsOfCodes() {
		// Each value is used as both DICTOID and DICT_CODE, so the service calls below pass the
		// same string that identifies the dictionary row.
		String sex = id("sex"), yes = id("yes");
		insert("HM_SYS_DICT", "DICTOID,DICT_CODE", sex, sex);
		insert("HM_SYS_DICT", "DICTOID,DICT_CODE", yes, yes);
		// The female row goes in first but has SERIAL_INDEX 2. The ordering check below therefore
		// fails if results come back in insertion order.
		insert("HM_SYS_DICT_DATA", "DICTOID,DICTDATA_CODE,DICTDATA_TEXT,DICTDATA_NAME,SERIAL_INDEX", sex, "2", "女", "female", 2);
		insert("HM_SYS_DICT_DATA", "DICTOID,DICTDATA_CODE,DICTDATA_TEXT,DICTDATA_NAME,SERIAL_INDEX", sex, "1", "男", "male", 1);
		insert("HM_SYS_DICT_DATA", "DICTOID,DICTDATA_CODE,DICTDATA_TEXT,DICTDATA_NAME,SERIAL_INDEX", yes, "1", "是", "yes", 1);

		DictData female = DictDataServiceUtil.getDictDataByCode(sex, "2");
		assertEquals("女", female.getDictdataText());
		assertEquals("female", female.getDictdataName());

		List sexes = DictDataServiceUtil.getDictData(sex);
		assertEquals(2, sexes.size());
		// Code "1" must lead the list even though its row was inserted second.
		assertEquals("1", ((DictData) sexes.get(0)).getDictdataCode());

		// Code "1" exists in both dictionaries; the counts 2 and 1 show the rows stay grouped
		// under their own dictionary keys.
		Map all = DictDataServiceUtil.getDictDatas(new String[] { sex, yes });
		assertEquals(2, ((List) all.get(sex)).size());
		assertEquals(1, ((List) all.get(yes)).size());
	}
}
