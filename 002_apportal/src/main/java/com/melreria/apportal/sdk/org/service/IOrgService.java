package com.melreria.apportal.sdk.org.service;

import com.melreria.apportal.sdk.org.IOrg;

import java.util.List;

/**
 * Organisation lookups. The list methods return raw Lists, so callers cast the elements
 * themselves.
 */
public interface IOrgService {
	/**
	 * 查询组织信息
	 * 
	 * @param orgId
	 * @return
	 */
	public IOrg getOrgByOrgId(String orgId);

	/**
	 * 通过组织机构代码获取组织信息
	 * 
	 * @param orgCode
	 * @return
	 */
	public IOrg getOrgByOrgCode(String orgCode);

	/**
	 * 获取系统下所有的组织信息
	 * 
	 * @param sysId
	 * @return
	 */
	public List getAllOrgBySysId(String sysId);

	/**
	 * 获取用户所属组织信息
	 * 
	 * @param personId
	 * @return
	 */
	public IOrg getOrgByPersonId(String personId);

	/**
	 * 获取所有组织信息
	 * 
	 * @return
	 */
	public List getAllOrg();

	/**
	 * 通过唯一ID获取组织信息
	 * 
	 * @param idCode
	 * @return
	 */
	public IOrg getOrgByIdCode(String idCode);
	/**
	 * 查询某组织的所有角色
	 * 
	 * @param orgid
	 * @return
	 */
	public List getRoleByOrgId(String orgid);
	
	/**
	 * 通过组织ID批量获取组织信息
	 * 
	 * @param orgIdList
	 * @return orgList
	 */
	public List getALLOrgByOrgIds(List orgIdList);
	
	//根据父节点ID获取下一级组织信息
	public List getOrgsByParentOrgId(String orgId);
}
