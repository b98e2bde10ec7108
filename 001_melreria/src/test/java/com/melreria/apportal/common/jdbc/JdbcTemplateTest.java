/*
 * Runs JdbcTemplate against the database with a per-run DICTOID, so only the row inserted here is
 * found and deleted.
 */
package com.melreria.apportal.common.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.dictdata.domain.DictData;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JdbcTemplateTest extends DatabaseTestSupport {

	@Test
	public void copiesOnlyTheFieldsTheQuerySelects() {
		String dict = id("jt");
		insert("HM_SYS_DICT_DATA", "DICTOID,DICTDATA_CODE,DICTDATA_TEXT,DICTDATA_NAME,SERIAL_INDEX", dict, "c1", "text", "name", 2.5);
		JdbcTemplate jt = new JdbcTemplate();
		// Mapping to DictData copies only the aliased columns: the code and serialIndex are set,
		// and the text stays null.
		List list = jt.find("SELECT DICTDATA_CODE AS DICTDATACODE, SERIAL_INDEX AS serialIndex FROM HM_SYS_DICT_DATA WHERE DICTOID = ?",
				new Object[] { dict }, SdkCommonConstants.DICTDATA_FILEDS, DictData.class.getName());
		assertEquals(1, list.size());
		DictData data = (DictData) list.get(0);
		assertEquals("c1", data.getDictdataCode());
		assertEquals(Double.valueOf(2.5), data.getSerialIndex());
		assertNull(data.getDictdataText());

		// Without a class name, each row comes back as a Map keyed by the column alias.
		List rows = jt.find("SELECT DICTDATA_NAME AS name FROM HM_SYS_DICT_DATA WHERE DICTOID = ?", new Object[] { dict });
		assertEquals("name", ((Map) rows.get(0)).get("name"));
		// update returns the affected row count, 1, and removes the test row.
		assertEquals(1, jt.update("DELETE FROM HM_SYS_DICT_DATA WHERE DICTOID = ?", new Object[] { dict }));
	}

	@Test(expected = DataAccessException.class)
	public void sqlErrorsBecomeDataAccessException() {
		// An unknown column surfaces as DataAccessException rather than SQLException.
		new JdbcTemplate().find("SELECT NO_SUCH_COLUMN FROM HM_SYS_DICT", new Object[0]);
	}
}
