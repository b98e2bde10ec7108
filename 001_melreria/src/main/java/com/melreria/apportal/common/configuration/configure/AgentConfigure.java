/*
 * Mutable holder for one agent's settings: a numeric id, a name, and a host, port and context kept
 * as strings. Each value is set and read on its own, and nothing here checks any of them.
 */
package com.melreria.apportal.common.configuration.configure;

public class AgentConfigure 
{
	private Integer id;
	private String name;
	private String host;
	/**
	 * Port is a String, so callers must parse it themselves.
	 */
	private String port;
	private String context;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
}
