/*
 * ExceptionBase subclass built from a message key, a Message, a wrapped cause, or a key with a
 * cause; LTPAToken throws it when the cookie XML cannot be parsed.
 */
package com.melreria.apportal.sso;

import com.melreria.apportal.common.message.Message;
import com.melreria.apportal.common.util.ExceptionBase;

public class LoginException extends ExceptionBase
{
	public LoginException()
	{
		super();
	}
	
	public LoginException(Exception e )
	{
		super();
		this.setException(e);
	}
	
	public LoginException(String key)
	{
		super(key);
	}
	
	public LoginException(Message msg)
	{
		super();
		this.setMessage(msg);
	}
	
	public LoginException(String key, Exception e )
	{
		super(key);
		this.setException(e);
	}
}
