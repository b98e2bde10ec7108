package com.melreria.apportal.common.encrypt.impl;

import com.melreria.apportal.common.util.Base64;

import java.security.MessageDigest;

/**
 * DES 密钥管理：认证中心与各应用代理使用同一个密钥，
 * 因此密钥由固定的种子导出，每个JVM中都相同
 */
public class DESKeyManager
{
	private static final String SEED = "melreria.apportal.sso";

	public static String generateKey()
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(SEED.getBytes("UTF-8"));
			byte[] key = new byte[8];
			System.arraycopy(digest, 0, key, 0, key.length);
			return new String(Base64.encode(key));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
}
