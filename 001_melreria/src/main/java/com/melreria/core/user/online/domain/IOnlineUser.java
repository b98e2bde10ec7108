package com.melreria.core.user.online.domain;

import java.util.Date;

// 在线用户接口
public interface IOnlineUser {
	// 在线用户ID
	String getUserId();
	// 登录时间
	Date getLoginTime();
	// 获取用户姓名
	String getUserName();
	// 获取会话ID
	String getSessionId();
	// 获取远程地址
	String getRemoteAddr();
	// 获取远程主机名
	String getRemoteHost();
}
