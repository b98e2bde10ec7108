/*
 * Compiles a comma-separated URL list into patterns once; match is true when any pattern covers
 * the whole URI.
 */
package com.melreria.apportal.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * URL 匹配：逗号分隔的多个表达式，* 匹配任意字符
 */
public class UrlExpProcessor
{
	private List<Pattern> patterns = new ArrayList<Pattern>();

	public UrlExpProcessor(String expressions)
	{
		String[] exps = StringUtil.split(expressions, ",");
		for (int i = 0; i < exps.length; i++)
		{
			String exp = exps[i].trim();
			if (exp.length() > 0)
				patterns.add(Pattern.compile(Pattern.quote(exp).replace("*", "\\E.*\\Q")));
		}
	}

	public boolean match(String uri)
	{
		for (Pattern pattern : patterns)
		{
			if (pattern.matcher(uri).matches())
				return true;
		}
		return false;
	}
}
