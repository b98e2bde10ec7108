/*
 * One user status entry keyed by user id and system id; equality and hashing ignore validateCode.
 */
package com.melreria.apportal.common.util;

/**
 * 用户状态表中的一项
 */
public class UserEntry
{
	private String userID;
	private String sysid;
	private String validateCode;

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public String getSysid()
	{
		return sysid;
	}

	public void setSysid(String sysid)
	{
		this.sysid = sysid;
	}

	public String getValidateCode()
	{
		return validateCode;
	}

	public void setValidateCode(String validateCode)
	{
		this.validateCode = validateCode;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof UserEntry))
			return false;
		UserEntry other = (UserEntry) obj;
		// Two entries that differ only in validateCode are equal, so a hash set keeps just the
		// first one added.
		return eq(userID, other.userID) && eq(sysid, other.sysid);
	}

	public int hashCode()
	{
		// Uses the same two fields as equals, with null counting as 0, so equal entries hash
		// equally.
		return (userID == null ? 0 : userID.hashCode()) * 31 + (sysid == null ? 0 : sysid.hashCode());
	}

	private static boolean eq(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
