/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.web.ext.msg;

import net.sf.json.JSONObject;

/**
 * 操作结果消息，toString() 输出 {"success":..,"msg":..}
 */
public class SuccessMessage {

	private boolean success;

	private String msg;

	public SuccessMessage(String msg) {
		this(true, msg);
	}

	public SuccessMessage(boolean success, String msg) {
		this.success = success;
		this.msg = msg;
	}

	public String toString() {
		JSONObject json = new JSONObject();
		json.put("success", Boolean.valueOf(success));
		json.put("msg", msg);
		return json.toString();
	}
}
