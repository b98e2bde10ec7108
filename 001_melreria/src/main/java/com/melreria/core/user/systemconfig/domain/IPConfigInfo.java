/*
 * Serializable holder of one server IP address string, with no check of its format.
 */
package com.melreria.core.user.systemconfig.domain;

import java.io.Serializable;

/**
 * 服务器IP配置-信息实体域对象
 */
public class IPConfigInfo implements Serializable {

	private static final long serialVersionUID = 5127401650128796431L;

	private String ip; // 服务器IP地址

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
