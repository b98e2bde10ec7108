/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.engine;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 系统上下文：Spring XML 配置（类路径下 applicationContext.xml）中的 bean
 */
public class SystemContext {

	/** 响应输出的字符集 */
	public static String charset = "UTF-8";

	private static ApplicationContext context;

	public static synchronized Object getBean(String name) {
		if (context == null)
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		return context.getBean(name);
	}
}
