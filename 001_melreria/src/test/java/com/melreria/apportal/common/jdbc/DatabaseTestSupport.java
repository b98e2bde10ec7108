package com.melreria.apportal.common.jdbc;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.common.util.Globals;

import java.io.FileInputStream;

import org.junit.BeforeClass;

/**
 * Tests against the real MariaDB: the shipped APPortalConfig.xml and db/jdbc.properties, and ids that
 * are new in every run, so each test finds exactly the rows it inserted.
 */
public abstract class DatabaseTestSupport {

	public static final String CONFIG = "001_melreria/src/main/webapp/WEB-INF/APPortalConfig.xml";

	/**
	 * System.nanoTime in base 36, taken once per run and used as the id prefix.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void loadConfig() throws Exception {
		// Only the first class in the JVM opens the file; later classes keep the configuration
		// already loaded.
		if (Globals.APPortalConfigPath == null) {
			Globals.APPortalConfigPath = new FileInputStream(CONFIG);
			ConfigureManager.getInstance();
		}
	}

	/** an id that no earlier run used */
	protected static String id(String name) {
		return RUN + "-" + name;
	}

	protected static void insert(String table, String columns, Object... values) {
		StringBuilder marks = new StringBuilder();
		// One placeholder per value: three values give ?,?,?.
		for (int i = 0; i < values.length; i++)
			marks.append(i == 0 ? "?" : ",?");
		new JdbcTemplate().update("INSERT INTO " + table + "(" + columns + ") VALUES (" + marks + ")", values);
	}
}
