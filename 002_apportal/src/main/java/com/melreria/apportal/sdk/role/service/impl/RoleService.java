/*
 * Implements the role lookups by passing every call, with its arguments unchanged, to a RoleDAO
 * that each instance creates for itself. Results, nulls and exceptions are whatever that DAO
 * returns or throws.
 */
package com.melreria.apportal.sdk.role.service.impl;

import com.melreria.apportal.sdk.role.IRole;
import com.melreria.apportal.sdk.role.dao.IRoleDAO;
import com.melreria.apportal.sdk.role.dao.impl.RoleDAO;
import com.melreria.apportal.sdk.role.service.IRoleService;

import java.util.List;

public class RoleService implements IRoleService {

	/**
	 * Built in the field initializer, so each RoleService gets its own RoleDAO and no other
	 * IRoleDAO can be supplied from outside; using a different data source means changing this
	 * line.
	 */
	private IRoleDAO roleDAO = new RoleDAO();

	public List getAllRole() {
		return this.roleDAO.getAllRole();
	}

	public List getAllRoleBySysId(String sysId) {
		return this.roleDAO.getAllRoleBySysId(sysId);
	}

	public IRole getRoleByRoleId(String roleId) {
		return this.roleDAO.getRoleByRoleId(roleId);
	}

	public List getRoleByOrgId(String orgId) {
		return this.roleDAO.getRoleByOrgId(orgId);
	}

	public List getAllRoleBySysCode(String sysCode) {
		return this.roleDAO.getAllRoleBySysCode(sysCode);
	}

	public List getRoleByIdCode(String idCode) {
		return this.roleDAO.getRoleByIdCode(idCode);
	}
	
	public List getRoleByPersonId(String personId) {
		return this.roleDAO.getRoleByPersonId(personId);
	}

	public List getSysRoleByPersonId(String personId, String sysId) {
		return roleDAO.getSysRoleByPersonId(personId, sysId);
	}

	public List getSysRoleByIdCode(String idCode, String sysId) {
		return roleDAO.getSysRoleByIdCode(idCode, sysId);
	}

	public List getSysRoleByPersonIdSysCode(String personId, String sysCode) {
		return roleDAO.getSysRoleByPersonIdSysCode(personId, sysCode);
	}

	public List getSysRoleByIdCodeSysCode(String idCode, String sysCode) {
		return roleDAO.getSysRoleByIdCodeSysCode(idCode, sysCode);
	}
}
