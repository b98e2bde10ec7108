/*
 * Mutable bean for one resource permission record: codes and ids, type, permitted action, name,
 * URL, content value, description, sort position and parent resource id. Each field has a plain
 * getter and setter pair with no validation, copying or derived state. It implements IRight, so
 * callers can handle it through that interface.
 */
package com.melreria.apportal.sdk.right.domain;

import com.melreria.apportal.sdk.right.IRight;

/**
 * Only the implicit no-argument constructor exists, so every field reads as null until its setter
 * is called.
 */
public class Right implements IRight {

	private String resCode;//资源编码
	private String resId;//资源ID
	private String typeCode;//资源类型
	private String actCode;//可执行操作
	private String resName;//资源名称
	private String resUrl;//资源URL
	private String contextValue;//资源内容值
	private String resDesc;//资源描述
	private Double serialIndex;//排序号
	private String resParentId;//父级资源ID
	
	
	public String getResCode() {
		return resCode;
	}
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getActCode() {
		return actCode;
	}
	public void setActCode(String actCode) {
		this.actCode = actCode;
	}
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}
	public String getResUrl() {
		return resUrl;
	}
	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}
	public String getContextValue() {
		return contextValue;
	}
	public void setContextValue(String contextValue) {
		this.contextValue = contextValue;
	}
	public String getResDesc() {
		return resDesc;
	}
	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}
	/**
	 * Boxed Double, so an unset sort position comes back as null rather than 0; code that sorts or
	 * unboxes it must handle null first.
	 */
	public Double getSerialIndex() {
		return serialIndex;
	}
	public void setSerialIndex(Double serialIndex) {
		this.serialIndex = serialIndex;
	}
	public String getResParentId() {
		return resParentId;
	}
	public void setResParentId(String resParentId) {
		this.resParentId = resParentId;
	}
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}

	
}
