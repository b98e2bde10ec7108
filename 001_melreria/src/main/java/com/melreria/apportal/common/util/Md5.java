/*
 * Computes the MD5 digest of a string's UTF-8 bytes and formats any digest as lowercase
 * hexadecimal.
 */
package com.melreria.apportal.common.util;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5
{
	private String text;

	public Md5(String text)
	{
		this.text = text;
	}

	public byte[] getDigest() throws IOException
	{
		try
		{
			return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		}
		catch (NoSuchAlgorithmException e)
		{
			// A missing MD5 provider is reported as an IOException.
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * 转为小写十六进制字符串
	 */
	public String stringify(byte[] digest)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digest.length; i++)
		{
			// The mask removes the sign extension from the shift, so byte 0xA5 becomes "a5"; a
			// 16-byte MD5 digest yields 32 characters.
			sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
			sb.append(Character.forDigit(digest[i] & 0xf, 16));
		}
		return sb.toString();
	}
}
