/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.util.web.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * 向响应输出文本
 */
public class ServletUtil {

	public static void sendJson(HttpServletResponse response, String charset, String json) throws IOException {
		send(response, "application/json", charset, json);
	}

	public static void sendMessage(HttpServletResponse response, String charset, String message) throws IOException {
		send(response, "text/plain", charset, message);
	}

	private static void send(HttpServletResponse response, String contentType, String charset, String text)
			throws IOException {
		response.setContentType(contentType + ";charset=" + charset);
		PrintWriter out = response.getWriter();
		if (text != null)
			out.print(text);
		out.flush();
	}
}
