/*
 * Holds one organization's data as a serializable bean that implements IOrg, with plain getters
 * and setters. Extension attributes are kept in two forms: a key/value map and an array of
 * "key:value" strings. convertToExtAttrMap rebuilds the map from the array, and
 * convertToExtAttrArry rebuilds the array from the map. Neither conversion runs by itself, so
 * after changing one form, call the matching conversion before reading the other. New instances
 * start with orgStatus and deltag set to "0", an empty map and an empty array.
 */
package com.melreria.apportal.sdk.org.domain;

import com.melreria.apportal.sdk.org.IOrg;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 标准组织信息规范
 */
public class Org implements Serializable, IOrg{
	/** 序列化UID */
	private static final long serialVersionUID = 6859707036604869691L;
	/** 组织ID */
	private String orgId;
	/** 组织版本 */
	private String orgVersion;
	/** 组织名称*/
	private String orgName;
	/** 组织机构代码 */
	private String orgCode;
	/** 联系人 */
	private String contact;
	/** 邮箱地址 */
	private String orgMail;
	/** 组织评级 */
	private String orgGrade;
	/** 级别 */
	private Long orgLevel;
	/** 序号 */
	private Double serialIndex;
	/** 描述 */
	private String orgdEsc;
	/** 父级ID */
	private String parentId;
	/** 组织状态 */
	private String orgStatus = "0";
	/** 组织级别码 */
	private String orgLevelCode;
	/** 逻辑删除标志 */
	private String deltag = "0";
	
	/** 扩展属性(键值对) */
	private Map extattrMap = new HashMap();
	/** 扩展属性(数组) */
	private String[] extattrArry = new String[0];
	
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgVersion() {
		return orgVersion;
	}
	public void setOrgVersion(String orgVersion) {
		this.orgVersion = orgVersion;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getOrgGrade() {
		return orgGrade;
	}
	public void setOrgGrade(String orgGrade) {
		this.orgGrade = orgGrade;
	}
	public Long getOrgLevel() {
		return orgLevel;
	}
	public void setOrgLevel(Long orgLevel) {
		this.orgLevel = orgLevel;
	}
	public Double getSerialIndex() {
		return serialIndex;
	}
	public void setSerialIndex(Double serialIndex) {
		this.serialIndex = serialIndex;
	}
	public String getOrgdEsc() {
		return orgdEsc;
	}
	public void setOrgdEsc(String orgdEsc) {
		this.orgdEsc = orgdEsc;
	}
	public String getParentId() {
		return parentId;
	}
	public String getOrgStatus() {
		return orgStatus;
	}
	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}
	public String getOrgLevelCode() {
		return orgLevelCode;
	}
	
	public void setOrgLevelCode(String orgLevelCode) {
		this.orgLevelCode = orgLevelCode;
	}
	public String getDeltag() {
		return deltag;
	}
	
	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getOrgMail() {
		return orgMail;
	}
	public void setOrgMail(String orgMail) {
		this.orgMail = orgMail;
	}
	public Map getExtattrMap() {
		return extattrMap;
	}
	public void setExtattrMap(Map extattr) {
		this.extattrMap = extattr;
	}
	public String[] getExtattrArry() {
		return extattrArry;
	}
	public void setExtattrArry(String[] extattrArry) {
		this.extattrArry = extattrArry;
	}
	
	/**
	 * Replaces the map with a new HashMap first, so earlier entries are dropped even when the
	 * array is null or empty. A later element with the same key overwrites an earlier one.
	 */
	public void convertToExtAttrMap()
	{
		extattrMap = new HashMap();
		if(extattrArry != null && extattrArry.length > 0)
		{
			for(int i = 0;i < extattrArry.length;i++)
			{
				// The limit of 2 splits only at the first colon, so "a:b:c" gives key "a" and
				// value "b:c". An element without a colon gives one piece and is skipped.
				String[] keyvalue = extattrArry[i].split(":", 2);
				if(keyvalue.length >= 2)  
					extattrMap.put(keyvalue[0], keyvalue[1]);
			}
		}
	}
	
	/**
	 * Resets the array to empty first, so a null or empty map leaves an empty array rather than
	 * the old one.
	 */
	public void convertToExtAttrArry()
	{
		extattrArry = new String[0];
		
		if(extattrMap != null && extattrMap.size() > 0)
		{
			extattrArry = new String[extattrMap.size()];
			// i counts only the entries that were written. For example, the map {a=1, b=null}
			// allocates two slots, fills one and is trimmed to ["a:1"].
			int i = 0;
			
			// Order follows the map's key iteration, which a HashMap does not fix. Keys and values
			// are cast to String, so any other type throws ClassCastException.
			for(Iterator keyIter = extattrMap.keySet().iterator(); keyIter.hasNext();)
			{
				String key = (String)keyIter.next();
				String value =(String)extattrMap.get(key);
				
				if(value != null)
					extattrArry[i++] = key + ":" + value;
			}
			// 值为空的属性不占位置
			extattrArry = Arrays.copyOf(extattrArry, i);
		}
		
	}
	
}
