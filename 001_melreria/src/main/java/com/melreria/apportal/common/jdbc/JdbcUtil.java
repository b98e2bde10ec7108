/*
 * Keeps one pooled connection per thread. getConnection borrows a connection from
 * POOLConnectionLocator on first use and reuses it until closeConnection closes it.
 */
package com.melreria.apportal.common.jdbc;

import com.melreria.apportal.common.jdbc.conn.POOLConnectionLocator;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcUtil
{
	private static ThreadLocal<Connection> currentConnection = new ThreadLocal();

	public static Connection getConnection()
			throws SQLException
	{
		Connection conn = currentConnection.get();
		if (conn == null) {
			conn = POOLConnectionLocator.getInstance().getJdbcConnection();
			currentConnection.set(conn);
		}
		return conn;
	}

	public static void closeConnection() throws SQLException
	{
		Connection conn = currentConnection.get();
		if (conn != null) {
			conn.close();
			// Clearing the slot makes this thread's next getConnection borrow a fresh connection
			// instead of returning the closed one.
			currentConnection.set(null);
		}
	}
}
