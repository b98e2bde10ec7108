/*
 * ExceptionBase subclass built from an identifier, a Message, a wrapped Throwable, or an
 * identifier with a Throwable; LTPAToken raises it when a token is missing or cannot be decoded.
 */
package com.melreria.apportal.sso;

import com.melreria.apportal.common.message.Message;
import com.melreria.apportal.common.util.ExceptionBase;

public class SSOException extends ExceptionBase
{
	public SSOException(Throwable pException)
	{
		super();
		this.setException(pException);
	}
	
	public SSOException(String pIdentifyNo)
	{
		super(pIdentifyNo);
	}
	
	public SSOException(String pIdentifyNo, Throwable pException)
	{
		super(pIdentifyNo);
		this.setException(pException);
	}
	
	public SSOException(Message msg)
	{
		super();
		this.setMessage(msg);
	}
	
}
