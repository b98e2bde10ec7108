/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.util.web.param;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数读取
 */
public class ParamUtil {

	public static String getString(HttpServletRequest request, String name) {
		return request.getParameter(name);
	}
}
