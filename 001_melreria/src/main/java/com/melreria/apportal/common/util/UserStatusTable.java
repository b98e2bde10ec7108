/*
 * Tracks logged-in users in a shared, synchronized map keyed by session ID, where each value is a
 * UserEntry holding a user ID, a sysid and an optional validate code. addUser and removeUser parse
 * pipe-separated messages, and the lookups read by session ID. Changes to the table replace
 * updateTime with a new UUID string.
 */
package com.melreria.apportal.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用户的状态表
 */
public class UserStatusTable
{
	private static Map users = Collections.synchronizedMap(new HashMap());

	private static String updateTime;

	static Log log = LogFactory.getLog(UserStatusTable.class);

	/**
	 *增加用户的信息
	 * @param msg 用户ID|用户sysID|sessionID
	 */
	public static void addUser(String msg)
	{
		String[] str = StringUtil.split(msg, "|");
		if (str != null && str.length >= 3)
		{
			// The third field is the key: "u1|s1|abc" stores userID u1 and sysid s1 under "abc",
			// updating an existing entry in place.
			UserEntry oldEntry = (UserEntry) users.get(str[2]);
			if (oldEntry == null)
			{
				oldEntry = new UserEntry();
				oldEntry.setSysid(str[1]);
				oldEntry.setUserID(str[0]);

				users.put(str[2], oldEntry);
			}
			else
			{
				oldEntry.setSysid(str[1]);
				oldEntry.setUserID(str[0]);
			}
			// Re-adding with only three fields keeps any earlier validate code.
			if (str.length == 4)
			{
				oldEntry.setValidateCode(str[3]);
			}
		}
		// Runs even when msg has fewer than three fields.
		updateTime = new UUID().toString();
	}

	/**
	 * 删除用户的信息
	 * @param msg 用户ID|用户sysID|sessionID
	 */
	public static void removeUser(String msg)
	{
		String[] str = StringUtil.split(msg, "|");
		if (str != null && str.length >= 3)
		{
			users.remove(str[2]);
			updateTime = new UUID().toString();
		}
	}

	public static boolean userExist(String user, String sysid, String sessionid)
	{
		UserEntry entry = new UserEntry();
		entry.setSysid(sysid);
		entry.setUserID(user);
		// Only user and sysid are set on the probe, and UserEntry.equals decides whether it
		// matches the stored entry.
		return entry.equals(users.get(sessionid));
	}
	
	public static String getUserId(String sessionid){
		UserEntry entry = (UserEntry) users.get(sessionid);
		if(entry == null){
			return null;
		}
		else{
			return entry.getUserID();
		}
	}
	public static String getValidateCode(String sessionid){
		UserEntry entry = (UserEntry) users.get(sessionid);
		if(entry == null){
			return null;
		}
		else{
			return entry.getValidateCode();
		}
	}

	public static String getUpdateTime()
	{
		return updateTime;
	}

}
