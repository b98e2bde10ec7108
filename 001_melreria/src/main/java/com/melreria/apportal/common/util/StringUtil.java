/*
 * String helpers for a text check, a literal-delimiter split and Base64 decoding to a string.
 */
package com.melreria.apportal.common.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil
{
	public static boolean hasText(String str)
	{
		// Input made only of whitespace counts as having no text.
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 按字面分隔符拆分字符串，保留空的部分
	 */
	public static String[] split(String str, String delim)
	{
		if (str == null)
			return null;
		// Quoting makes delim literal, and limit -1 keeps trailing empty parts: "a|b||" split on
		// "|" gives a, b, "", "".
		return str.split(Pattern.quote(delim), -1);
	}

	public static String decodeBase64(String str)
	{
		// Both byte conversions use the platform default charset.
		return new String(Base64.decode(str.getBytes()));
	}
}
