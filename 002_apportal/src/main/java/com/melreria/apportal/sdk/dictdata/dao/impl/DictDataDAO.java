/*
 * Reads dictionary entries from HM_SYS_DICT_DATA, joined to HM_SYS_DICT on DICTOID and filtered by
 * the parent's DICT_CODE. Each query goes through JdbcTemplate.find together with DICTDATA_FILEDS
 * and DICTDATA_CLASSNAME, giving DictData rows ordered by SERIAL_INDEX. getDictDatas runs
 * getDictData once per code.
 */
package com.melreria.apportal.sdk.dictdata.dao.impl;

import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.dictdata.dao.IDictDataDAO;
import com.melreria.apportal.sdk.dictdata.domain.DictData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictDataDAO implements IDictDataDAO {

    private JdbcTemplate jt = new JdbcTemplate();

    public List getDictData(String dictCode) {
        Object[] args = new Object[] { dictCode
                                      };
        List list = jt.find(this.getDictDataSQL(), args, SdkCommonConstants.DICTDATA_FILEDS,
                SdkCommonConstants.DICTDATA_CLASSNAME);
        return list;
    }

    public Map getDictDatas(String[] dictCode) {
        // An empty array yields null, not an empty map; a null array throws NullPointerException
        // at this check.
        if (dictCode.length == 0) {
            return null;
        }
        Map map = new HashMap();
        for (int i = 0; i < dictCode.length; i++) {

            String code = dictCode[i];
            // A repeated code runs the query again and overwrites the same key, so {"A","A"} gives
            // a one-entry map.
            map.put(code, this.getDictData(code));
        }
        return map;
    }

    public DictData getDictDataByCode(String dictCode, String dictDataCode) {
        Object[] args = new Object[] { dictCode, dictDataCode
                                      };
        List list = jt.find(this.getDictDataByCodeSQL(), args, SdkCommonConstants.DICTDATA_FILEDS,
                SdkCommonConstants.DICTDATA_CLASSNAME);
        // Exactly one row is returned as is; zero or several matches give a new DictData with
        // every field null.
        if (list.size() == 1) {
            return (DictData) list.get(0);
        } else {
            return new DictData();
        }
    }

    private String getDictDataSQL() {
        // Column aliases are spelled as the DICTDATA_FILEDS entries passed alongside this query.
        String sql = "SELECT DT.DICTDATA_CODE AS dictdataCode ,DT.DICTDATA_TEXT AS dictdataText,"
                     + "DT.DICTDATA_NAME  AS dictdataName ,DT.SERIAL_INDEX AS serialIndex "
                     + "FROM HM_SYS_DICT_DATA DT,HM_SYS_DICT D  WHERE D.DICTOID = DT.DICTOID AND D.DICT_CODE = ? "
                     + "ORDER BY DT.SERIAL_INDEX ASC";
        return sql;
    }

    private String getDictDataByCodeSQL() {
        String sql = "SELECT DT.DICTDATA_CODE AS dictdataCode ,DT.DICTDATA_TEXT AS dictdataText,"
                     + "DT.DICTDATA_NAME  AS dictdataName,DT.SERIAL_INDEX AS serialIndex  "
                     + "FROM HM_SYS_DICT_DATA DT,HM_SYS_DICT D  WHERE D.DICTOID = DT.DICTOID AND D.DICT_CODE = ? "
                     + "AND DT.DICTDATA_CODE = ? ORDER BY DT.SERIAL_INDEX ASC";
        return sql;
    }

}
