/*
 * Checks each role query against two roles: one held by a person and tied to an inserted system,
 * the other held by an org and tied to a different system id. Each lookup must return exactly the
 * role its path reaches.
 */
package com.melreria.apportal.sdk.role;

import static org.junit.Assert.assertEquals;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoleServiceUtilTest extends DatabaseTestSupport {

	static String sys = id("sys"), person = id("p"), idCode = id("wang"), org = id("org");
	static String personRole = id("clerk"), orgRole = id("dept");

	/** one role held by a person in the system, one held by an org in another system */
	@BeforeClass
	public static void insertRoles() {
		insert("HM_SYSTEM", "SYS_ID,SYS_CODE", sys, id("OA"));
		insert("HM_ROLE", "ROLE_ID,ROLE_CODE,ROLE_NAME,ORG_ID,SYS_ID", personRole, "clerk", "办事员", org, sys);
		// This role's SYS_ID has no HM_SYSTEM row and matches none of the system-based queries.
		insert("HM_ROLE", "ROLE_ID,ROLE_CODE,ROLE_NAME,ORG_ID,SYS_ID", orgRole, "dept", "部门", org, id("other"));
		insert("HM_PERSON_BASE", "PERSON_BASE_ID,CNNAME,ID_CODE", id("b"), "王五", idCode);
		insert("HM_PERSON", "PERSON_ID,PERSON_BASE_ID,USER_ID", person, id("b"), idCode);
		insert("HM_RIGHT_SHORTCUT", "ROLE_ID,FROM_ID,FROM_TYPE,PERSON_ID,STOPED", personRole, person, 1, person, 0);
		// FROM_TYPE 2 makes the org the holder, so this role is found by org but not by person.
		insert("HM_RIGHT_SHORTCUT", "ROLE_ID,FROM_ID,FROM_TYPE,STOPED", orgRole, org, 2, 0);
	}

	private static void assertOnly(String roleId, List roles) {
		assertEquals(1, roles.size());
		assertEquals(roleId, ((IRole) roles.get(0)).getRoleId());
	}

	@Test
	public void answersEachRoleQuery() {
		assertEquals("办事员", RoleServiceUtil.getRoleByRoleId(personRole).getRoleName());
		// Only the clerk role carries the system that has this code.
		assertOnly(personRole, RoleServiceUtil.getAllRoleBySysCode(id("OA")));
		assertOnly(personRole, RoleServiceUtil.getAllRoleBySysId(sys));
		assertOnly(orgRole, RoleServiceUtil.getRoleByOrgId(org));
		// The id code is both the person base's ID_CODE and the person's USER_ID.
		assertOnly(personRole, RoleServiceUtil.getRoleByIdCode(idCode));
		assertOnly(personRole, RoleServiceUtil.getRoleByPersonId(person));
		assertOnly(personRole, RoleServiceUtil.getSysRoleByPersonId(person, sys));
		assertOnly(personRole, RoleServiceUtil.getSysRoleByIdCode(idCode, sys));
		assertOnly(personRole, RoleServiceUtil.getSysRoleByPersonIdSysCode(person, id("OA")));
		// Filtering by a system the person's role is not in leaves nothing.
		assertEquals(0, RoleServiceUtil.getSysRoleByPersonId(person, id("other")).size());
		// The table may hold roles from other runs, so only the two inserted here are counted.
		List all = RoleServiceUtil.getAllRole();
		int ours = 0;
		for (int i = 0; i < all.size(); i++) {
			String roleId = ((IRole) all.get(i)).getRoleId();
			if (roleId.equals(personRole) || roleId.equals(orgRole))
				ours++;
		}
		assertEquals(2, ours);
	}
}
