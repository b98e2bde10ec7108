/*
 * Checks person lookups for one person tied to an org, a system, a role and one extension
 * attribute. Those rows are inserted once for the class. It also checks that a password set
 * through updateUserPassword is the one that validates.
 */
package com.melreria.apportal.sdk.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;
import com.melreria.apportal.sdk.person.webservice.impl.PersonService;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersonServiceUtilTest extends DatabaseTestSupport {

	static String org = id("org"), person = id("p"), user = id("li"), sys = id("sys"), role = id("r");

	@BeforeClass
	public static void insertPerson() {
		// PERSON_CODE is a string, so "0042" keeps its leading zeros; the same value serves as the
		// person's ID_CODE and, below, as USER_ID.
		insert("HM_PERSON_BASE", "PERSON_BASE_ID,CNNAME,PERSON_CODE,SEX,EMAIL,ID_CODE", id("b"), "李四", "0042", 1, "li@example.org", user);
		insert("HM_PERSON", "PERSON_ID,PERSON_BASE_ID,USER_ID,USER_TYPE,USER_STAT,DEL_FLAG", person, id("b"), user, "2", "0", "0");
		insert("HM_ORG_PERSON", "ORG_ID,PERSON_ID", org, person);
		insert("HM_SYSORG_SHORTCUT", "SYS_ID,ORG_ID", sys, org);
		// FROM_TYPE 1 with PERSON_ID set makes the person the holder of the role.
		insert("HM_RIGHT_SHORTCUT", "ROLE_ID,FROM_ID,FROM_TYPE,PERSON_ID,STOPED", role, person, 1, person, 0);
		insert("hm_person_extattr", "person_attr_id,attr_code", id("a"), "title");
		insert("hm_person_extattr_inst", "person_attr_id,person_id,person_attr_value", id("a"), person, "经理");
	}

	/**
	 * Passes only when the list holds exactly this class's person.
	 */
	private static void assertOnlyPerson(List list) {
		assertEquals(1, list.size());
		assertEquals(person, ((IPerson) list.get(0)).getPersonId());
	}

	@Test
	public void findsPersonsByIdOrgIdCodeSystemListsAndRole() {
		IPerson p = PersonServiceUtil.getPerson(person);
		assertEquals("李四", p.getUserName());
		// The org id is not a column inserted into HM_PERSON; it must be taken from the
		// HM_ORG_PERSON link.
		assertEquals(org, p.getOrgId());
		assertEquals("2", p.getUserType());
		assertEquals(1, p.getSex());
		assertEquals("经理", p.getExtattrMap().get("title"));
		assertEquals(user, PersonServiceUtil.getPersonByIdCode(user).getIdCode());
		assertOnlyPerson(PersonServiceUtil.getPersonByOrgId(org));
		// The person is reached through HM_SYSORG_SHORTCUT linking the system to the person's org.
		assertOnlyPerson(PersonServiceUtil.getAllPersonBySysId(sys));
		assertOnlyPerson(PersonServiceUtil.getAllPersonByPersonIds(Collections.singletonList(person)));
		assertOnlyPerson(PersonServiceUtil.getAllPersonByOrgIds(Collections.singletonList(org)));
		assertOnlyPerson(PersonServiceUtil.getPersonByRoleId(role));
		assertEquals("0042", new PersonService().getPersonByPersonId(person).getPersonCode());
	}

	@Test
	public void updatedPasswordIsTheOnlyOneThatValidates() {
		// Sets the password for the USER_ID, then validates the new value and a wrong one.
		PersonServiceUtil.updateUserPassword(user, "s3cret");
		assertTrue(PersonServiceUtil.validateUserPassword(user, "s3cret"));
		assertFalse(PersonServiceUtil.validateUserPassword(user, "wrong"));
		// The web service's login check must accept the same password.
		assertTrue(new PersonService().validateLoginUser(user, "s3cret"));
	}
}
