/*
 * Static facade over a single PersonService instance that every caller shares. The static
 * initializer creates that instance once, when the class is first initialized. Each method passes
 * its arguments unchanged to the matching service method and returns the result as is. getPerson
 * forwards to the service's getPersonByPersonId.
 */
package com.melreria.apportal.sdk.person;

import com.melreria.apportal.sdk.person.service.IPersonService;
import com.melreria.apportal.sdk.person.service.impl.PersonService;

import java.util.List;

public class PersonServiceUtil {
	private static IPersonService personService;
	
	static{
		// Runs once per class loader, so all static methods share this one service instance.
		personService = new PersonService();
	}
	public static List getPersonByOrgId(String orgId){
		return personService.getPersonByOrgId(orgId);
	}
	
	public static IPerson getPerson(String personId){
		return personService.getPersonByPersonId(personId);
	}
	
	/**
	 * 通过idcode获取用户信息
	 * @param idCode
	 * @return
	 */
	public static IPerson getPersonByIdCode(String idCode){
		return personService.getPersonByIdCode(idCode);
	}
	
	/**
	 * 获取一个系统下所有的用户
	 * @param sysId
	 * @return
	 */
	public static List getAllPersonBySysId(String sysId){
		return personService.getAllPersonBySysId(sysId);
	}
	
	/**
	 * 传入用户ID的批量查询，获取所有的用户信息。
	 * @param personIdList
	 * @return
	 */
	public static List getAllPersonByPersonIds(List personIdList){
		return personService.getAllPersonByPersonIds(personIdList);
	}
	
	/**
	 * 传入组织的批量查询，获取所有的用户信息。
	 * @param orgIdList
	 * @return
	 */
	public static List getAllPersonByOrgIds(List orgIdList){
		return personService.getAllPersonByOrgIds(orgIdList);
	}
	
	
	/**
	 * 通过角色ID获取所有的用户信息
	 * @param roleId
	 * @return 
	 */
	public static List getPersonByRoleId(String roleId){
		return personService.getPersonByRoleId(roleId);
	}
	

	public static void updateUserPassword(String userid, String password)
	{
		personService.updateUserPassword(userid, password);
		
	}
	
	/**
	 * The Boolean is the service's own result; this method adds no checks of its own.
	 */
	public static Boolean validateUserPassword(String userid, String password)
	{
		return personService.validateUserPassword(userid, password);
	}
}
