/*
 * Implements IOrgService by passing each organization query straight to one OrgDAO that the
 * constructor creates. The role lookup is the exception: it goes to RoleServiceUtil's static
 * method instead. Nothing is cached, filtered or converted here, so lists, objects and nulls reach
 * the caller exactly as the DAO or RoleServiceUtil returns them.
 */
package com.melreria.apportal.sdk.org.service.impl;

import com.melreria.apportal.sdk.org.IOrg;
import com.melreria.apportal.sdk.org.dao.IOrgDAO;
import com.melreria.apportal.sdk.org.dao.impl.OrgDAO;
import com.melreria.apportal.sdk.org.service.IOrgService;
import com.melreria.apportal.sdk.role.RoleServiceUtil;

import java.util.List;

/**
 * 标准组织信息服务接口
 */
public class OrgService implements IOrgService {

	/** IOrgDAO接口对象 */
	private IOrgDAO orgdao;
		
	/**
	 * Binds the concrete OrgDAO directly. Each OrgService instance gets its own DAO, and a
	 * different DAO can only be used by changing this line.
	 */
	public OrgService() {
		orgdao = new OrgDAO();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getAllOrgBySysId(java.lang.String
	 * )
	 */
	public List getAllOrgBySysId(String sysId) {
		return orgdao.getAllOrgBySysId(sysId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getOrgByOrgId(java.lang.String)
	 */
	public IOrg getOrgByOrgId(String orgId) {
		return orgdao.getOrgByOrgId(orgId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getOrgByOrgCode(java.lang.String
	 * )
	 */
	public IOrg getOrgByOrgCode(String orgCode) {
		return orgdao.getOrgByOrgCode(orgCode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getOrgByPersonId(java.lang.String
	 * )
	 */
	public IOrg getOrgByPersonId(String personId) {
		return orgdao.getOrgByPersonId(personId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melreria.apportal.sdk.org.service.IOrgService#getAllOrg()
	 */
	public List getAllOrg() {
		return orgdao.getAllOrg();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getOrgByIdCode(java.lang.String)
	 */
	public IOrg getOrgByIdCode(String idCode) {
		return orgdao.getOrgByIdCode(idCode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.melreria.apportal.sdk.org.service.IOrgService#getRoleByOrgId(java.lang.String)
	 */
	public List getRoleByOrgId(String orgId) {
		// Does not use orgdao; the result is whatever RoleServiceUtil returns for this
		// organization ID.
		return RoleServiceUtil.getRoleByOrgId(orgId);
	}

	/**
	 * 通过组织ID批量获取组织信息
	 * 
	 * @param orgIdList
	 * @return orgList
	 */
	public List getALLOrgByOrgIds(List orgIdList) {
		return orgdao.getALLOrgByOrgIds(orgIdList);
	}
	
	
	//根据父节点ID获取下一级组织信息
	public List getOrgsByParentOrgId(String orgId) {
		return orgdao.getOrgsByParentOrgId(orgId);
	}
}
