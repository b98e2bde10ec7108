package com.melreria.apportal.sdk.person.service.impl;

import com.melreria.apportal.sdk.person.IPerson;
import com.melreria.apportal.sdk.person.dao.IPersonDAO;
import com.melreria.apportal.sdk.person.dao.impl.PersonDAO;
import com.melreria.apportal.sdk.person.service.IPersonService;

import java.util.List;

/**
 * @Description: 用户信息实现接口
 */

public class PersonService implements IPersonService {
	/**
	 * Each PersonService builds its own PersonDAO, with no setter or constructor argument, so
	 * using another IPersonDAO means editing this line.
	 */
	private  IPersonDAO personDAO = new PersonDAO();

	public PersonService() {
	} 
	
	/**
	  * @Description: 根据人员id获取人员信息
	  * @param personId
	  * @return IPerson
	 */
	public IPerson getPersonByPersonId(String personId) {
		// Returns whatever the DAO returns for this id, with no check or conversion here.
		return personDAO.getPerson(personId);
	}

	/**
	  * @Description: 根据机构id获取人员信息集合
	  * @param orgId
	  * @return List<IPerson>
	 */
	public List getPersonByOrgId(String orgId) {
		// The raw List holds IPerson elements per the interface contract; it is passed through
		// without copying or null handling.
		List list = personDAO.getPersonByOrgId(orgId);
		return list;
	}
	
	/**
	  * @Description: 根据人员编码获取人员信息
	  * @param idCode
	  * @return IPerson
	 */
	public IPerson getPersonByIdCode(String idCode) {
		IPerson person = personDAO.getPersonByIdCode(idCode);
		return person;
	}
	
	
	/**
	 * @Description 根据系统标识查询人员
	 * @param sysId
	 * @return List<IPerson>
	 */	
	public List getAllPersonBySysId(String sysId){	
		List list = personDAO.getAllPersonBySysId(sysId);
		return list;
	}
	
	
	
	/**
	 * @Description  根据人员标识集合查询人员
	 * @param personIdList
	 * @return List<IPerson>
	 */
	public List getAllPersonByPersonIds(List personIdList){
		List list = personDAO.getAllPersonByPersonIds(personIdList);	
		return list;
	}
	
	  /**
	   * @Description: 通过机构ID列表获取人员集合
	   * @param orgIdList
	   * @return List<IPerson>
	 */
	public List getAllPersonByOrgIds(List orgIdList) {
		List list = personDAO.getAllPersonByOrgIds(orgIdList);
		return list;
	}
	
	  /**
	  * 根据角色标识查询人员
	  * @param roleId
	  * @return List<IPerson>
	  */	
	public List getPersonByRoleId(String roleId){
		List list = personDAO.getPersonByRoleId(roleId);
		return list;
	}
	
	/**
	  * @Description: 修改用户密码
	  * @param userid password
	  * @return void
	 */
	public void updateUserPassword(String userid, String password){
		personDAO.updateUserPassword(userid, password);
	}
	
	/**
	  * @Description: 验证用户密码是否正确
	  * @param userid password
	  * @return Boolean
	 */
	public Boolean validateUserPassword(String userid,String password){	
		// Delegates to validateLoginUser, the same DAO call the web-service PersonService uses, so
		// both entry points accept the same credentials.
		return  personDAO.validateLoginUser(userid, password);
	}
}
