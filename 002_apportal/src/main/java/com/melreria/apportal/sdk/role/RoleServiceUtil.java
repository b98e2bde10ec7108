package com.melreria.apportal.sdk.role;

import com.melreria.apportal.sdk.role.service.IRoleService;
import com.melreria.apportal.sdk.role.service.impl.RoleService;

import java.util.List;

/**
 * Static facade over one RoleService that is created when this class loads. Every method forwards
 * its arguments unchanged and returns the service's answer.
 */
public class RoleServiceUtil {

	/**
	 * A single instance serves every caller on every thread.
	 */
	private static IRoleService roleService = new RoleService();
	
	
	/**
	 * 根据系统代码获取所有角色
	 * @param sysCode
	 * @return
	 */
	public static List getAllRoleBySysCode(String sysCode) {
		return roleService.getAllRoleBySysCode(sysCode);
	}	
	
	/**
	 * 根据系统标识获取角色列表
	 * @param sysId
	 * @return
	 */
	public static List getAllRoleBySysId(String sysId) {
		return roleService.getAllRoleBySysId(sysId);
	}
	
	/**
	 * 获取所有系统角色列表
	 * @return
	 */
	public static List getAllRole() {
		return roleService.getAllRole();
	}
	
	
	/**
	 * 根据角色标识获取角色
	 * @param roleId
	 */
	public static IRole getRoleByRoleId(String roleId) {
		// Goes through the same role service as the list lookups, so the row-count rules of the
		// role DAO apply here too.
		return roleService.getRoleByRoleId(roleId);
	}
	
	


	
	/**
	 * 获得系统与机构挂接的角色列表
	 */
	public static List getRoleByOrgId(String orgId) {
		return roleService.getRoleByOrgId(orgId);
	}
	

	/*
	 * 根据登录名获得角色列表
	 * @param idCode
	 * @return
	 */
	public static List getRoleByIdCode(String idCode) {
		return roleService.getRoleByIdCode(idCode);
	}
	
	
	/**
	 * 根据人员标识获得角色列表
	 * @param personId
	 * @return
	 */
	public static List getRoleByPersonId(String personId) {
		return roleService.getRoleByPersonId(personId);
	}
	
	/**
	 * 根据人员标识和系统标识获得角色列表
	 * @param personId
	 * @param sysId
	 * @return
	 */
	public static List getSysRoleByPersonId(String personId,String sysId) {
		
		return roleService.getSysRoleByPersonId(personId, sysId);
		
	}
	
	
	/**
	 * 根据登录名和系统标识获得角色列表
	 * @param idCode
	 * @param sysId
	 * @return
	 */
	public static List getSysRoleByIdCode(String idCode,String sysId) {
		
		return roleService.getSysRoleByIdCode(idCode, sysId);
		
	}
	
	
	/**
	 * 根据人员标识和系统代码获得角色列表
	 * @param personId
	 * @param sysCode
	 * @return
	 */
	public static List getSysRoleByPersonIdSysCode(String personId,String sysCode){
		return roleService.getSysRoleByPersonIdSysCode(personId, sysCode);
	}
	
}
