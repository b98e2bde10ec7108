package com.melreria.apportal.sdk.dictdata.dao;

import com.melreria.apportal.sdk.dictdata.domain.DictData;

import java.util.List;
import java.util.Map;

/**
 * 查询字典数据接口
 */
public interface IDictDataDAO {

    /**
     * 获取字典数据列表
     * 
     * @param dictCode
     * @return
     */
    public List getDictData(String dictCode);

    /**
     * 获取字典集数据集合
     * 
     * @param dictCode
     * @return
     */
    public Map getDictDatas(String[] dictCode);

    /**
     * 根据字典代码获取字典数据值
     * 
     * @param dictCode
     * @param dictDataCode
     * @return
     */
    public DictData getDictDataByCode(String dictCode, String dictDataCode);

}
