/*
 * Mutable holder for data-source settings: a JNDI name, a connection type, a config file path, and
 * the direct JDBC url, user, password and driver class name. Nothing here chooses between the JNDI
 * and direct settings or checks that any of them is set.
 */
package com.melreria.apportal.common.configuration.configure;

public class DataSourceConfigure 
{
	private String dataSourceJndi;
	private String connectionType;
	private String DBConfigPathFile;
	private String url;
	private String user;
	private String password;
	private String jdbcDriver;
	
	public String getDataSourceJndi() {
		return dataSourceJndi;
	}
	public void setDataSourceJndi(String dataSourceJndi) {
		this.dataSourceJndi = dataSourceJndi;
	}
	public String getConnectionType() {
		return connectionType;
	}
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}
	public String getDBConfigPathFile() {
		return DBConfigPathFile;
	}
	/**
	 * The parameter differs from the field only in letter case, so the assignment needs no this
	 * prefix; giving the parameter the field's exact name would turn it into a self-assignment.
	 */
	public void setDBConfigPathFile(String dBConfigPathFile) {
		DBConfigPathFile = dBConfigPathFile;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getJdbcDriver() {
		return jdbcDriver;
	}
	public void setJdbcDriver(String jdbcDriver) {
		this.jdbcDriver = jdbcDriver;
	}
}
