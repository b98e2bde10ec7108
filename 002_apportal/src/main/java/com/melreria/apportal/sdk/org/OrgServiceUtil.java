/*
 * Static entry point for organisation lookups that forwards every call, unchanged, to one shared
 * OrgService, so callers need no service instance of their own.
 */
package com.melreria.apportal.sdk.org;

import com.melreria.apportal.sdk.org.service.IOrgService;
import com.melreria.apportal.sdk.org.service.impl.OrgService;

import java.util.List;

public class OrgServiceUtil {
	

	/**
	 * Created once when the class loads and shared by every caller and thread, so any state
	 * OrgService keeps is shared as well.
	 */
	private static IOrgService orgService = new OrgService();
	public static IOrg getOrgByOrgId(String orgId){
		return orgService.getOrgByOrgId(orgId);
	}
	public static IOrg getOrgByOrgCode(String orgCode){
		return orgService.getOrgByOrgCode(orgCode);
	}
	/**
	 * 根据系统Id,得到授权范围内的组织
	 * @param sysId
	 * @return List;
	 */
	public static List getAllOrg(String sysId){
		return orgService.getAllOrgBySysId(sysId);
	}
	
	/**
	 * 获得所有的组织
	 * @return List;
	 */
	public static List getAllOrg(){
		return orgService.getAllOrg();
	}
	
	public static IOrg getOrgByPersonId(String personId){
		return orgService.getOrgByPersonId(personId);
	}
	
	public static IOrg getOrgByIdCode(String idCode){
		return orgService.getOrgByIdCode(idCode);
	}
	
	public static List getALLOrgByOrgIds(List orgIdList){
		return orgService.getALLOrgByOrgIds(orgIdList);
	}
	
	public static List getOrgsByParentOrgId(String orgId){
		return orgService.getOrgsByParentOrgId(orgId);
	}
}
