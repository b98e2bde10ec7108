/*
 * Writes a minimal HTML page that shows one text message, titled with the message type, with the
 * key used as the CSS class of the paragraph. init must be called with the current request and
 * response before show, or show fails on a null response.
 */
package com.melreria.apportal.common.message;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 提示消息：以HTML页面的形式输出到响应中
 */
public class Message
{
	private String key;
	private String type;
	private String text;

	private HttpServletRequest request;
	private HttpServletResponse response;

	public Message(String key, String type, String text)
	{
		this.key = key;
		this.type = type;
		this.text = text;
	}

	public void init(HttpServletRequest request, HttpServletResponse response)
	{
		this.request = request;
		this.response = response;
	}

	/**
	 * 输出消息页面
	 */
	public void show()
	{
		try
		{
			// The content type is set before getWriter so that the writer encodes in UTF-8.
			response.setContentType("text/html;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.println("<html>");
			out.println("<head>");
			out.println("<title>" + type + "</title>");
			out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
			out.println("</head>");
			out.println("<body>");
			out.println("<p align=center class=\"" + key + "\">" + text + "</p>");
			out.println("</body>");
			out.println("</html>");
			out.flush();
		}
		catch (IOException e)
		{
			// Write failures are only printed, and the caller is not told.
			e.printStackTrace();
		}
	}

	public String getText()
	{
		return text;
	}
}
