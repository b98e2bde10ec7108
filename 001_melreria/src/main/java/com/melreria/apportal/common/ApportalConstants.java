/*
 * Defines the portal's account-type codes as string constants, some marked @TagVar, plus two
 * non-final static settings that carry @Property defaults.
 */
package com.melreria.apportal.common;

import com.melreria.framework.constant.property.annotation.Property;
import com.melreria.framework.constant.taglib.annotation.TagVar;
import com.melreria.framework.constant.taglib.annotation.TaglibSupport;

@TaglibSupport
public class ApportalConstants {

	/**
	 * 用户账户类型：正常账号
	 */
	@TagVar
	public final static String ACCOUNT_TYPE_NORMAL = "0";

	/**
	 * 用户账户类型：游客
	 */
	public final static String ACCOUNT_TYPE_GUEST = "1";

	/**
	 * 用户账户类型：系统管理员
	 */
	@TagVar
	public final static String ACCOUNT_TYPE_SYSADMIN = "2";

	/**
	 * 用户账户类型：管理中心中心
	 */
	@TagVar
	public final static String ACCOUNT_TYPE_WEBMASTER = "3";

	/**
	 * 用户账户类型：应用管理员
	 */
	public final static String ACCOUNT_TYPE_APPADMIN = "4";

	/**
	 * 用户账户类型：组织管理员
	 */
	@TagVar
	public final static String ACCOUNT_TYPE_ORGADMIN = "5";

	@Property(defaultValue = "10")
	@TagVar
	public static int PAGESIZE_DEFAULT;
	@Property(defaultValue = "constants/message.properties")
	public static String MESSAGE_RESOURCEFILE;
}
