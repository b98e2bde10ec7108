/*
 * Exception for data access failures, built from a message string, a Message object, a wrapped
 * exception, or a message with a cause, using ExceptionBase's setters.
 */
package com.melreria.apportal.common.jdbc;

import com.melreria.apportal.common.message.Message;
import com.melreria.apportal.common.util.ExceptionBase;

public class DataAccessException extends ExceptionBase
{
	public DataAccessException()
	{
	}

	public DataAccessException(Exception e)
	{
		setException(e);
	}

	public DataAccessException(String msg)
	{
		super(msg);
	}

	public DataAccessException(Message msg)
	{
		setMessage(msg);
	}

	public DataAccessException(String msg, Exception e)
	{
		super(msg);
		setException(e);
	}
}
