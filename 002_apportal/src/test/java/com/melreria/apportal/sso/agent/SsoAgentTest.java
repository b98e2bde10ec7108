/*
 * Drives the running application over HTTP to check its SSO agent. Sign-in and sign-out notices
 * are posted to AgentService, and tokens arrive as an SToken query parameter or an LTPAToken
 * cookie. Protected pages then show the signed-in user or the refusal text. Because the running
 * application keeps state between requests, each test uses keys derived from RUN. Tests that
 * change the shared SSO configuration restore it in finally.
 */
package com.melreria.apportal.sso.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.WebAppTestSupport;
import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.configure.SSOConfigure;
import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.common.util.UserStatusTable;
import com.melreria.apportal.sdk.login.LoginServiceUtil;
import com.melreria.apportal.sso.LTPAToken;
import com.melreria.core.user.online.service.impl.DefaultOnlineUserService;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

/** the SSO agent in the running application, with the SSO center stand-in beside it */
public class SsoAgentTest extends WebAppTestSupport {

	/**
	 * Body text the agent writes when it refuses a request on a normal path.
	 */
	private static final String NOT_SIGNED_IN = "未能通过单点登录授权验证，拒绝访问！";
	/**
	 * Base-36 of the current nanoTime, prefixed to every key so rows and sessions from earlier
	 * runs do not collide.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36);
	/**
	 * One string serves as the person id, person base id, user id and id code.
	 */
	private static final String PERSON = RUN + "-zhao";

	@BeforeClass
	public static void insertPersonAndThreadUserPage() throws Exception {
		// Inserts the person and its org link. It also writes a JSP that prints the user ID bound
		// to the request thread, so tests can check what the agent set there.
		JdbcTemplate jt = new JdbcTemplate();
		jt.update("INSERT INTO HM_PERSON_BASE(PERSON_BASE_ID,CNNAME,ID_CODE) VALUES (?,?,?)", new Object[] { PERSON, "赵六", PERSON });
		jt.update("INSERT INTO HM_PERSON(PERSON_ID,PERSON_BASE_ID,USER_ID,USER_TYPE) VALUES (?,?,?,?)", new Object[] { PERSON, PERSON, PERSON, "2" });
		jt.update("INSERT INTO HM_ORG_PERSON(ORG_ID,PERSON_ID) VALUES (?,?)", new Object[] { RUN + "-org", PERSON });
		write(webapps.resolve("apportal/threadUser.jsp"),
				"<%= com.melreria.core.user.UserProfileAccessor.getUserProfile().getUserID() %>");
	}

	/**
	 * The token's user type is "0", yet pages are expected to show "2". That shows the displayed
	 * profile comes from the HM_PERSON row, not from the token.
	 */
	private static String stoken(String user, String session) throws Exception {
		LTPAToken token = new LTPAToken();
		token.setUserID(user);
		token.setPersonUUID(PERSON);
		token.setSysID("apportal");
		token.setSessionId(session);
		token.setUserType("0");
		return URLEncoder.encode(token.toUrl(), "UTF-8");
	}

	/** the SSO center tells this agent that a session signed in (1) or out (2) */
	private static void notice(String type, String user, String session) throws Exception {
		// The message is type, user, "|apportal|" and session joined, for example "1" + RUN +
		// "-u1|apportal|" + RUN + "-s1".
		assertEquals(200, post("/apportal/AgentService", "msg", type + user + "|apportal|" + session).status);
	}

	private static String centerLogin(String user, String session) throws Exception {
		// Signs a session in at the gateway path and returns the validateCode response header it
		// answers with.
		return get("/themis/GateWayService?login=" + user + "|apportal|" + session).connection.getHeaderField("validateCode");
	}

	private static int signIns() {
		Integer times = LoginServiceUtil.getLoginStat("apportal").getStatTimes();
		// A system with no count yet reads as null, which is treated as 0 sign-ins.
		return times == null ? 0 : times.intValue();
	}

	@Test
	public void tokenOfAKnownSessionSignsInWithTheNameFromThePersonRow() throws Exception {
		newSession();
		String user = RUN + "-u1";
		notice("1", user, RUN + "-s1");
		// Read after the notice, so the difference measures only the page visit that follows.
		int before = signIns();
		String page = get("/apportal/index.jsp?SToken=" + stoken(user, RUN + "-s1")).body;
		assertTrue(page.contains("<td id=\"userID\">" + user + "</td>"));
		assertTrue(page.contains("<td id=\"userName\">赵六</td>"));
		assertTrue(page.contains("<td id=\"orgId\">" + RUN + "-org</td>"));
		assertTrue(page.contains("<td id=\"userType\">2</td>"));
		assertEquals(before + 1, signIns());
		assertNotNull(new DefaultOnlineUserService().getUser(user));
		// The user must also be bound to the request thread, not only to the page output.
		assertEquals(user, get("/apportal/threadUser.jsp").body.trim());
		get("/apportal/index.jsp");
		// A later request in the same HTTP session carries no token and must not count another
		// sign-in.
		assertEquals(before + 1, signIns());

		// A sign-out notice must clear both the status table entry and the online user.
		notice("2", user, RUN + "-s1");
		assertFalse(UserStatusTable.userExist(user, "apportal", RUN + "-s1"));
		assertNull(new DefaultOnlineUserService().getUser(user));
	}

	@Test
	public void tokenOfAnUnknownSessionIsCheckedAtTheGateway() throws Exception {
		newSession();
		// No notice is posted here; the session is known only to the gateway, which the agent must
		// ask.
		centerLogin(RUN + "-u2", RUN + "-s2");
		assertTrue(get("/apportal/index.jsp?SToken=" + stoken(RUN + "-u2", RUN + "-s2")).body.contains(RUN + "-u2"));
		newSession();
		assertTrue(get("/apportal/index.jsp?SToken=" + stoken(RUN + "-u3", RUN + "-s3")).body.contains(NOT_SIGNED_IN));
		// The user is known but this session is not, so the pair must not match.
		assertTrue(get("/apportal/index.jsp?SToken=" + stoken(RUN + "-u2", RUN + "-s3")).body.contains(NOT_SIGNED_IN));
	}

	@Test
	public void aDifferentTokenReplacesTheSessionUser() throws Exception {
		newSession();
		notice("1", RUN + "-u4", RUN + "-s4");
		notice("1", RUN + "-u5", RUN + "-s5");
		assertTrue(get("/apportal/index.jsp?SToken=" + stoken(RUN + "-u4", RUN + "-s4")).body.contains(RUN + "-u4"));
		// Both sessions were announced, so the second token must replace the first user in the
		// same HTTP session.
		String page = get("/apportal/index.jsp?SToken=" + stoken(RUN + "-u5", RUN + "-s5")).body;
		assertTrue(page.contains(RUN + "-u5"));
		assertFalse(page.contains(RUN + "-u4"));
	}

	@Test
	public void withoutTokenOrUserOnlyExceptPatternsPass() throws Exception {
		newSession();
		assertTrue(get("/apportal/index.jsp").body.contains(NOT_SIGNED_IN));
		// A token that does not parse is refused like a missing one.
		assertTrue(get("/apportal/index.jsp?SToken=broken").body.contains(NOT_SIGNED_IN));
		// These paths pass without a token or user.
		assertFalse(get("/apportal/login.action").body.contains(NOT_SIGNED_IN));
		assertEquals(200, get("/apportal/login.html").status);
	}

	@Test
	public void pathsThatOnlyMentionTheServiceAreProtected() throws Exception {
		newSession();
		write(webapps.resolve("apportal/AgentServiceHelp.txt"), "help");
		write(webapps.resolve("apportal/domain/AgentServiceHelp.txt"), "help");
		// A path that only contains the AgentService name must still be protected.
		assertTrue(get("/apportal/AgentServiceHelp.txt").body.contains(NOT_SIGNED_IN));
		// A path parameter naming the service must not unlock the page.
		assertTrue(get("/apportal/index.jsp;AgentService.html").body.contains(NOT_SIGNED_IN));
		// Paths under /domain/ answer with a different refusal text.
		assertTrue(get("/apportal/domain/AgentServiceHelp.txt").body.contains("未能通过授权验证拒绝访问"));
	}

	@Test
	public void withSsoOffEverythingPasses() throws Exception {
		newSession();
		// The configuration is a shared singleton, so the finally block must turn SSO back on for
		// the other tests.
		ConfigureManager.getInstance().getSsoConfig().setSsoEnable(false);
		try {
			Answer page = get("/apportal/index.jsp");
			assertEquals(200, page.status);
			assertTrue(page.body.contains("<h1>APPortal</h1>"));
		} finally {
			ConfigureManager.getInstance().getSsoConfig().setSsoEnable(true);
		}
	}

	@Test
	public void domainCookieSignsInOnlySessionsTheAgentWasToldAbout() throws Exception {
		newSession();
		notice("1", RUN + "-u6", RUN + "-s6");
		// The cookie carries the user, system, person, session and user type that the domain path
		// reads.
		setCookie(LTPAToken.toCookie(RUN + "-u6", "apportal", PERSON, RUN + "-s6", "0"));
		assertTrue(get("/apportal/domain/index.jsp").body.contains("<td id=\"userName\">赵六</td>"));
		newSession();
		// This session was never announced, so the same cookie form must be refused.
		setCookie(LTPAToken.toCookie(RUN + "-u7", "apportal", PERSON, RUN + "-s7", "0"));
		assertTrue(get("/apportal/domain/index.jsp").body.contains("未能通过授权验证拒绝访问"));
	}

	private static void setCookie(String value) throws Exception {
		HttpCookie cookie = new HttpCookie("LTPAToken", value);
		// Path "/" and version 0 make the cookie match every path under the application.
		cookie.setPath("/");
		cookie.setVersion(0);
		((CookieManager) CookieHandler.getDefault()).getCookieStore().add(new URI(url("/apportal/")), cookie);
	}

	@Test
	public void noticesFromAnotherHostThanTheCenterAreRefused() throws Exception {
		notice("1", RUN + "-u10", RUN + "-s10");
		SSOConfigure sso = ConfigureManager.getInstance().getSsoConfig();
		String site = sso.getSsoGateWaySite();
		// The gateway site no longer matches the host the notice comes from, so the agent must
		// answer 403.
		sso.setSsoGateWaySite("http://center.invalid/themis");
		try {
			assertEquals(403, post("/apportal/AgentService", "msg", "2" + RUN + "-u10|apportal|" + RUN + "-s10").status);
		} finally {
			sso.setSsoGateWaySite(site);
		}
		// The refused sign-out must leave the session signed in.
		assertTrue(UserStatusTable.userExist(RUN + "-u10", "apportal", RUN + "-s10"));
	}

	@Test
	public void testNoticesChangeNothing() throws Exception {
		notice("1", RUN + "-u8", RUN + "-s8");
		// With type=test, even a sign-out message must change nothing.
		assertEquals(200, post("/apportal/AgentService", "type", "test", "msg", "2" + RUN + "-u8|apportal|" + RUN + "-s8").status);
		assertTrue(UserStatusTable.userExist(RUN + "-u8", "apportal", RUN + "-s8"));
	}

	@Test
	public void validateCodeIsTheOneTheCenterGave() throws Exception {
		String code = centerLogin(RUN + "-u9", RUN + "-s9");
		assertNotNull(code);
		// The code stored for the session must equal the header the gateway returned, and an
		// unknown session gives null.
		assertEquals(code, LoginServiceUtil.getValidateCode(RUN + "-s9"));
		assertNull(LoginServiceUtil.getValidateCode(RUN + "-nobody"));
	}
}
