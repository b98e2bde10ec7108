/*
 * Builds a DataSourceConfigure from a classpath properties file and chooses JNDI or JDBC fields by
 * the connection-type text.
 */
package com.melreria.apportal.common.configuration;

import com.melreria.apportal.common.configuration.configure.DataSourceConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DataSourceManager {
	
	public static DataSourceConfigure getDataSourceConfig(String dbPathFile, String connType){
		DataSourceConfigure datasource = new DataSourceConfigure();
		
		Properties p = loadProperties(dbPathFile);
		// The type text must match exactly: "jdni" reads the jdni key, "jdbc" reads the four
		// jdbc.* keys, and null or any other value returns the new DataSourceConfigure without
		// calling any of its setters.
		if(connType!=null && connType.equals("jdni")) {
			String jndi = p.getProperty("jdni");
			datasource.setDataSourceJndi(jndi);
			datasource.setConnectionType(connType);
			datasource.setDBConfigPathFile(dbPathFile);
		}else if (connType!=null && connType.equals("jdbc")){
			String url = p.getProperty("jdbc.url");
			String classname = p.getProperty("jdbc.driverClassName");
			String username = p.getProperty("jdbc.username");
			String password = p.getProperty("jdbc.password");
			
			datasource.setUrl(url);
			datasource.setPassword(password);
			datasource.setUser(username);
			datasource.setJdbcDriver(classname);
			datasource.setConnectionType(connType);
			datasource.setDBConfigPathFile(dbPathFile);
		}
		
		return datasource;
	}
	
	private static Properties loadProperties(String dbPathFile) {
		Properties p = new Properties();
		// A null path or a resource missing from the classpath yields empty Properties, so every
		// getProperty above returns null; read and close errors are only printed.
		InputStream in = dbPathFile == null ? null : DataSourceManager.class.getClassLoader().getResourceAsStream(dbPathFile);		
		try {
			if (in != null)
				p.load(in);
		} catch (IOException e) {
			System.out.println("在类路径下读取 " + dbPathFile + " 属性文件错误!");
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e1) {
				System.out.println("关闭 " + dbPathFile + " 错误!");
			}
		}
		return p;
	}
}
