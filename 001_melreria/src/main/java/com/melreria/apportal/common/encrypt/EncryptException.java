/*
 * Runtime exception for encryption or decryption failures that carries only a text message through
 * ExceptionBase.
 */
package com.melreria.apportal.common.encrypt;

import com.melreria.apportal.common.util.ExceptionBase;

/**
 * 加密或解密出错
 */
public class EncryptException extends ExceptionBase
{
	private static final long serialVersionUID = -1986337285497356124L;

	public EncryptException(String msg)
	{
		super(msg);
	}
}
