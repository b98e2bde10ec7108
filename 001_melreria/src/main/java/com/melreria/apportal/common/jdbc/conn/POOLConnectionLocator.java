/*
 * Wraps a c3p0 ComboPooledDataSource, configured from ConfigureManager's data source settings, and
 * hands out pooled connections. One instance is created when the class loads, and getInstance
 * returns it. reload builds a new pool from the current configuration, swaps it in, and then
 * closes the old one. A property or SQL error while building a pool is logged and rethrown as a
 * DataAccessException.
 */
package com.melreria.apportal.common.jdbc.conn;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.jdbc.DataAccessException;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POOLConnectionLocator
{
	private static POOLConnectionLocator dbPool;
	private ComboPooledDataSource dataSource;

	private static Log log = LogFactory.getFactory().getInstance(POOLConnectionLocator.class);

	// created after the logger so the constructor can log
	static {
		dbPool = new POOLConnectionLocator();
	}

	public POOLConnectionLocator() {
		String JdbcDriver = "";
		String url = "";
		String user = "";
		String pass = "";
		try
		{
			JdbcDriver = ConfigureManager.getInstance().getDataSourceConfig().getJdbcDriver();
			url = ConfigureManager.getInstance().getDataSourceConfig().getUrl();
			user = ConfigureManager.getInstance().getDataSourceConfig().getUser();
			pass = ConfigureManager.getInstance().getDataSourceConfig().getPassword();

			long times = System.currentTimeMillis();
			log.debug("数据库初始化池的开始时间为：" + times);

			this.dataSource = new ComboPooledDataSource();
			this.dataSource.setUser(user);
			this.dataSource.setPassword(pass);
			this.dataSource.setJdbcUrl(url);

			this.dataSource.setDriverClass(JdbcDriver);
			// The pool holds between 3 and 15 connections, starts with 5, and caches up to 60
			// statements. A max idle time of 0 means idle connections never expire.
			this.dataSource.setInitialPoolSize(5);
			this.dataSource.setMinPoolSize(3);
			this.dataSource.setMaxPoolSize(15);
			this.dataSource.setMaxStatements(60);
			this.dataSource.setMaxIdleTime(0);

			// A failed acquire is retried 60 times, one minute (60000 ms) apart. If every attempt
			// fails, the data source is marked broken. Connections are tested when they are
			// returned, and idle ones every 40 seconds.
			this.dataSource.setBreakAfterAcquireFailure(true);
			this.dataSource.setTestConnectionOnCheckin(true);
			this.dataSource.setAcquireRetryAttempts(60);
			this.dataSource.setAcquireRetryDelay(60000);
			this.dataSource.setIdleConnectionTestPeriod(40);

			// Connection tests query this table, which c3p0 creates if it does not exist.
			this.dataSource.setAutomaticTestTable("C3P0TestTable");

			log.debug("成功进行平台数据库连接池初始化，初始连接数：" + this.dataSource.getInitialPoolSize() + "," + this.dataSource.getNumConnections());
			log.debug("数据库初始化池的结束时间为：" + System.currentTimeMillis());
			log.debug("数据库初始化池共用时间为：" + (System.currentTimeMillis() - times) + "毫秒");
		} catch (PropertyVetoException e) {
			log.error("连接池初始化异常：" + e.toString());
			log.error("url:" + url + ";username:" + user);
			e.printStackTrace();
			throw new DataAccessException(e);
		} catch (SQLException e) {
			log.error("连接池初始化异常：" + e.toString());
			log.error("url:" + url + ";username:" + user);
			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}

	public static final POOLConnectionLocator getInstance()
	{
		return dbPool;
	}

	public static final POOLConnectionLocator reload() {
		POOLConnectionLocator oldPool = dbPool;
		// The new pool is built before the old one is closed. If the configuration fails, the
		// exception leaves the old pool current and open.
		dbPool = new POOLConnectionLocator();
		// 关闭旧连接池：空闲连接和辅助线程随之释放，借出的连接归还时关闭
		oldPool.closeConnection();
		return dbPool;
	}

	/**
	 * Callers must close the borrowed connection to hand it back to the pool;
	 * JdbcUtil.closeConnection does this for per-thread connections.
	 */
	public final Connection getJdbcConnection() {
		try {
			return this.dataSource.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}

	/**
	 * Closes the whole pool, not a single connection; reload calls it on the pool it replaces.
	 */
	public final void closeConnection() {
		this.dataSource.close();
	}
}
