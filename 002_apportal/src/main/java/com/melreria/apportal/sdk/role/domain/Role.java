/*
 * Serializable role record with id, code, name, description and orgId, implementing IRole with
 * plain getters and setters and no checks on any value.
 */
package com.melreria.apportal.sdk.role.domain;

import com.melreria.apportal.sdk.role.IRole;

import java.io.Serializable;

/**
 * 角色信息
 */
public class Role implements Serializable, IRole {

	/**
	 * Kept fixed so serialized roles stay compatible across compatible changes to this class.
	 */
	private static final long serialVersionUID = -5473270331651385405L;
	private String roleId;
	private String roleCode;
	private String roleName;
	private String roleDesc;
	private String orgId;

	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleDesc() {
		return roleDesc;
	}
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
