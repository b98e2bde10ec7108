/*
 * Checks small utilities: literal string splitting, MD5 hex output, URL wildcard matching and the
 * SSO user status table.
 */
package com.melreria.apportal.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilTest {

	@Test
	public void splitsOnLiteralDelimitersAndKeepsEmptyParts() {
		assertArrayEquals(new String[] { "u1", "", "s1" }, StringUtil.split("u1||s1", "|"));
		// The * is taken literally, not as a regex, and a trailing delimiter leaves an empty last
		// part.
		assertArrayEquals(new String[] { "a.b", "c", "" }, StringUtil.split("a.b*c*", "*"));
	}

	@Test
	public void md5IsLowerCaseHex() throws Exception {
		Md5 md5 = new Md5("abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.stringify(md5.getDigest()));
	}

	@Test
	public void urlPatternsMatchWholeUriWithWildcards() {
		UrlExpProcessor processor = new UrlExpProcessor("/apportal/login.action, /apportal/*.html,*/domain/*");
		assertTrue(processor.match("/apportal/login.action"));
		assertTrue(processor.match("/apportal/pages/login.html"));
		assertTrue(processor.match("/apportal/domain/index.jsp"));
		assertFalse(processor.match("/apportal/index.jsp"));
		// Patterns must cover the whole URI, so a suffix after login.action does not match.
		assertFalse(processor.match("/apportal/login.action.bak"));
	}

	@Test
	public void statusTableKnowsUserAndSystemOfASession() {
		// Entries are user|system|session|code, and removeUser takes the key without the code.
		UserStatusTable.addUser("u1|sys1|session-1|code");
		assertTrue(UserStatusTable.userExist("u1", "sys1", "session-1"));
		assertEquals("code", UserStatusTable.getValidateCode("session-1"));
		assertFalse(UserStatusTable.userExist("u1", "sys2", "session-1"));
		assertFalse(UserStatusTable.userExist("u2", "sys1", "session-1"));
		// changeUser is false while the user is still recorded for that session and system, and
		// true once the entry is removed.
		assertFalse(SSOUtil.changeUser("u1", "session-1", "sys1"));
		UserStatusTable.removeUser("u1|sys1|session-1");
		assertFalse(UserStatusTable.userExist("u1", "sys1", "session-1"));
		assertTrue(SSOUtil.changeUser("u1", "session-1", "sys1"));
	}
}
