/*
 * Stand-in for the SSO center ("themis"), a sign-in service that is not rebuilt here: it only keeps
 * the sessions that signed in at it, so that APPortal's agent can ask about them.
 */
package com.melreria.themis;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * GateWayService:
 * <ul>
 * <li>?login=userId|sysId|sessionId signs that session in and answers a fresh code in the validateCode header;</li>
 * <li>?msg=userId|sysId|sessionId answers status 10 when that session is signed in for that user and system, else 20;</li>
 * <li>?sessionId=X answers the code of that session in the validateCode header.</li>
 * </ul>
 */
public class GateWayService extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** LoginConstants.LOGIN_SUCCESS_STATUS and LOGIN_FAILARE_STATUS */
	private static final int SIGNED_IN = 10, NOT_SIGNED_IN = 20;

	/** sessionId -> { userId, sysId, validateCode } */
	private final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String login = request.getParameter("login");
		String msg = request.getParameter("msg");
		String sessionId = request.getParameter("sessionId");
		if (login != null) {
			String[] user = login.split("\\|", -1);
			if (user.length < 3) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "login=userId|sysId|sessionId");
				return;
			}
			String code = UUID.randomUUID().toString();
			sessions.put(user[2], new String[] { user[0], user[1], code });
			response.setHeader("validateCode", code);
		} else if (msg != null) {
			String[] user = msg.split("\\|", -1);
			String[] signedIn = user.length < 3 ? null : sessions.get(user[2]);
			boolean known = signedIn != null && signedIn[0].equals(user[0]) && signedIn[1].equals(user[1]);
			response.setStatus(known ? SIGNED_IN : NOT_SIGNED_IN);
		} else if (sessionId != null && sessions.containsKey(sessionId)) {
			response.setHeader("validateCode", sessions.get(sessionId)[2]);
		} else {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
	}
}
