/*
 * Person lookups for a web-service layer, each delegating to a PersonDAO created with the instance
 * and turning results into concrete Person objects or Person arrays instead of lists. List results
 * are copied into arrays that come back empty rather than null when the DAO finds nothing, and
 * single results are cast to Person.
 */
package com.melreria.apportal.sdk.person.webservice.impl;

import com.melreria.apportal.sdk.person.dao.IPersonDAO;
import com.melreria.apportal.sdk.person.dao.impl.PersonDAO;
import com.melreria.apportal.sdk.person.domain.Person;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonService {	
	private static final Log log = LogFactory.getLog(PersonService.class);
	private IPersonDAO personDAO = new PersonDAO();

	public PersonService() {
	} 

	/**
	   * @Description: 根据人员编码获取人员信息
	   * @param idCode
	   * @return person
	  */
	public Person getPersonByIdCode(String idCode) {
		// The DAO result must be a Person or null; any other IPerson implementation makes this
		// cast throw ClassCastException.
		Person person = (Person) personDAO.getPersonByIdCode(idCode);
		return person;
	}

	/**
	   * @Description: 根据机构id获取人员信息
	   * @param orgId
	   * @return Person[]
	  */
	public Person[] getPersonByOrgId(String orgId) {
		// Starts as a zero-length array so a null or empty DAO list yields Person[0]; three rows
		// instead give a Person[3] filled in list order.
		Person[] persons = new Person[0];
		List list = personDAO.getPersonByOrgId(orgId);
		if (list != null && list.size() > 0) {
			persons = new Person[list.size()];
			list.toArray(persons);
		}
		return persons;
	}

	/**
	   * @Description: 根据人员id获取人员信息
	   * @param personId
	   * @return person
	  */
	public Person getPersonByPersonId(String personId) {
		log.info("\n进入getPersonByPersonId!!\n");

		log.info("personId=" + personId );
		Person person = (Person) personDAO.getPerson(personId);
		log.info("person.getPersonCode()=" + person.getPersonCode());
		return person;
	}

	/**
	   * @Description: 根据角色标识获取人员信息
	   * @param roleId
	   * @return Person[]
	  */
	public Person[] getPersonByRoleId(String roleId) {
		// Same conversion as getPersonByOrgId: a null or empty list gives Person[0].
		Person[] persons = new Person[0];
		List list = personDAO.getPersonByRoleId(roleId);
		if (list != null && list.size() > 0) {
			persons = new Person[list.size()];
			list.toArray(persons);
		}
		return persons;
	}
	
	/**
	  * @Description: 验证用户名密码是否正确
	  * @param userid password
	  * @return Boolean
	 */
	public Boolean validateLoginUser(String userid,String password){	
		return personDAO.validateLoginUser(userid, password);
	}
}
