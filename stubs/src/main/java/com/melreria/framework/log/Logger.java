/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.log;

import org.apache.commons.logging.LogFactory;

/**
 * 按类输出日志
 */
public class Logger {

	public static void error(Class clazz, String message) {
		LogFactory.getLog(clazz).error(message);
	}

	public static void info(Class clazz, String message) {
		LogFactory.getLog(clazz).info(message);
	}
}
