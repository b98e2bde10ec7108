/*
 * Offers organization queries and a save operation to web service callers. It uses its own OrgDAO
 * and returns concrete Org objects and arrays instead of IOrg and List. The list methods return an
 * empty array, never null, when the DAO gives null or an empty list. The single lookups cast the
 * DAO's IOrg to Org, which throws ClassCastException for any other implementation. syncOrg checks
 * required fields before calling saveOrg.
 */
package com.melreria.apportal.sdk.org.webservice.impl;

import com.melreria.apportal.sdk.org.dao.IOrgDAO;
import com.melreria.apportal.sdk.org.dao.impl.OrgDAO;
import com.melreria.apportal.sdk.org.domain.Org;

import java.util.List;

/** 组织信息WebService桥接类  */
public class OrgService {
	/** IOrgDAO接口对象 */
	private IOrgDAO orgdao;
	
	public OrgService() {
		orgdao = new OrgDAO();
	}
	
	public Org[] getAllOrg() {
		Org[] orgs = new Org[0];
		List list = orgdao.getAllOrg();
		
		if(list != null && list.size() > 0) {
			orgs = new Org[list.size()];
			// toArray fills the pre-sized array in place. A list element that is not an Org raises
			// ArrayStoreException.
			list.toArray(orgs);
		}
		
		return orgs;
	}
	
	public Org[] getAllOrgBySysId(String sysId) {
		Org[] orgs = new Org[0];
		List list = orgdao.getAllOrgBySysId(sysId);
		
		if(list != null && list.size() > 0) {
			orgs = new Org[list.size()];
			list.toArray(orgs);
		}
		
		return orgs;
	}
	
	public Org getOrgByIdCode(String idCode) {
		return (Org)orgdao.getOrgByIdCode(idCode);
	}

	public Org getOrgByOrgId(String orgId) {
		return (Org)orgdao.getOrgByOrgId(orgId);
	}
	
	public Org getOrgByPersonId(String personId) {
		return (Org)orgdao.getOrgByPersonId(personId);
	}
	
	public Org[] getOrgByRoleId(String roleId) {
		Org[] orgs = new Org[0];
		List list = orgdao.getOrgByRoleId(roleId);
		
		if(list != null && list.size() > 0) {
			orgs = new Org[list.size()];
			list.toArray(orgs);
		}
		
		return orgs;
	}
	
	/**
	 * 保存组织信息
	 * @param org
	 * @return
	 */
	public Boolean syncOrg(Org org) {
		// Checks orgId, then parentId, then orgName, and throws a RuntimeException at the first
		// one that is null or empty. A null org fails here with NullPointerException.
		if(org.getOrgId()==null||org.getOrgId().equals("")){
			throw new RuntimeException("组织ID不能为空!");
		}
		if(org.getParentId()==null||org.getParentId().equals("")){
			throw new RuntimeException("该组织的父组织ID不能为空!");
		}
			if(org.getOrgName()==null||org.getOrgName().equals("")){
				throw new RuntimeException("该组织的名称不能为空!");
			}
		
			// The result is true only when saveOrg reports at least one affected row; zero or a
			// negative count gives false.
			int updaterows = orgdao.saveOrg(org);
			if(updaterows>0){
				return true;
			}
			else{
				return false;
			}
	
	}
	
}
