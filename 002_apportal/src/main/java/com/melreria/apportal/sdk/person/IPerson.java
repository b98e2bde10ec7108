package com.melreria.apportal.sdk.person;

import java.util.Map;

/**
 * Read-only view of a person. Person ID and user ID are separate values: PersonServiceUtil looks
 * people up by person ID, while its password calls take a user ID.
 */
public interface IPerson {
	/**
	 * 用户姓名
	 * @return
	 */
	String getUserName();
	/**
	 * 用户代码
	 * @return
	 */
	String getPersonCode();
	/**
	 * 用户证件号码
	 * @return
	 */
	String getIdNum();
	/**
	 * 证件类型
	 * @return
	 */
	String getIdType();
	/**
	 * 性别
	 * @return
	 */
	int getSex();
	/**
	 * 婚姻状况
	 * @return
	 */
	String getMarryCode();
	/**
	 * 政治面貌
	 * @return
	 */
	String getPcode();
	/**
	 * 家庭电话
	 * @return
	 */
	String getHomeTel();
	/**
	 * 单位电话
	 * @return
	 */
	String getOfficeTel();
	/**
	 * 家庭传真
	 * @return
	 */
	String getHomeFax();
	/**
	 * 办公传真
	 * @return
	 */
	String getOfficeFax();
	/**
	 * 移动电话
	 * @return
	 */
	String getMobile();
	/**
	 * 邮件地址
	 * @return
	 */
	String getEmail();
	/**
	 * 国籍
	 * @return
	 */
	String getCountry();
	/**
	 * 籍贯省id
	 * @return
	 */
	String getProvinceId();
	/**
	 * 籍贯市ID
	 * @return
	 */
	String getCityId();
	/**
	 *联系地址
	 * @return
	 */
	String getConnectAddr();
	/**
	 * 邮政编码
	 * @return
	 */
	String getPostcode();
	/**
	 * 文化程度
	 * @return
	 */
	String getEduCode();
	/**
	 * 学位
	 * @return
	 */
	String getDegreeCode();
	/**
	 * 其他备注
	 * @return
	 */
	String getOtherInfo();
	/**
	 * 排序号
	 * @return
	 */
	Double getSerialIndex();
	/**
	 * 职务
	 * @return
	 */
	String getJob();
	/**
	 * 扩展字段1
	 * @return
	 */
	String getExt1();
	/**
	 * 扩展字段2
	 * @return
	 */
	String getExt2();
	/**
	 * 扩展字段3
	 * @return
	 */
	String getExt3();
	/**
	 * 员工基本信息编号
	 * @return
	 */
	String getPersonBaseId();
	
	/**
	 * 数字证书状态码
	 * @return
	 */
	String getCaStatus();
	
	/**
	 * 唯一标识码
	 * @return
	 */
	String getIdCode();
	
	/**
	 * 民族
	 * @return
	 */
	String getNation();
	
	/**
	 * 个人相片地址
	 * @return
	 */
	String getPhotoUrl();
	
	/**
	 * 删除标志
	 * @return
	 */
	String getDelFlag();
	
	/**
	 * 密码
	 * @return
	 */
	String getPassword();
	
	
	/**
	 * Key used by getPerson and the person lookups.
	 */
	String getPersonId();
	
	/**
	 * Key taken by the password update and check.
	 */
	String getUserId() ;
	
	/**
	 * 用户启用状态
	 * @return
	 */
	String getUserStat();
	
	/**
	 * 用户类别
	 * @return
	 */
	String getUserType();
	
	
	/**
	 * 组织机构ID
	 * @return
	 */
	String getOrgId();
	
	/**
	 * 扩展属性MAP
	 * @return
	 */
	Map getExtattrMap() ;
	
	/**
	 * 扩展属性数组
	 * @return
	 */
	public String[] getExtattrArry();
}
