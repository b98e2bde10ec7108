/*
 * Static entry point for dictionary lookups. Each method forwards its arguments unchanged to one
 * shared DictDataService, which passes them on to DictDataDAO, so results and edge cases are those
 * of that DAO.
 */
package com.melreria.apportal.sdk.dictdata;

import com.melreria.apportal.sdk.dictdata.domain.DictData;
import com.melreria.apportal.sdk.dictdata.service.IDictDataService;
import com.melreria.apportal.sdk.dictdata.service.impl.DictDataService;

import java.util.List;
import java.util.Map;

/**
 * sdk查询字典外部调用入口类
 */
public class DictDataServiceUtil {

    /**
     * Created once at class load and shared by every caller and thread.
     */
    private static IDictDataService dictDataService = new DictDataService();

    /**
     * 获取字典集列表
     * 
     * @param dictCode
     * @return
     */
    public static List getDictData(String dictCode) {
        return dictDataService.getDictData(dictCode);
    }

    /**
     * 获取字典集中某种字典代码明细对应的字典数据
     * 
     * @param dictCode
     * @param dictDataCode
     * @return
     */
    public static DictData getDictDataByCode(String dictCode, String dictDataCode) {
        // Never returns null here: a lookup with no single match yields an empty DictData.
        return dictDataService.getDictDataByCode(dictCode, dictDataCode);
    }

    /**
     * 获取字典数据集合
     * 
     * @param dictCode
     * @return
     */
    public static Map getDictDatas(String[] dictCode) {
        // An empty array gives null rather than an empty map.
        return dictDataService.getDictDatas(dictCode);
    }

}
