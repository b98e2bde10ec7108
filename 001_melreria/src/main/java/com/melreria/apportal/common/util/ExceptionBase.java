/*
 * Base runtime exception that can hold a wrapped exception and a Message, both set after
 * construction.
 */
package com.melreria.apportal.common.util;

import com.melreria.apportal.common.message.Message;

/**
 * 平台异常基类：保存原始异常和提示消息
 */
public class ExceptionBase extends RuntimeException
{
	private static final long serialVersionUID = -3411530786716325213L;

	private Throwable exception;

	private Message message;

	public ExceptionBase()
	{
		super();
	}

	public ExceptionBase(String msg)
	{
		super(msg);
	}

	public void setException(Throwable exception)
	{
		this.exception = exception;
	}

	public Throwable getCause()
	{
		// Returns only what setException stored, because no constructor passes a cause to the
		// superclass.
		return exception;
	}

	public void setMessage(Message message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		// Message text comes first, then this exception's own text, then the wrapped exception's
		// message; with no Message and no text, a wrapped "timeout" gives "timeout".
		if (message != null)
			return message.getText();
		if (super.getMessage() == null && exception != null)
			return exception.getMessage();
		return super.getMessage();
	}
}
