/*
 * Hands out plain database connections through one lazily created locator, either from a JNDI
 * DataSource or by loading a JDBC driver and calling DriverManager. getJndiConnection and
 * getJdbcConnection take their settings from ConfigureManager's data source configuration.
 * getLogJdbcConnection reads a separate configuration from db/jdbc.properties under the key
 * "jdbc", for the log database. Every failure, including creating the InitialContext, is rethrown
 * as a DataAccessException wrapping the cause.
 */
package com.melreria.apportal.common.jdbc.conn;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.DataSourceManager;
import com.melreria.apportal.common.configuration.configure.DataSourceConfigure;
import com.melreria.apportal.common.jdbc.DataAccessException;
import com.melreria.apportal.common.util.DBConnectException;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class JDBCConnectionLocator
{
	/**
	 * Created once, when the single instance is constructed, and used for every JNDI lookup.
	 */
	private static InitialContext context = null;
	private static JDBCConnectionLocator locator = null;

	/**
	 * Looked up on the first getJndiConnection call and cached afterwards. A JNDI name changed
	 * later in the configuration is therefore not picked up.
	 */
	private static DataSource ds = null;

	private JDBCConnectionLocator()
	{
		initContext();
	}

	private static void initContext() throws DBConnectException
	{
		try {
			context = new InitialContext();
		} catch (Exception e) {
			System.out.println("ConnectionLocator initContext 初始化错误！");
			e.fillInStackTrace();
			throw new DataAccessException(e);
		}
	}

	public Connection getJndiConnection()
	{
		Connection conn = null;
		try
		{
			String jndiName = ConfigureManager.getInstance().getDataSourceConfig().getDataSourceJndi();
			if (ds == null) {
				ds = (DataSource)context.lookup(jndiName);
			}
			conn = ds.getConnection();
		} catch (Exception e) {
			System.out.println("JNDI连接异常：" + e.toString());
			e.printStackTrace();
			throw new DataAccessException(e);
		}
		return conn;
	}

	public Connection getJdbcConnection()
	{
		Connection conn = null;

		String JdbcDriver = "";
		String url = "";
		String user = "";
		String pass = "";
		try {
			JdbcDriver = ConfigureManager.getInstance().getDataSourceConfig().getJdbcDriver();
			url = ConfigureManager.getInstance().getDataSourceConfig().getUrl();
			user = ConfigureManager.getInstance().getDataSourceConfig().getUser();
			pass = ConfigureManager.getInstance().getDataSourceConfig().getPassword();

			// Loading and instantiating the driver class lets it register with DriverManager
			// before the connection is requested.
			Class.forName(JdbcDriver).newInstance();
			conn = DriverManager.getConnection(url, user, pass);
		} catch (Exception e) {
			System.out.println("普通Jdbc连接异常：" + e.toString());
			// Only the URL and user name are printed with the error.
			System.out.println("url:" + url + ";username:" + user);
			e.printStackTrace();
			throw new DataAccessException(e);
		}
		return conn;
	}

	public Connection getLogJdbcConnection()
	{
		Connection conn = null;

		DataSourceConfigure datasource = null;
		String JdbcDriver = "";
		String url = "";
		String user = "";
		String pass = "";
		try
		{
			datasource = DataSourceManager.getDataSourceConfig("db/jdbc.properties", "jdbc");

			// The start time is kept so the elapsed milliseconds can be printed once the
			// connection is open.
			long times = System.currentTimeMillis();
			System.out.println("开始获取日志数据库连接,时间为：" + times);

			JdbcDriver = datasource.getJdbcDriver();
			url = datasource.getUrl();
			user = datasource.getUser();
			pass = datasource.getPassword();

			Class.forName(JdbcDriver).newInstance();
			conn = DriverManager.getConnection(url, user, pass);
			System.out.println("成功获取数据库日志连接共用时间为：" + (System.currentTimeMillis() - times) + "毫秒");
		} catch (Exception e) {
			System.out.println("普通Jdbc日志连接异常：" + e.toString());
			System.out.println("url:" + url + ";username:" + user);
			e.printStackTrace();
			throw new DataAccessException(e);
		}
		return conn;
	}

	private static void init() throws DBConnectException
	{
		locator = new JDBCConnectionLocator();
	}

	/**
	 * The first call creates the locator, which also creates the InitialContext; later calls
	 * return the same instance.
	 */
	public static JDBCConnectionLocator getInstance()
			throws DBConnectException
	{
		if (locator == null) {
			init();
		}

		return locator;
	}
}
