/*
 * Holds one person's profile as a serializable bean, with get/set pairs over identity, contact,
 * organisation and account fields and extension attributes kept in two forms. The extension
 * attributes live in a key-to-value map and in an array of "key:value" strings. Nothing ties the
 * two together, so the array matches the map only after convertToExtAttrArry has run. A caller
 * that changes the map must call it again before reading the array.
 */
package com.melreria.apportal.sdk.person.domain;

import com.melreria.apportal.sdk.person.IPerson;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 标准人员信息规范
 */
public class Person implements Serializable, IPerson {
	/** 序列化UID */
	private static final long serialVersionUID = 3581649283610563287L;
	/** 用户姓名 */
	private String userName;
	/** 用户代码 */
	private String personCode;
	/** 证件号码 */
	private String idNum;
	/** 证件类型 */
	private String idType;
	/** 性别 */
	private int sex;
	/** 婚姻状况 */
	private String marryCode;
	/** 政治面貌 */
	private String pcode;
	/** 家庭电话 */
	private String homeTel;
	/** 单位电话 */
	private String officeTel;
	/** 家庭传真 */
	private String homeFax;
	/** 办公传真 */
	private String officeFax;
	/** 移动电话 */
	private String mobile;
	/** 邮件地址 */
	private String email;
	/** 国籍 */
	private String country;
	/** 籍贯省id */
	private String provinceId;
	/** 籍贯市ID */
	private String cityId;
	/** 联系地址 */
	private String connectAddr;
	/** 邮政编码 */
	private String postcode;
	/** 文化程度 */
	private String eduCode;
	/** 学位 */
	private String degreeCode;
	/** 其他备注 */
	private String otherInfo;
	/** 排序号 */
	private Double serialIndex;
	/** 职务 */
	private String job;
	/** 扩展字段1 */
	private String ext1;
	/** 扩展字段2 */
	private String ext2;
	/** 扩展字段3 */
	private String ext3;
	/** 员工基本信息编号 */
	private String personBaseId;
	/** 数字证书状态码 */
	private String caStatus;
	/** 唯一标识码 */
	private String idCode;
	/** 民族 */
	private String nation;
	/** 个人相片地址 */
	private String photoUrl;
	/** 删除标志 */
	private String delFlag;
	/** 密码 */
	private String password;
	/** 人员ID */
	private String personId;
	/** 用户ID */
	private String userId;
	/** 用户启用状态 */
	private String userStat;
	/** 用户类别 */
	private String userType;
	/** 组织机构ID */
	private String orgId;

	/** 扩展属性(键值对) */
	private Map extattrMap = new HashMap();
	/** 扩展属性(数组) */
	private String[] extattrArry = new String[0];
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
	public String getIdNum() {
		return idNum;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public String getIdType() {
		return idType;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	/**
	 * The field is a primitive int, so a person whose sex was never set reads as 0, not null.
	 */
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getMarryCode() {
		return marryCode;
	}
	public void setMarryCode(String marryCode) {
		this.marryCode = marryCode;
	}
	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
	public String getHomeTel() {
		return homeTel;
	}
	public void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}
	public String getOfficeTel() {
		return officeTel;
	}
	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}
	public String getHomeFax() {
		return homeFax;
	}
	public void setHomeFax(String homeFax) {
		this.homeFax = homeFax;
	}
	public String getOfficeFax() {
		return officeFax;
	}
	public void setOfficeFax(String officeFax) {
		this.officeFax = officeFax;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getConnectAddr() {
		return connectAddr;
	}
	public void setConnectAddr(String connectAddr) {
		this.connectAddr = connectAddr;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getEduCode() {
		return eduCode;
	}
	public void setEduCode(String eduCode) {
		this.eduCode = eduCode;
	}
	public String getDegreeCode() {
		return degreeCode;
	}
	public void setDegreeCode(String degreeCode) {
		this.degreeCode = degreeCode;
	}
	public String getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	/**
	 * Unlike sex, this is a boxed Double and can be null when no order was set; callers that sort
	 * or unbox it must handle that.
	 */
	public Double getSerialIndex() {
		return serialIndex;
	}
	public void setSerialIndex(Double serialIndex) {
		this.serialIndex = serialIndex;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getExt1() {
		return ext1;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	public String getExt2() {
		return ext2;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public String getExt3() {
		return ext3;
	}
	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	public String getPersonBaseId() {
		return personBaseId;
	}
	public void setPersonBaseId(String personBaseId) {
		this.personBaseId = personBaseId;
	}
	public String getCaStatus() {
		return caStatus;
	}
	public void setCaStatus(String caStatus) {
		this.caStatus = caStatus;
	}
	public String getIdCode() {
		return idCode;
	}
	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public String getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}
	/**
	 * Returns whatever string was stored by the setter, with no conversion applied here.
	 */
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserStat() {
		return userStat;
	}
	public void setUserStat(String userStat) {
		this.userStat = userStat;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	/**
	 * Returns the live map, not a copy, so entries put through this reference change this object;
	 * the array form is not refreshed by such edits.
	 */
	public Map getExtattrMap() {
		return extattrMap;
	}
	/**
	 * Stores the given reference as is and may store null. convertToExtAttrArry treats a null map
	 * like an empty one and yields an empty array.
	 */
	public void setExtattrMap(Map extattr) {
		this.extattrMap = extattr;
	}
	/**
	 * May be stale relative to the map: it only changes through setExtattrArry or
	 * convertToExtAttrArry.
	 */
	public String[] getExtattrArry() {
		return extattrArry;
	}
	/**
	 * Stores the caller's array without checking its entries, so nothing here keeps it in step
	 * with the map.
	 */
	public void setExtattrArry(String[] extattrArry) {
		this.extattrArry = extattrArry;
	}
	
	/**
	 * Rebuilds the array from the map, one "key:value" entry per key whose value is not null. Keys
	 * and values are cast to String, so a non-String entry makes this throw ClassCastException.
	 * Entries follow the map's iteration order, which for the default HashMap is not insertion
	 * order. For example, {phone=110, fax=null} gives ["phone:110"].
	 */
	public void convertToExtAttrArry()
	{
		// Resetting first makes a null or empty map leave an empty array instead of the previous
		// contents.
		extattrArry = new String[0];
		
		if(extattrMap != null && extattrMap.size() > 0)
		{
			// Sized for every key; entries with null values are skipped below, so the tail may
			// stay unused until the trim.
			extattrArry = new String[extattrMap.size()];
			// Counts filled slots only, which makes it the final array length when the loop ends.
			int i = 0;
			
			for(Iterator keyIter = extattrMap.keySet().iterator(); keyIter.hasNext();)
			{
				String key = (String)keyIter.next();
				// The value is looked up by key rather than read from an entry set, so each key
				// costs one extra map lookup.
				String value =(String)extattrMap.get(key);
				
				// With {phone=110, fax=null} the array starts at length 2, only slot 0 is filled,
				// and i ends at 1.
				if(value != null)
					extattrArry[i++] = key + ":" + value;
			}
			// 值为空的属性不占位置
			extattrArry = Arrays.copyOf(extattrArry, i);
		}
		
	}
	
}
