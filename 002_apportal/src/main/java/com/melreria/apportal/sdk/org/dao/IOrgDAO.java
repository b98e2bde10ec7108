/*
 * Declares the organisation data access contract: single and list lookups by org id, code, system,
 * person, id code, role, parent or id list, and an insert.
 */
package com.melreria.apportal.sdk.org.dao;

import com.melreria.apportal.sdk.org.IOrg;
import com.melreria.apportal.sdk.org.domain.Org;

import java.util.List;

public interface IOrgDAO {

	public IOrg getOrgByOrgId(String orgId);

	public IOrg getOrgByOrgCode(String orgCode);

	/** 获得所有的组织 */
	public List getAllOrg();

	/** 依据系统Id来获得所有的组织 */
	public List getAllOrgBySysId(String sysId);

	/** 依据人员Id来获得所属的组织 */
	public IOrg getOrgByPersonId(String personId);

	/** 依据人员idCode来获得所属的组织 */
	public IOrg getOrgByIdCode(String idCode);

	/** 依据角色Id来获得所属的组织 */
	public List getOrgByRoleId(String roleId);
	
	/**
	 * 根据组织集合获取对应的组织信息
	 * @param orgIdList
	 */
	
	public List getALLOrgByOrgIds(List orgIdList);
	

	/**
	 * 依据父组织id获得下属一级组织。
	 * 
	 * @param parentOrgId
	 */
	public List  getOrgsByParentOrgId(String parentOrgId);
	/**
	 * In OrgDAO this inserts the org as a new HM_ORG row in its own transaction and returns
	 * executeUpdate's row count.
	 */
	public int saveOrg(Org ir);




}
