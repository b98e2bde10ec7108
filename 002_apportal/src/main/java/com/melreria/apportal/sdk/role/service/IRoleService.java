/*
 * Declares role lookups: one role by its id, or untyped lists of roles for all systems, for one
 * system by id or code, for an organization, or for a person by primary key or login id,
 * optionally narrowed to one system.
 */
package com.melreria.apportal.sdk.role.service;

import com.melreria.apportal.sdk.role.IRole;

import java.util.List;

public interface IRoleService {
	public IRole getRoleByRoleId(String roleId);

	public List getAllRoleBySysId(String sysId);

	public List getAllRole();

	public List getRoleByOrgId(String orgPk);

	public List getAllRoleBySysCode(String sysCode);

	public List getRoleByPersonId(String personPk);

	public List getRoleByIdCode(String personLoginId);

	public List getSysRoleByPersonId(String personPk, String sysId);

	public List getSysRoleByIdCode(String personLoginId, String sysId);

	public List getSysRoleByPersonIdSysCode(String personPk, String sysCode);

	public List getSysRoleByIdCodeSysCode(String personLoginId, String sysCode);
}
