/*
 * Groups login-related codes as string and int constants: account status, account type,
 * customization modes, system types, module-permission flags, login modes, server modes, online
 * status and login outcome. The account-type values repeat those in ApportalConstants. LoginPool
 * is a shared mutable map that Collections.synchronizedSortedMap wraps around a TreeMap, so its
 * keys must be mutually comparable and non-null, and code that iterates it must hold a
 * synchronized block on the map.
 */
package com.melreria.apportal.common;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class LoginConstants {

	// =========== 用户账户状态 ===========
	public static final String ACCOUNT_STAT_NORMAL = "0";
	/**
	 * Status codes reuse the same strings "0" to "3" as the account types below, so a value only
	 * has meaning together with the field it was compared against.
	 */
	public static final String ACCOUNT_STAT_LOCKED = "1";
	public static final String ACCOUNT_STAT_FORBID = "2";
	public static final String ACCOUNT_STAT_EXPIRED = "3";

	// =========== 用户账户类型 ===========
	public final static String ACCOUNT_TYPE_NORMAL = "0";
	public final static String ACCOUNT_TYPE_GUEST = "1";
	public final static String ACCOUNT_TYPE_SYSADMIN = "2";
	public final static String ACCOUNT_TYPE_WEBMASTER = "3";
	public final static String ACCOUNT_TYPE_APPADMIN = "4";
	public final static String ACCOUNT_TYPE_ORGADMIN = "5";
	
	// =========== 常量 ===========
	public final static String CUSTOMIZE_LOGINMODE_RESOREURL = "0";
	public static final String CUSTOMIZE_LOGINMODE_DEFAULT = "1";

		
	// =========== 常量 ===========
	public final static String CUSTOMIZE_SWITCHMODE_RESTOREURL = "0";
	public static final String CUSTOMIZE_SWITCHMODE_DEFAULT = "1";

		
	// =========== 常量 ===========
	public final static String CUSTOMIZE_RELOGINMODE_DEFAULT = "0";
	public static final String CUSTOMIZE_RELOGINMODE_LASTAPP = "1";

		
	// =========== 常量 ===========
	public final static String SYSTEM_TYPE_ADMIN = "admin";
	public final static String SYSTEM_TYPE_TEST = "test";
	public final static String SYSTEM_TYPE_DEVELOP = "develop";
	public final static String SYSTEM_TYPE_APP = "app";

		
	// =========== 需要权限控制和鉴权标志 ===========
	public final static String MODULE_NEEDRIGHT = "1";

	// =========== 不需要权限控制和鉴权标志 ===========
	public final static String MODULE_NOT_NEEDRIGHT = "0";

		
	// =========== 在线用户session池 ===========
	public static Map LoginPool = Collections
			.synchronizedSortedMap(new TreeMap());	
	// =========== 登陆模式(用户名口令，证书，或是证书+用户名口令) ===========
	public static final String LOGIN_MODE_USERIDPWD = "UserID/Password";
	public static final String LOGIN_MODE_CA = "CA";
	public static final String LOGIN_MODE_MIX = "MIX";

	// =========== 系统运行模式 ===========
	public static final String SERVER_MODE_SINGLE = "single";
	public static final String SERVER_MODE_CLUSTER = "cluster";

	// =========== 登录用户状态 ==========
	public static final int LOGINUSER_STATUS_ONLINE = 1;
	public static final int LOGINUSER_STATUS_OFFLINE = 2;

	// =========== 登录操作状态 ==========
	public static final int LOGIN_SUCCESS_STATUS = 10;

	/**
	 * Outcome codes 10 and 20 do not overlap the online and offline codes 1 and 2.
	 */
	public static final int LOGIN_FAILARE_STATUS = 20;

}
