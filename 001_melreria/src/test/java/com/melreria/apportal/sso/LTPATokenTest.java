/*
 * Checks the URL and cookie forms of LTPAToken with SSO encryption off and on, that the DES key
 * follows the configured seed, and that a request without the cookie is refused.
 */
package com.melreria.apportal.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.configure.SSOConfigure;
import com.melreria.apportal.common.encrypt.impl.DESKeyManager;
import com.melreria.apportal.common.jdbc.DatabaseTestSupport;
import com.melreria.apportal.common.util.Base64;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class LTPATokenTest extends DatabaseTestSupport {

	private static LTPAToken token() {
		LTPAToken token = new LTPAToken();
		token.setUserID("zhangsan");
		token.setPersonUUID("person-张三");
		token.setSysID("oa");
		token.setSessionId("S1");
		token.setUserType("2");
		token.setNode("node1");
		return token;
	}

	private static HttpServletRequest withCookie(String value) {
		final Cookie[] cookies = { new Cookie("other", "x"), new Cookie("LTPAToken", value) };
		// Every method of the proxy request answers the same cookie array, so only getCookies is
		// meant to be called; the token cookie sits second, after an unrelated one.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> cookies);
	}

	private static void assertSame(LTPAToken expected, LTPAToken actual, boolean withNode) {
		assertEquals(expected.getUserID(), actual.getUserID());
		assertEquals(expected.getPersonUUID(), actual.getPersonUUID());
		assertEquals(expected.getSysID(), actual.getSysID());
		assertEquals(expected.getSessionId(), actual.getSessionId());
		assertEquals(expected.getUserType(), actual.getUserType());
		if (withNode)
			assertEquals(expected.getNode(), actual.getNode());
	}

	private static void assertRoundTrips() throws Exception {
		LTPAToken token = token();
		assertSame(token, LTPAToken.getInstance(token.toUrl()), true);
		// The cookie form is compared without the node field.
		assertSame(token, LTPAToken.getInstance(withCookie(token.toCookie())), false);
	}

	@Test
	public void urlAndCookieFormsRoundTripPlainAndEncrypted() throws Exception {
		SSOConfigure sso = ConfigureManager.getInstance().getSsoConfig();
		// The setting is changed on the shared in-memory configuration, so it stays as the test
		// leaves it, encrypted.
		sso.setSsoEncrypt(false);
		assertRoundTrips();
		sso.setSsoEncrypt(true);
		assertRoundTrips();
		// With encryption on, Base64-decoding the URL form must not reveal the user id in plain
		// text.
		String decoded = new String(Base64.decode(token().toUrl().getBytes()), "ISO-8859-1");
		assertFalse(decoded.contains("zhangsan"));
	}

	@Test
	public void theDesKeyComesFromTheConfiguredSeed() throws Exception {
		Path file = Paths.get(LTPATokenTest.class.getClassLoader().getResource("system.properties").toURI());
		byte[] shipped = Files.readAllBytes(file);
		String key = DESKeyManager.generateKey();
		// Appends a second system.sso.key line; in a properties file the later entry wins, so the
		// seed changes and the test expects a new key on the next call.
		Files.write(file, (new String(shipped, "ISO-8859-1") + "\nsystem.sso.key=another seed\n").getBytes("ISO-8859-1"));
		try {
			assertFalse(key.equals(DESKeyManager.generateKey()));
		} finally {
			// Restores the file byte for byte so other tests see the shipped seed.
			Files.write(file, shipped);
		}
	}

	@Test(expected = SSOException.class)
	public void aRequestWithoutTheCookieHasNoToken() {
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> null);
		LTPAToken.getInstance(request);
	}
}
