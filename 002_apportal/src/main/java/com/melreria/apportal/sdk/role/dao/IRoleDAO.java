package com.melreria.apportal.sdk.role.dao;

import com.melreria.apportal.sdk.role.IRole;

import java.util.List;

/*
 * 
 * 获得角色信息数据访问接口类
 */
public interface IRoleDAO {

	
		//根据应用系统代码获得配置好的角色列表
		public List getAllRoleBySysCode(String sysCode);
		//根据应用系统标识获得对应角色列表
		public List getAllRoleBySysId(String sysId);
		//获得所有角色列表
		public List getAllRole();
		//根据角色唯一ID获得该角色
		public IRole getRoleByRoleId(String roleId);
		//根据机构ID获得该机构下的角色列表

		public List getRoleByOrgId(String orgId);
		
		//根据登录名获得角色列表
		public List getRoleByIdCode(String idCode);
		
		//根据人员标识获得角色列表
		public List getRoleByPersonId(String personId);
		//根据人员标识和系统标识获得角色列表
		public List getSysRoleByPersonId(String personId,String sysId);
		//根据登录名标识和系统标识获得角色列表
		public List getSysRoleByIdCode(String idCode,String sysId);
		//根据人员标识和系统代码获得角色列表
		public List getSysRoleByPersonIdSysCode(String personId,String sysCode);
		//根据登录名标识和系统代码获得角色列表
		public List getSysRoleByIdCodeSysCode(String idCode,String sysCode);

}
