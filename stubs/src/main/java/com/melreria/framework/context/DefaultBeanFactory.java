/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.context;

import com.melreria.framework.engine.SystemContext;

/**
 * 默认 bean 工厂，与 SystemContext 共用同一个 Spring 上下文
 */
public class DefaultBeanFactory {

	public static Object getBean(String name) {
		return SystemContext.getBean(name);
	}
}
