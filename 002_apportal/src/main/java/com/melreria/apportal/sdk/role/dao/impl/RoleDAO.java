/*
 * Loads roles from HM_ROLE through a JdbcTemplate. Each public lookup builds an argument array in
 * the same order as the ? placeholders of its private SQL builder. It then calls jt.find with the
 * shared role field list and class name from SdkCommonConstants and returns that list. Lookups by
 * person, login name or organisation keep only roles with an HM_RIGHT_SHORTCUT row where STOPED =
 * 0. System filters match R.SYS_ID directly, or find it from SYS_CODE through HM_SYSTEM. Every
 * query selects the same five aliased columns, so a change to the selected columns has to be
 * repeated in each builder.
 */
package com.melreria.apportal.sdk.role.dao.impl;

import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.role.IRole;
import com.melreria.apportal.sdk.role.dao.IRoleDAO;
import com.melreria.apportal.sdk.role.domain.Role;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 
 * 获得角色信息实现类
 */
public class RoleDAO implements IRoleDAO{

	Log log = LogFactory.getLog(RoleDAO.class);
	/**
	 * One template per DAO instance, shared by all the queries below.
	 */
	private JdbcTemplate jt = new JdbcTemplate();
	
	public List getAllRole() {
		// Empty argument array because getAllRoleSQL has no placeholders, so the whole HM_ROLE
		// table is returned.
		Object[] args = new Object[] { };
		List list = jt.find(getAllRoleSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	
	public List getAllRoleBySysId(String sysId){
		Object[] args = new Object[] {sysId};
		List list = jt.find(getAllRoleBySysIdSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	public List getAllRoleBySysCode(String sysCode){
		Object[] args = new Object[] {sysCode};
		List list = jt.find(getAllRoleBySysCodeSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	public List getRoleByOrgId(String orgId) {
		Object[] args = new Object[] { orgId };
		List list = jt.find(getRolesByOrgIdSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}

	
	public IRole getRoleByRoleId(String roleId) {
		Object[] args = new Object[] { roleId };
		List list = jt.find(getRoleByRoleIdSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		// Exactly one row is needed. Zero rows, or more than one, both fall through to an empty
		// Role, so callers never get null and must check its fields to detect a miss. The cast
		// relies on jt.find having built Role objects.
		if (list.size() == 1) {
			return (Role) list.get(0);
		}
		return new Role();
	}
	
	
	
	
	
	public List getRoleByIdCode(String idCode) {
		Object[] args = new Object[] { idCode };
		List list = jt.find(getRoleByIdCodeSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	public List getRoleByPersonId(String personId) {
		Object[] args = new Object[] { personId };
		List list = jt.find(getRoleByPersonIdSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	

	public List getSysRoleByIdCode(String idCode, String sysId) {
		// Order matters: idCode binds the first ? (the ID_CODE subquery) and sysId the second
		// (R.SYS_ID).
		Object[] args = new Object[] { idCode , sysId };
		List list = jt.find(getSysRoleByIdCodeSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}

	
	public List getSysRoleByPersonId(String personId, String sysId) {
		Object[] args = new Object[] { personId , sysId };
		List list = jt.find(getSysRoleByPersonIdSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}

	
	public List getSysRoleByPersonIdSysCode(String personId, String sysCode) {
		// personId binds RS.PERSON_ID and sysCode the HM_SYSTEM subquery, in that order.
		Object[] args = new Object[] { personId , sysCode };
		List list = jt.find(getSysRoleByPersonIdSysCodeSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	public List getSysRoleByIdCodeSysCode(String idCode, String sysCode) {
		Object[] args = new Object[] { idCode , sysCode };
		List list = jt.find(getSysRoleByIdCodeSysCodeSQL(), args, SdkCommonConstants.ROLE_FILEDS, SdkCommonConstants.ROLE_CLASSNAME);
		return list;
	}
	
	
	
	/**
	 * The login name is turned into a person in two steps: ID_CODE gives PERSON_BASE_ID in
	 * HM_PERSON_BASE, and that gives PERSON_ID in HM_PERSON, which is then compared with
	 * RS.FROM_ID. These are scalar subqueries used with =, so more than one match at either step
	 * raises a database error. No match gives an empty list.
	 */
	private String getRoleByIdCodeSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R " 
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.FROM_ID = (SELECT P.PERSON_ID FROM HM_PERSON P WHERE P.PERSON_BASE_ID = " 
	                + " (SELECT PERSON_BASE_ID FROM HM_PERSON_BASE WHERE ID_CODE=?)) AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
			return sql;
	}

	
	/**
	 * The subquery returns the id only if it exists in HM_PERSON, so a person id not found there
	 * gives no roles, even when shortcut rows hold that id.
	 */
	private String getRoleByPersonIdSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R " 
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.FROM_ID = (SELECT P.PERSON_ID FROM HM_PERSON P WHERE P.PERSON_ID = ? ) AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
			return sql;
	}
	
	/**
	 * Same as the person lookup plus R.SYS_ID = ?, so personId must come first in the argument
	 * array and sysId second.
	 */
	private String getSysRoleByPersonIdSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R " 
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.FROM_ID = (SELECT P.PERSON_ID FROM HM_PERSON P WHERE P.PERSON_ID = ? ) AND R.SYS_ID = ? AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
			return sql;
	}
	
	/**
	 * Unlike the other person lookups, this one compares RS.PERSON_ID rather than RS.FROM_ID and
	 * does not go through HM_PERSON.
	 */
	private String getSysRoleByPersonIdSysCodeSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R " 
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.PERSON_ID = ?  AND R.SYS_ID = (SELECT S.SYS_ID FROM HM_SYSTEM S WHERE S.SYS_CODE = ? ) AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
			return sql;
	}
	
	private String getSysRoleByIdCodeSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R " 
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.FROM_ID = (SELECT P.PERSON_ID FROM HM_PERSON P WHERE P.PERSON_BASE_ID = " 
	                + " (SELECT PERSON_BASE_ID FROM HM_PERSON_BASE WHERE ID_CODE=?)) AND R.SYS_ID = ? " 
	                + " AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
			return sql;
	}
	
	/**
	 * Combines the login-name chain with a SYS_CODE lookup in HM_SYSTEM. The first ? takes the
	 * login name and the second the system code.
	 */
	private String getSysRoleByIdCodeSysCodeSQL(){	
		String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
                + "FROM HM_ROLE R " 
                + "WHERE EXISTS( "
                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
                + " WHERE RS.FROM_ID = (SELECT P.PERSON_ID FROM HM_PERSON P WHERE P.PERSON_BASE_ID = " 
                + " (SELECT PERSON_BASE_ID FROM HM_PERSON_BASE WHERE ID_CODE=?)) AND R.SYS_ID = (SELECT S.SYS_ID FROM HM_SYSTEM S WHERE S.SYS_CODE = ? )" 
                + " AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) "; 
		return sql;
	}
	
	private String getAllRoleSQL(){	
			String sql = " SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc  " 
	                + "FROM HM_ROLE R ";
			return sql;
	}
	
	private String getAllRoleBySysIdSQL(){	
		String sql = " SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc  " 
                + "FROM HM_ROLE R  WHERE R.SYS_ID = ?";
		return sql;
	}
	
	/**
	 * Inner join with HM_SYSTEM, so a system code with no matching row gives an empty list rather
	 * than an error.
	 */
	private String getAllRoleBySysCodeSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc  " 
	                + "FROM HM_ROLE R ," 
	        		+ "HM_SYSTEM S " 
	        		+ "WHERE R.SYS_ID = S.SYS_ID AND S.SYS_CODE = ?";
			return sql;
	}
	
	private String getRoleByRoleIdSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc " 
	                + "FROM HM_ROLE R  WHERE R.ROLE_ID = ?"; 
			return sql;
	}
	
	/**
	 * Only shortcut rows with FROM_ID equal to the given id, FROM_TYPE = 2 and STOPED = 0 qualify.
	 * So getRoleByOrgId returns roles linked through HM_RIGHT_SHORTCUT, not roles whose own ORG_ID
	 * column matches.
	 */
	private String getRolesByOrgIdSQL(){	
			String sql = "SELECT R.ROLE_ID as roleId, R.ORG_ID as orgId, R.ROLE_NAME as roleName, R.ROLE_CODE as roleCode, R.ROLE_DESC  as roleDesc  " 
	                + " FROM HM_ROLE R "
	                + "WHERE EXISTS( "
	                + " SELECT RS.ROLE_ID FROM HM_RIGHT_SHORTCUT RS " 
	                + " WHERE RS.FROM_ID = ? AND RS.FROM_TYPE = 2 AND RS.STOPED = 0 AND R.ROLE_ID = RS.ROLE_ID ) ";
			return sql;
	}
	
	
}
