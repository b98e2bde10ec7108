/*
 * Standard-alphabet Base64 encoding and decoding of byte arrays through java.util.Base64; decode
 * rejects invalid input with IllegalArgumentException.
 */
package com.melreria.apportal.common.util;

/**
 * 标准 Base64 编码和解码
 */
public class Base64
{
	public static byte[] encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data)
	{
		return java.util.Base64.getDecoder().decode(data);
	}
}
