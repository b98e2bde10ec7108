package com.melreria.apportal.sdk.dictdata;

/**
 * 字典数据接口
 */
public interface IDictData {

    /**
     * 获取字典数据内码
     * 
     * @return
     */
    public String getDictdataCode();

    /**
     * 获取字典数据名称
     * 
     * @return
     */
    public String getDictdataName();

    /**
     * 获取字典数据值
     * 
     * @return
     */
    public String getDictdataText();

}
