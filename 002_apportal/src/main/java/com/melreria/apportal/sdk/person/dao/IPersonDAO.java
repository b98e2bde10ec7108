package com.melreria.apportal.sdk.person.dao;

import com.melreria.apportal.sdk.person.IPerson;

import java.util.List;

/**
 * Data access for persons. Some names differ from the service layer: password checks are
 * validateLoginUser here, and the person lookup is getPerson. Every list method returns a raw
 * List.
 */
public interface IPersonDAO {
	/**
	 * 通过组织获取下属人员信息
	 * @param orgId
	 * @return
	 */
	List getPersonByOrgId(String orgId);
	/**
	 * 通过人员ID获取人员信息
	 * @param personId
	 * @return
	 */
	IPerson getPerson(String personId);
	/**
	 * 通过idcode获取用户信息
	 * @param idcode
	 * @return
	 */
	IPerson getPersonByIdCode(String idcode);
	/**
	 * 获取某系统下所有的用户
	 * @param sysId
	 * @return
	 */
	List getAllPersonBySysId(String sysId);
	
	/**
	 * 通过用户ID的集合进行用户查询。
	 * @param personIdList
	 * @return
	 */
	List getAllPersonByPersonIds(List personIdList);
	
	/**
	 * 通过传入的组织集合ID，进行所属人员的查询。
	 * @param orgIdList
	 * @return
	 */
	List getAllPersonByOrgIds(List orgIdList);
	
	/**
	 * 校验用户登录密码
	 * @param userid
	 * @param password
	 * @return
	 */
	Boolean validateLoginUser(String userid, String password);
	/**
	 * 通过角色获取所有用户
	 * @param roleId
	 * @return
	 */
	List getPersonByRoleId(String roleId);
	
	
	/**
	 * 修改用户密码
	 * @param userid
	 * @param password
	 */
	void updateUserPassword(String userid, String password);
	
}
