/*
 * Serializable record of one online user: id, name, login time, session id, and the client's
 * remote address and host.
 */
package com.melreria.core.user.online.domain;

import java.io.Serializable;
import java.util.Date;

// 在线用户
public class OnlineUser implements IOnlineUser, Serializable {
	/**
	 * Kept fixed so serialized instances stay readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = -2209574453516146217L;
	private String userId;
	/**
	 * Stored and returned by reference, so changing the Date passed in or returned also changes
	 * this record.
	 */
	private Date loginTime;
	private String userName;
	private String sessionId;
	private String remoteAddr;
	private String remoteHost;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Date getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getRemoteAddr() {
		return remoteAddr;
	}
	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}
	public String getRemoteHost() {
		return remoteHost;
	}
	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}
}
