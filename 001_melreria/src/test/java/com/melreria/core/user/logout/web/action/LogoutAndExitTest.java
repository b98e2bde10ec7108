/*
 * Signs a user in through the agent and a URL token, then checks that logout.action and
 * exit.action each redirect to the login action and leave the session unauthorised.
 */
package com.melreria.core.user.logout.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.WebAppTestSupport;
import com.melreria.apportal.sso.LTPAToken;

import java.net.URLEncoder;

import org.junit.Test;

public class LogoutAndExitTest extends WebAppTestSupport {

	private static final String NOT_SIGNED_IN = "未能通过单点登录授权验证，拒绝访问！";

	/** a session signed in at the SSO center and told to this agent reaches the welcome page */
	private static void signIn(String user, String session) throws Exception {
		newSession();
		// The agent message joins the user, the system apportal and the center session with bars,
		// after a leading 1.
		post("/apportal/AgentService", "msg", "1" + user + "|apportal|" + session);
		LTPAToken token = new LTPAToken();
		token.setUserID(user);
		token.setPersonUUID(user);
		token.setSysID("apportal");
		token.setSessionId(session);
		token.setUserType("0");
		Answer welcome = get("/apportal/index.jsp?SToken=" + URLEncoder.encode(token.toUrl(), "UTF-8"));
		assertTrue(welcome.body.contains("<td id=\"userID\">" + user + "</td>"));
		// A second request without the token still shows the user, so the sign-in lives in the
		// session cookie.
		assertTrue(get("/apportal/index.jsp").body.contains(user));
	}

	private static void assertEndsSession(String action) throws Exception {
		Answer answer = get("/apportal/" + action);
		assertEquals(302, answer.status);
		assertTrue(answer.connection.getHeaderField("Location").endsWith("/apportal/login.action"));
		// The same cookies then fail the SSO check.
		assertTrue(get("/apportal/index.jsp").body.contains(NOT_SIGNED_IN));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		signIn("zhangsan", "center-session-1");
		assertEndsSession("logout.action");
	}

	@Test
	public void exitEndsTheSession() throws Exception {
		signIn("lisi", "center-session-2");
		assertEndsSession("exit.action");
	}
}
