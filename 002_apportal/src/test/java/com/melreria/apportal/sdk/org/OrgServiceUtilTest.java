/*
 * Checks organisation lookups against a small tree: a root and one department, with extension
 * attributes, a member person and a role linked to the department. Rows are inserted once for the
 * class, and every test reads or extends that same data. It also covers the two OrgService
 * classes, the list-returning service and the array-returning web service, and syncOrg's save and
 * refusal.
 */
package com.melreria.apportal.sdk.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;
import com.melreria.apportal.sdk.org.domain.Org;
import com.melreria.apportal.sdk.org.service.impl.OrgService;
import com.melreria.apportal.sdk.role.IRole;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrgServiceUtilTest extends DatabaseTestSupport {

	static String root = id("root"), dept = id("dept"), person = id("p"), role = id("r");

	@BeforeClass
	public static void insertOrgs() {
		// The root's parent is "top", not an inserted org, so the root is not a child of anything
		// queried here.
		insert("HM_ORG", "ORG_ID,ORG_NAME,ORG_CODE,PARENT_ID,SERIAL_INDEX,DELTAG", root, "总部", root, "top", 1, "0");
		insert("HM_ORG", "ORG_ID,ORG_NAME,ORG_CODE,PARENT_ID,ORG_DESC,ORG_LEVEL,SERIAL_INDEX,DELTAG",
				dept, "财务部", id("FIN"), root, "管钱", 2, 2, "0");
		insert("hm_org_extattr", "org_attr_id,attr_code", id("a"), "phone");
		insert("hm_org_extattr_inst", "org_attr_id,org_id,org_attr_value", id("a"), dept, "110");
		insert("hm_org_extattr", "org_attr_id,attr_code", id("u"), "url");
		// The value itself contains colons, so the round trip back to a map must keep everything
		// after the key's separator.
		insert("hm_org_extattr_inst", "org_attr_id,org_id,org_attr_value", id("u"), root, "http://oa.local:8080");
		insert("hm_org_extattr", "org_attr_id,attr_code", id("f"), "fax");
		// A null value must not appear in the array form; the extension attribute test expects
		// only the url entry for the root.
		insert("hm_org_extattr_inst", "org_attr_id,org_id,org_attr_value", id("f"), root, null);
		insert("HM_PERSON_BASE", "PERSON_BASE_ID,CNNAME,ID_CODE", id("b"), "张三", id("zhang"));
		insert("HM_PERSON", "PERSON_ID,PERSON_BASE_ID,USER_ID", person, id("b"), id("zhang"));
		insert("HM_ORG_PERSON", "ORG_ID,PERSON_ID", dept, person);
		insert("HM_ROLE", "ROLE_ID,ROLE_NAME", role, "会计");
		// FROM_TYPE 2 makes the department, not a person, the holder of the role.
		insert("HM_RIGHT_SHORTCUT", "ROLE_ID,FROM_ID,FROM_TYPE,STOPED", role, dept, 2, 0);
	}

	@Test
	public void findsOrgsByIdCodePersonIdCodeAndParent() {
		IOrg org = OrgServiceUtil.getOrgByOrgId(dept);
		assertEquals("财务部", org.getOrgName());
		// The getter's spelling is used as it stands.
		assertEquals("管钱", org.getOrgdEsc());
		assertEquals(root, org.getParentId());
		assertEquals(Long.valueOf(2), org.getOrgLevel());
		// The same attribute must appear in both the map and the "key:value" array as loaded.
		assertEquals("110", org.getExtattrMap().get("phone"));
		assertEquals("phone:110", org.getExtattrArry()[0]);

		assertEquals(dept, OrgServiceUtil.getOrgByOrgCode(id("FIN")).getOrgId());
		assertEquals(dept, OrgServiceUtil.getOrgByPersonId(person).getOrgId());
		// Resolves through HM_PERSON_BASE.ID_CODE to the person, then through HM_ORG_PERSON to the
		// department.
		assertEquals(dept, OrgServiceUtil.getOrgByIdCode(id("zhang")).getOrgId());
		List children = OrgServiceUtil.getOrgsByParentOrgId(root);
		// Only the department has the root as its PARENT_ID among the rows inserted in
		// @BeforeClass.
		assertEquals(1, children.size());
		assertEquals(dept, ((IOrg) children.get(0)).getOrgId());
		assertEquals(2, OrgServiceUtil.getALLOrgByOrgIds(Arrays.asList(root, dept)).size());
	}

	@Test
	public void extensionAttributesGoToTheArrayAndBack() {
		Org org = (Org) OrgServiceUtil.getOrgByOrgId(root);
		// Only url is listed; the fax attribute with a null value is dropped.
		assertEquals(Arrays.asList("url:http://oa.local:8080"), Arrays.asList(org.getExtattrArry()));
		org.convertToExtAttrMap();
		assertEquals("http://oa.local:8080", org.getExtattrMap().get("url"));
	}

	@Test
	public void findsRolesOfAnOrgAndOrgsOfARole() {
		// This OrgService returns a List of IRole.
		List roles = new OrgService().getRoleByOrgId(dept);
		assertEquals(1, roles.size());
		assertEquals("会计", ((IRole) roles.get(0)).getRoleName());
		// This OrgService from the webservice package returns an Org array.
		Org[] orgs = new com.melreria.apportal.sdk.org.webservice.impl.OrgService().getOrgByRoleId(role);
		assertEquals(1, orgs.length);
		assertEquals(dept, orgs[0].getOrgId());
	}

	@Test
	public void syncOrgSavesANewOrg() {
		Org org = new Org();
		org.setOrgId(id("new"));
		org.setParentId(root);
		org.setOrgName("新部门");
		org.setOrgdEsc("新建");
		// syncOrg must report true and persist the org so the lookups below find it.
		assertTrue(new com.melreria.apportal.sdk.org.webservice.impl.OrgService().syncOrg(org));
		IOrg saved = OrgServiceUtil.getOrgByOrgId(id("new"));
		assertEquals("新部门", saved.getOrgName());
		assertEquals("新建", saved.getOrgdEsc());
		// The new org is the root's second child, next to the department.
		assertEquals(2, OrgServiceUtil.getOrgsByParentOrgId(root).size());
	}

	/**
	 * An org with no name must make syncOrg throw rather than return false.
	 */
	@Test(expected = RuntimeException.class)
	public void syncOrgRefusesAnOrgWithoutName() {
		Org org = new Org();
		org.setOrgId(id("noname"));
		org.setParentId(root);
		new com.melreria.apportal.sdk.org.webservice.impl.OrgService().syncOrg(org);
	}
}
