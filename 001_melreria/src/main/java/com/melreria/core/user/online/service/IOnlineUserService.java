/*
 * Declares the online-user register operations, keyed by user ID: look up one user, add one from a
 * profile, remove one, count them and get the whole map.
 */
package com.melreria.core.user.online.service;

import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.online.domain.OnlineUser;

import java.util.Map;

public interface IOnlineUserService {
	
	// 根据用户ID获取在线用户信息
	public OnlineUser getUser(String userId) throws ClassCastException;
		
	// 增加用户信息
	public void addUser(IUserProfile userProfile);
	
	// 删除在线用户信息
	public void removeUser(String userId);
	
	// 在线用户总数
	public int getUserCount();
	
	// 返回在线用户列表
	public Map getUsers();

}
