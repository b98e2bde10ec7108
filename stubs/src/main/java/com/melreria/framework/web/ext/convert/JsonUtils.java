/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.web.ext.convert;

import net.sf.json.JSONObject;

/**
 * 对象转为 JSON
 */
public class JsonUtils {

	/**
	 * 一条记录（bean）的 JSON 文本
	 */
	public static String getRecordJson(Object bean) {
		return JSONObject.fromObject(bean).toString();
	}
}
