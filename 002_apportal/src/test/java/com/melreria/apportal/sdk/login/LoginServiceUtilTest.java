/*
 * Checks that each call to setLoginStat adds one to a system's sign-in count and that the stored
 * row carries the given name and appears in the full list.
 */
package com.melreria.apportal.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.common.jdbc.DatabaseTestSupport;

import java.util.List;

import org.junit.Test;

public class LoginServiceUtilTest extends DatabaseTestSupport {

	@Test
	public void countsSignInsPerSystem() {
		String code = id("oa");
		LoginServiceUtil.setLoginStat(code, "办公系统");
		// The first call on a new code must create the row with a count of 1, not 0.
		assertEquals(Integer.valueOf(1), LoginServiceUtil.getLoginStat(code).getStatTimes());
		LoginServiceUtil.setLoginStat(code, "办公系统");

		ILoginStat stat = LoginServiceUtil.getLoginStat(code);
		assertEquals(Integer.valueOf(2), stat.getStatTimes());
		assertEquals("办公系统", stat.getStatName());

		boolean listed = false;
		List all = LoginServiceUtil.getAllLoginStat();
		// Other rows may exist in the table, so the test only requires the new code to appear
		// somewhere in the list.
		for (int i = 0; i < all.size(); i++)
			listed |= code.equals(((ILoginStat) all.get(i)).getStatCode());
		assertTrue(listed);
	}
}
