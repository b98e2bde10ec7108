/*
 * Implements the dictionary service by forwarding every call unchanged to a DictDataDAO, so nulls,
 * empty arrays and missing entries behave as that DAO defines.
 */
package com.melreria.apportal.sdk.dictdata.service.impl;

import com.melreria.apportal.sdk.dictdata.dao.IDictDataDAO;
import com.melreria.apportal.sdk.dictdata.dao.impl.DictDataDAO;
import com.melreria.apportal.sdk.dictdata.domain.DictData;
import com.melreria.apportal.sdk.dictdata.service.IDictDataService;

import java.util.List;
import java.util.Map;

/**
 * 字典功能服务类
 */
public class DictDataService implements IDictDataService {

    /**
     * Package-private and created per service instance; each DAO carries its own JdbcTemplate.
     */
    IDictDataDAO dictDataDAO = new DictDataDAO();

    public List getDictData(String dictCode) {
        return dictDataDAO.getDictData(dictCode);
    }

    public DictData getDictDataByCode(String dictCode, String dictDataCode) {
        return dictDataDAO.getDictDataByCode(dictCode, dictDataCode);
    }

    public Map getDictDatas(String[] dictCode) {
        return dictDataDAO.getDictDatas(dictCode);
    }

}
