/*
 * Checks where connections come from: the JDBC, log and pooled connections built from
 * db/jdbc.properties, a pool reload, and a JNDI connection served by a naming context defined
 * here. Each connection is proved usable by counting HM_ORG rows and is then closed.
 */
package com.melreria.apportal.common.jdbc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.DataSourceManager;
import com.melreria.apportal.common.jdbc.conn.JDBCConnectionLocator;
import com.melreria.apportal.common.jdbc.conn.POOLConnectionLocator;
import com.melreria.apportal.common.util.Globals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;

public class ConnectionLocatorTest extends DatabaseTestSupport {

	/** a naming context of this test: lookup answers what the test bound */
	public static class TestContextFactory implements InitialContextFactory {
		/**
		 * This map is shared by every context the factory returns; the JNDI test binds a MariaDB
		 * data source under test/apportal before it is looked up.
		 */
		static Map<String, Object> bound = new HashMap<String, Object>();

		public Context getInitialContext(Hashtable<?, ?> environment) {
			// Each context is a proxy: lookup answers what is bound under the string form of the
			// name, and every other method returns null.
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
					(proxy, method, args) -> "lookup".equals(method.getName()) ? bound.get(String.valueOf(args[0])) : null);
		}
	}

	static {
		// Set in a static block so the factory is in place before any InitialContext is created
		// during the tests.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestContextFactory.class.getName());
	}

	private static void assertWorks(Connection conn) throws Exception {
		try {
			assertTrue(conn.createStatement().executeQuery("SELECT COUNT(*) FROM HM_ORG").next());
		} finally {
			conn.close();
		}
	}

	@Test
	public void jdbcLogAndPooledConnectionsComeFromJdbcProperties() throws Exception {
		assertWorks(JDBCConnectionLocator.getInstance().getJdbcConnection());
		assertWorks(JDBCConnectionLocator.getInstance().getLogJdbcConnection());
		assertWorks(JdbcUtil.getConnection());
	}

	@Test
	public void reloadClosesThePreviousPool() throws Exception {
		POOLConnectionLocator old = POOLConnectionLocator.getInstance();
		assertWorks(POOLConnectionLocator.reload().getJdbcConnection());
		try {
			// After reload, the old locator must refuse with DataAccessException instead of
			// handing out connections.
			old.getJdbcConnection();
			fail("the previous pool still hands out connections");
		} catch (DataAccessException e) {
		}
	}

	@Test
	public void aConfigurationWithoutDataSourceFileHasNoConnectionSettings() {
		// With no data source file, the config object still exists but its url is null.
		assertNull(DataSourceManager.getDataSourceConfig(null, "jdbc").getUrl());
	}

	@Test
	public void jndiConnectionLooksUpTheNameUnderJdni() throws Exception {
		MariaDbDataSource ds = new MariaDbDataSource(ConfigureManager.getInstance().getDataSourceConfig().getUrl());
		ds.setUser(ConfigureManager.getInstance().getDataSourceConfig().getUser());
		ds.setPassword(ConfigureManager.getInstance().getDataSourceConfig().getPassword());
		TestContextFactory.bound.put("test/apportal", ds);
		Files.createDirectories(Paths.get("target/test-classes/db"));
		// The properties file maps jdni to the bound name; written under target/test-classes, it
		// is on the test classpath as db/jndi.properties.
		Files.write(Paths.get("target/test-classes/db/jndi.properties"), "jdni=test/apportal\n".getBytes("UTF-8"));
		String xml = new String(Files.readAllBytes(Paths.get(CONFIG)), "UTF-8");
		// Switches the connection type element from jdbc to jdni and points it at the new
		// properties file, then feeds that XML in through Globals before reloading.
		String jndiXml = xml.replace(">jdbc<", ">jdni<").replace("db/jdbc.properties", "db/jndi.properties");
		Globals.APPortalConfigPath = new ByteArrayInputStream(jndiXml.getBytes("UTF-8"));
		ConfigureManager.reload();
		try {
			assertWorks(JDBCConnectionLocator.getInstance().getJndiConnection());
		} finally {
			// Feeding back the original XML and reloading again leaves later tests with the
			// shipped JDBC setup.
			Globals.APPortalConfigPath = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			ConfigureManager.reload();
		}
	}
}
