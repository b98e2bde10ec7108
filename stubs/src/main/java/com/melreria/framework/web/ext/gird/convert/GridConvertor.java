/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.web.ext.gird.convert;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import com.melreria.framework.dao.support.Page;

/**
 * 分页结果转为表格数据 {"totalCount":n,"rows":[..]}
 */
public class GridConvertor {

	public static String getPageScript(Page page) {
		return getPageScript(page, null, null);
	}

	/**
	 * @param page 分页结果
	 * @param excludes 不输出的属性
	 * @param datePattern 日期属性的格式
	 */
	public static String getPageScript(Page page, String[] excludes, final String datePattern) {
		JsonConfig config = new JsonConfig();
		if (excludes != null)
			config.setExcludes(excludes);
		if (datePattern != null) {
			config.registerJsonValueProcessor(Date.class, new JsonValueProcessor() {
				public Object processArrayValue(Object value, JsonConfig jsonConfig) {
					return format(value);
				}

				public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
					return format(value);
				}

				private Object format(Object value) {
					return value == null ? null : new SimpleDateFormat(datePattern).format((Date) value);
				}
			});
		}
		JSONObject json = new JSONObject();
		if (page == null || page.getResult() == null) {
			json.put("totalCount", Long.valueOf(0));
			json.put("rows", new JSONArray());
		} else {
			json.put("totalCount", Long.valueOf(page.getTotalCount()));
			json.put("rows", JSONArray.fromObject(page.getResult(), config));
		}
		return json.toString();
	}
}
