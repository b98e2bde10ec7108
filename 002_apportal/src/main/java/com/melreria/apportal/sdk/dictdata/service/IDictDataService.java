package com.melreria.apportal.sdk.dictdata.service;

import com.melreria.apportal.sdk.dictdata.domain.DictData;

import java.util.List;
import java.util.Map;

/**
 * 字典功能服务类接口
 */
public interface IDictDataService {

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
     * 获取字典集中某种字典代码明细对应的字典数据
     * 
     * @param dictCode
     * @param dictDataCode
     * @return
     */
    public DictData getDictDataByCode(String dictCode, String dictDataCode);

}
