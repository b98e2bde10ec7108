/*
 * Checks two kinds of rights granted to one role held by one person: normal rights on resources
 * and "height" rights on actions. Both kinds come from direct grants by resource id and from
 * extended grants by resource code.
 */
package com.melreria.apportal.sdk.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;
import com.melreria.apportal.sdk.right.domain.Right;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class RightServiceUtilTest extends DatabaseTestSupport {

	static String person = id("p"), role = id("r"), menu = id("menu"), button = id("button");
	static String report = id("report"), audit = id("audit"), extMenu = id("extMenu"), extReport = id("extReport");

	/** the role has rights of two types, common and extended; the person holds the role */
	@BeforeClass
	public static void insertRights() {
		// FROM_TYPE 1 with PERSON_ID makes the person hold the role, so the person-based queries
		// reach the role's rights.
		insert("HM_RIGHT_SHORTCUT", "ROLE_ID,FROM_ID,FROM_TYPE,PERSON_ID,STOPED", role, person, 1, person, 0);
		insert("HM_RES_TYPE", "TYPE_ID,TYPE_CODE", menu, menu);
		insert("HM_RES_TYPE", "TYPE_ID,TYPE_CODE", button, button);
		insert("HM_CONTEXT_CONFIG", "CONTEXT_ID,CONTEXT_VALUE", id("ctx"), "/oa");
		// Only this resource and the extended menu are linked to the /oa context; audit has none.
		insert("HM_MODULE_RES", "RES_ID,RESOURCE_CODE,RES_NAME,RES_URL,SERIAL_INDEX,CONTEXT_ID", id("m1"), report, "报表", "/report", 1, id("ctx"));
		insert("HM_MODULE_RES", "RES_ID,RESOURCE_CODE,RES_NAME,SERIAL_INDEX", id("m2"), audit, "审核", 2);
		insert("HM_ROLE_RIGHT", "ROLE_ID,RES_ID,TYPE_ID", role, id("m1"), menu);
		insert("HM_ROLE_RIGHT", "ROLE_ID,RES_ID,TYPE_ID", role, id("m2"), button);
		// The extended grant names a resource by code, not id. The matching HM_MODULE_RES row is
		// added next, which gives extMenu its name and context.
		insert("HM_ROLE_RIGHT_EXTEND", "ROLE_ID,RESOURCE_CODE,TYPE_ID", role, extMenu, menu);
		insert("HM_MODULE_RES", "RES_ID,RESOURCE_CODE,RES_NAME,SERIAL_INDEX,CONTEXT_ID", id("m3"), extMenu, "扩展菜单", 3, id("ctx"));
		insert("HM_RES_ACT", "ACT_ID,ACT_CODE,TYPE_ID", id("view"), "view", menu);
		insert("HM_ACT_RIGHT", "ROLE_ID,RES_ID,ACT_ID", role, id("m1"), id("view"));
		// extReport has no HM_MODULE_RES row, so it is reachable only through this extended action
		// grant.
		insert("HM_ACT_RIGHT_EXTEND", "ROLE_ID,RESOURCE_CODE,ACT_ID", role, extReport, id("view"));
	}

	/**
	 * Collects resource codes into a sorted set so results compare by content regardless of the
	 * order the service returns them.
	 */
	private static String codes(List rights) {
		TreeSet set = new TreeSet();
		for (int i = 0; i < rights.size(); i++)
			set.add(((IRight) rights.get(i)).getResCode());
		return set.toString();
	}

	@Test
	public void normalRightsByPersonRoleAndType() {
		List byPerson = RightServiceUtil.getNormalRightByPersonId(person);
		assertEquals(new TreeSet(Arrays.asList(report, audit, extMenu)).toString(), codes(byPerson));
		// The first right returned must be one carrying the /oa context, so audit, which has none,
		// cannot come first.
		assertEquals("/oa", ((Right) byPerson.get(0)).getContextValue());
		// The menu type keeps report and extMenu and leaves out audit, which was granted as a
		// button.
		assertEquals(new TreeSet(Arrays.asList(report, extMenu)).toString(), codes(RightServiceUtil.getNormalRightByTypeAndPersonId(menu, person)));
		assertEquals(new TreeSet(Arrays.asList(report, audit, extMenu)).toString(),
				codes(new RightServiceUtil().getNormalRightByRoleId(role)));
		assertEquals(new TreeSet(Arrays.asList(report, extMenu)).toString(),
				codes(RightServiceUtil.getNormalRightByTypeAndRoleId(menu, role)));
		assertEquals("[" + audit + "]", codes(RightServiceUtil.getNormalRightByTypeAndRoleId(button, role)));
	}

	@Test
	public void heightRightsByPersonRoleAndType() {
		// report comes from the direct action grant and extReport from the extended one; both use
		// the view action.
		String both = new TreeSet(Arrays.asList(report, extReport)).toString();
		assertEquals(both, codes(RightServiceUtil.getHeightRightByPersonId(person)));
		assertEquals(both, codes(RightServiceUtil.getHeightRightByRoleId(role)));
		assertEquals(both, codes(RightServiceUtil.getHeightRightByTypeAndPersonId(menu, person)));
		// The view action belongs to the menu type, so no action right matches the button type.
		assertEquals("[]", codes(RightServiceUtil.getHeightRightByTypeAndRoleId(button, role)));
		assertEquals("view", ((IRight) RightServiceUtil.getHeightRightByRoleId(role).get(0)).getActCode());
	}

	@Test
	public void validationsAnswerForGrantedCodesOnly() {
		assertTrue(RightServiceUtil.validateNormalRihgtByResCodeAndPersonId(audit, person));
		assertFalse(RightServiceUtil.validateNormalRihgtByResCodeAndPersonId(id("none"), person));
		assertTrue(RightServiceUtil.validateNormalRihgtByResCodeAndPersonId(extMenu, person));
		assertTrue(RightServiceUtil.validateNormalRightByResCodeAndRoleId(report, role));
		assertTrue(RightServiceUtil.validateNormalRightByResCodeAndRoleId(extMenu, role));
		// extReport is only an action grant, so it does not count as a normal right.
		assertFalse(RightServiceUtil.validateNormalRightByResCodeAndRoleId(extReport, role));
		assertTrue(RightServiceUtil.validateHightRihgtByResCodeAndPersonId(report, person, "view"));
		assertFalse(RightServiceUtil.validateHightRihgtByResCodeAndPersonId(report, person, "edit"));
		assertTrue(RightServiceUtil.validateHightRightByResCodeAndRoleId(extReport, role, "view"));
		// audit has a normal grant but no action grant, so the view action check fails.
		assertFalse(RightServiceUtil.validateHightRightByResCodeAndRoleId(audit, role, "view"));
	}
}
