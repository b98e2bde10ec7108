/*
 * Reports that re-validation is needed when UserStatusTable has no entry for the user, system and
 * session; the call passes sysId before sessionId.
 */
package com.melreria.apportal.common.util;

/**
 * 单点登录工具类
 */
public class SSOUtil
{
	/**
	 * 用户状态表中没有该会话的用户和系统时，需要重新验证
	 */
	public static boolean changeUser(String userId, String sessionId, String sysId)
	{
		return !UserStatusTable.userExist(userId, sysId, sessionId);
	}
}
