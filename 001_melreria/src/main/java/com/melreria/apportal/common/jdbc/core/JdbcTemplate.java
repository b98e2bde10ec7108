/*
 * Runs parameterized SQL queries and updates on a connection obtained from JdbcUtil. Each public
 * method prepares a statement by binding args in order, executes it, and turns rows into beans or
 * ordered column maps. Any SQLException is wrapped in DataAccessException. Statement and result
 * set are closed in finally, but the connection is handed back to JdbcUtil only while it is in
 * auto-commit mode.
 */
package com.melreria.apportal.common.jdbc.core;

import com.melreria.apportal.common.jdbc.DataAccessException;
import com.melreria.apportal.common.jdbc.JdbcUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * JDBC 查询和更新模板，连接取自 JdbcUtil
 */
public class JdbcTemplate
{
	/**
	 * 查询，每行生成一个 className 对象，复制查询结果中有的字段
	 */
	public List find(String sql, Object[] args, String[] fields, String className)
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();
		try
		{
			Class clazz = Class.forName(className);
			conn = JdbcUtil.getConnection();
			ps = prepare(conn, sql, args);
			rs = ps.executeQuery();
			Map labels = getLabels(rs.getMetaData());
			while (rs.next())
			{
				Object bean = clazz.newInstance();
				for (int i = 0; i < fields.length; i++)
				{
					// Matching ignores case because both sides are lowercased, so field "userName"
					// finds a column labelled USERNAME; a field with no matching column is skipped
					// and keeps the bean's default.
					Integer column = (Integer) labels.get(fields[i].toLowerCase());
					if (column != null)
						BeanUtils.copyProperty(bean, fields[i], rs.getObject(column.intValue()));
				}
				list.add(bean);
			}
			return list;
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}
		catch (Exception e)
		{
			// Covers failures to load the class, to instantiate it or to copy properties, and also
			// a null fields array, which fails on the first row.
			throw new DataAccessException("创建对象" + className + "出错", e);
		}
		finally
		{
			close(rs, ps, conn);
		}
	}

	/**
	 * 查询，每行一个 列名-值 的Map
	 */
	public List find(String sql, Object[] args)
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();
		try
		{
			conn = JdbcUtil.getConnection();
			ps = prepare(conn, sql, args);
			rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next())
			{
				Map row = new LinkedHashMap();
				// The LinkedHashMap keeps columns in select order; if two columns share a label,
				// the later value overwrites the earlier one but keeps the first position.
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				list.add(row);
			}
			return list;
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}
		finally
		{
			close(rs, ps, conn);
		}
	}

	/**
	 * 更新，返回影响的行数
	 */
	public int update(String sql, Object[] args)
	{
		Connection conn = null;
		PreparedStatement ps = null;
		try
		{
			conn = JdbcUtil.getConnection();
			ps = prepare(conn, sql, args);
			return ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}
		finally
		{
			close(null, ps, conn);
		}
	}

	private PreparedStatement prepare(Connection conn, String sql, Object[] args) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement(sql);
		// JDBC parameters are numbered from 1, hence i + 1; a null args array binds nothing.
		for (int i = 0; args != null && i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	private Map getLabels(ResultSetMetaData meta) throws SQLException
	{
		Map labels = new HashMap();
		for (int i = 1; i <= meta.getColumnCount(); i++)
			labels.put(meta.getColumnLabel(i).toLowerCase(), Integer.valueOf(i));
		return labels;
	}

	private void close(ResultSet rs, PreparedStatement ps, Connection conn)
	{
		try
		{
			if (rs != null)
				rs.close();
			if (ps != null)
				ps.close();
			// With auto-commit off, the connection is not released here, and closeConnection is
			// called without being passed it.
			if (conn != null && conn.getAutoCommit())
				JdbcUtil.closeConnection();
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}
	}
}
