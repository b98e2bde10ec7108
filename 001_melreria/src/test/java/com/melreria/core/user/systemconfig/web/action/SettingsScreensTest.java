/*
 * Drives the system and IP settings screens over HTTP. Each test first opens a new session and
 * posts the config password to systemConfig_toConfig.action, which unlocks the settings actions
 * for that session. Tests then read settings as JSON, post them back as forms, and check the
 * in-memory configuration, the copied APPortalConfig.xml files and the classpath properties.
 * WebAppTestSupport restores the properties per class, not per test, so later tests here see what
 * earlier ones wrote.
 */
package com.melreria.core.user.systemconfig.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melreria.apportal.WebAppTestSupport;
import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.jdbc.JdbcUtil;
import com.melreria.apportal.common.util.Globals;
import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

public class SettingsScreensTest extends WebAppTestSupport {

	private static final String PASSWORD = "apportal";

	private static JSONObject json(Answer answer) {
		// Every JSON answer must come with status 200 before it is parsed.
		assertEquals(200, answer.status);
		return JSONObject.fromObject(answer.body);
	}

	private static Path config(String app) {
		// Points at the copy under the temp webapps folder, which the screens rewrite.
		return webapps.resolve(app + "/WEB-INF/APPortalConfig.xml");
	}

	/**
	 * Flattens every top-level key of the config into name and value pairs for post; values go
	 * through getString, so numbers and booleans travel as text.
	 */
	private static String[] form(JSONObject config) {
		List<String> form = new ArrayList<String>();
		for (Iterator<?> keys = config.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			form.add(key);
			form.add(config.getString(key));
		}
		return form.toArray(new String[0]);
	}

	/** each test in a session that entered the config password */
	@Before
	public void enterConfigPassword() throws Exception {
		newSession();
		post("/apportal/systemConfig_toConfig.action", "configPassword", PASSWORD);
	}

	@Test
	public void loginEntryAsksForTheConfigPasswordUntilConfigured() throws Exception {
		// Forces the not-configured state in memory; configStatus is a public static read once
		// when Globals loads.
		Globals.configStatus = "0"; // as shipped, before the first configuration
		assertTrue(get("/apportal/login.action").body.contains("name=\"configPassword\""));
		// Cancelling the update still marks the system configured: status 1 is written to the
		// properties, and the login page then offers entry.
		assertTrue(json(post("/apportal/systemConfig_updateConfig.action", "cancle", "true")).getBoolean("success"));
		assertEquals("1", new ClassPathPropertiesReader().getValue("system.config.status"));
		assertTrue(get("/apportal/login.action").body.contains("进入系统"));
	}

	@Test
	public void configPasswordGuardsTheSettingsPage() throws Exception {
		// Drops the session the @Before method signed in, so the checks below run without the
		// password.
		newSession();
		// Without the password, getConfig omits dbPassword and each update or add action reports
		// failure.
		assertFalse(json(get("/apportal/systemConfig_getConfig.action")).has("dbPassword"));
		assertFalse(json(post("/apportal/systemConfig_updateConfig.action", "versionDesc", "x")).getBoolean("success"));
		assertFalse(json(post("/apportal/systemConfig_addAgent.action", "map.name", "x", "map.host", "x", "map.port", "1", "map.context", "x")).getBoolean("success"));
		assertFalse(json(post("/apportal/ipConfig_updateConfig.action", "ip", "127.0.0.1")).getBoolean("success"));
		assertTrue(json(post("/apportal/systemConfig_validatePass.action", "configPassword", PASSWORD)).getBoolean("success"));
		assertFalse(json(post("/apportal/systemConfig_validatePass.action", "configPassword", "x")).getBoolean("success"));
		assertTrue(post("/apportal/systemConfig_toConfig.action", "configPassword", PASSWORD).body.contains("systemConfig_updateConfig.action"));
		// A wrong password redirects to the SSO login page with a 302.
		Answer wrong = post("/apportal/systemConfig_toConfig.action", "configPassword", "x");
		assertEquals(302, wrong.status);
		assertEquals(ConfigureManager.getInstance().getSsoConfig().getSsoLoginPage(), wrong.connection.getHeaderField("Location"));
		assertTrue(json(post("/apportal/ipConfig_validatePass.action", "configPassword", PASSWORD)).getBoolean("success"));
		assertTrue(post("/apportal/ipConfig_toConfig.action", "configPassword", PASSWORD).body.contains("ipConfig_updateConfig.action"));
		// Validating or entering the password once unlocks getConfig for the rest of the session.
		assertTrue(json(get("/apportal/systemConfig_getConfig.action")).has("dbPassword"));
	}

	@Test
	public void updateConfigChangesMemoryXmlPropertiesAndPool() throws Exception {
		JSONObject config = json(get("/apportal/systemConfig_getConfig.action"));
		assertEquals("http://localhost:" + port + "/themis", config.getString("ssoGateWaySite"));
		assertEquals(50, config.getInt("concurrentNum"));

		// Appending a query parameter shows the new URL reaching both the properties file, where =
		// is escaped as \=, and the connections the pool hands out.
		String url = config.getString("dbUrl") + "?connectTimeout=5000";
		config.put("versionDesc", "APPortal 2.0");
		config.put("concurrentNum", "80");
		config.put("ssoEncrypt", "1");
		config.put("dbUrl", url);
		// The agent list is left out of the form; agents have their own add, update and delete
		// actions.
		config.remove("agentConfigureAgents");
		assertTrue(json(post("/apportal/systemConfig_updateConfig.action", form(config))).getBoolean("success"));

		config = json(get("/apportal/systemConfig_getConfig.action"));
		assertEquals("APPortal 2.0", config.getString("versionDesc"));
		assertEquals(80, config.getInt("concurrentNum"));
		assertEquals("1", config.getString("ssoEncrypt"));
		String xml = read(config("apportal"));
		assertTrue(xml.contains("<ConcurrentNum>80</ConcurrentNum>"));
		assertTrue(xml.contains("<SSOEncrypt>true</SSOEncrypt>"));
		assertTrue(read(Paths.get("target/classes/db/jdbc.properties")).contains("connectTimeout\\=5000"));
		assertEquals("1", new ClassPathPropertiesReader().getValue("system.config.status"));
		try (Connection conn = JdbcUtil.getConnection()) {
			assertTrue(conn.getMetaData().getURL().contains("connectTimeout=5000"));
		} finally {
			JdbcUtil.closeConnection();
		}

		/* the data source file stays in its folder */
		config.put("dbConfigurePathFile", "system.properties");
		config.remove("agentConfigureAgents");
		// Pointing the data source file at system.properties is refused, and no jdbc.url key
		// appears in that file.
		assertFalse(json(post("/apportal/systemConfig_updateConfig.action", form(config))).getBoolean("success"));
		assertNull(new ClassPathPropertiesReader().getValue("jdbc.url"));
	}

	@Test
	public void agentsRoundTripThroughTheXml() throws Exception {
		assertTrue(json(post("/apportal/systemConfig_addAgent.action", "map.name", "oa", "map.host", "oa.local",
				"map.port", "8081", "map.context", "oa")).getBoolean("success"));
		// The grid gives the new agent an id, which is used below to update and delete it.
		JSONObject agent = findAgent("oa");
		assertEquals("oa.local", agent.getString("host"));
		String id = agent.getString("id");
		assertTrue(read(config("apportal")).contains("<Host>oa.local</Host>"));

		assertTrue(json(post("/apportal/systemConfig_updateAgent.action", "id", id, "map.name", "oa2", "map.host", "oa2.local",
				"map.port", "8082", "map.context", "oa2")).getBoolean("success"));
		assertEquals("8082", findAgent("oa2").getString("port"));
		assertTrue(read(config("apportal")).contains("<Name>oa2</Name>"));
		// An update without an id fails.
		assertFalse(json(post("/apportal/systemConfig_updateAgent.action", "map.name", "no id")).getBoolean("success"));

		assertTrue(json(post("/apportal/systemConfig_deleteAgent.action", "delData", id)).getBoolean("success"));
		assertEquals(null, findAgent("oa2"));
		assertFalse(read(config("apportal")).contains("oa2"));
		// The shipped apportal agent survives the delete.
		assertEquals("apportal", findAgent("apportal").getString("context"));
	}

	private static JSONObject findAgent(String name) throws Exception {
		JSONObject grid = json(get("/apportal/systemConfig_listAgent.action"));
		JSONArray rows = grid.getJSONArray("rows");
		// totalCount must equal the number of rows returned, so the grid is not paged here.
		assertEquals(rows.size(), grid.getInt("totalCount"));
		for (int i = 0; i < rows.size(); i++)
			if (name.equals(rows.getJSONObject(i).getString("name")))
				return rows.getJSONObject(i);
		return null;
	}

	@Test
	public void ipConfigRewritesBothConfigsAndFailsWithoutThemis() throws Exception {
		assertEquals("localhost", json(get("/apportal/ipConfig_getConfig.action")).getString("ip"));
		// Changing the IP rewrites the gateway, logout and login-failure URLs in both the apportal
		// and themis XML, keeping the port.
		assertTrue(json(post("/apportal/ipConfig_updateConfig.action", "ip", "127.0.0.1")).getBoolean("success"));
		assertEquals("127.0.0.1", json(get("/apportal/ipConfig_getConfig.action")).getString("ip"));
		for (String app : new String[] { "apportal", "themis" }) {
			String xml = read(config(app));
			assertTrue(xml.contains("<SSOGateWaySite>http://127.0.0.1:" + port + "/themis</SSOGateWaySite>"));
			assertTrue(xml.contains("<SSOLogoutPage>http://127.0.0.1:" + port + "/themis/logout.html</SSOLogoutPage>"));
			assertTrue(xml.contains("<LoginFailurePage>http://127.0.0.1:" + port + "/themis/loginFailure.html</LoginFailurePage>"));
		}

		Path themis = config("themis"), away = themis.resolveSibling("moved.xml");
		// With the themis XML moved away the update must fail; the finally block moves it back for
		// later tests.
		Files.move(themis, away);
		try {
			assertFalse(json(post("/apportal/ipConfig_updateConfig.action", "ip", "localhost")).getBoolean("success"));
		} finally {
			Files.move(away, themis);
		}
	}
}
