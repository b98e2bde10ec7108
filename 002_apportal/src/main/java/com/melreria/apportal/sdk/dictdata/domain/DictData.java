/*
 * Plain holder for one dictionary entry as read by DictDataDAO: its code, display text, name and
 * sort position, filled through the setters. A default instance with all fields null is what
 * lookups return when no single match was found.
 */
package com.melreria.apportal.sdk.dictdata.domain;

import com.melreria.apportal.sdk.dictdata.IDictData;

/**
 * 字典数据实现
 */
public class DictData implements IDictData {

    private String dictdataCode;
    private String dictdataText;
    private String dictdataName;
    /**
     * A Double rather than an integer; the DAO queries sort by this column.
     */
    private Double serialIndex;

    public String getDictdataCode() {
        return dictdataCode;
    }

    public void setDictdataCode(String dictdataCode) {
        this.dictdataCode = dictdataCode;
    }

    public String getDictdataName() {
        return dictdataName;
    }

    public void setDictdataName(String dictdataName) {
        this.dictdataName = dictdataName;
    }

    public String getDictdataText() {
        return dictdataText;
    }

    public void setDictdataText(String dictdataText) {
        this.dictdataText = dictdataText;
    }

    public Double getSerialIndex() {
        return serialIndex;
    }

    public void setSerialIndex(Double serialIndex) {
        this.serialIndex = serialIndex;
    }

}
