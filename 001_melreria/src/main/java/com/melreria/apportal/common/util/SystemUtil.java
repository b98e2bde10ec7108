/*
 * Keeps a per-thread map of named attributes; each thread gets its own HashMap on first use.
 */
package com.melreria.apportal.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前线程变量
 */
public class SystemUtil
{
	private static ThreadLocal<Map<String, Object>> attributes = new ThreadLocal<Map<String, Object>>()
	{
		protected Map<String, Object> initialValue()
		{
			return new HashMap<String, Object>();
		}
	};

	public static void setCurThreadAttribute(String name, Object value)
	{
		attributes.get().put(name, value);
	}

	public static Object getCurThreadAttribute(String name)
	{
		return attributes.get().get(name);
	}

	public static void removeCurThreadAttribute(String name)
	{
		attributes.get().remove(name);
	}

	public static void removeCurThreadAllAttribute()
	{
		// Drops the whole map, and the next access on this thread starts a new empty one;
		// otherwise values stay with the thread until removed.
		attributes.remove();
	}
}
