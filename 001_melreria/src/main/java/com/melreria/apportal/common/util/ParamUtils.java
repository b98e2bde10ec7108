/*
 * Returns a request parameter's raw value, or null when the request does not have it.
 */
package com.melreria.apportal.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具类
 */
public class ParamUtils
{
	public static String getParameter(HttpServletRequest request, String name)
	{
		return request.getParameter(name);
	}
}
