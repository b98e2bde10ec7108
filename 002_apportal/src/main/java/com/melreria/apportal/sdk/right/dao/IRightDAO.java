/*
 * Data-access contract for permission rights, split into normal rights and high rights with
 * actions, each looked up by person or role and optionally narrowed by a resource type code, plus
 * boolean checks for one resource code.
 */
package com.melreria.apportal.sdk.right.dao;

import java.util.List;

public interface IRightDAO {
	
	public List getNormalRightByTypeAndPersonId(String typeCode,String personId) ;
	public List getNormalRightByPersonId(String personId) ;
	public List getNormalRightByTypeAndRoleId(String typeCode,String roleId);
	public List getNormalRightByRoleId(String roleId);
	
	public List getHeightRightByTypeAndPersonId(String typeCode,String personId);
	public List getHeightRightByPersonId(String personId);
	public List getHeightRightByTypeAndRoleId(String typeCode,String roleId);
	public List getHeightRightByRoleId(String roleId);
	
	public boolean validateNormalRihgtByResCodeAndPersonId(String resCode, String personId);
	public boolean validateNormalRightByResCodeAndRoleId(String resCode, String roleId);
	/**
	 * The high-right checks take an extra action code, so they test resource plus action rather
	 * than resource alone.
	 */
	public boolean validateHightRihgtByResCodeAndPersonId(String resCode, String personId,String actCode);
	public boolean validateHightRightByResCodeAndRoleId(String resCode, String roleId,String actCode);

}
