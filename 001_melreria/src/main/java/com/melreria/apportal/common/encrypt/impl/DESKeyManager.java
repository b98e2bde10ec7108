/*
 * Derives the shared DES key from the seed under system.sso.key in the classpath properties. The
 * seed's UTF-8 bytes are hashed with MD5, the first 8 of the 16 digest bytes are kept, and those
 * are returned Base64-encoded.
 */
package com.melreria.apportal.common.encrypt.impl;

import com.melreria.apportal.common.util.Base64;
import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;

import java.security.MessageDigest;

/**
 * DES 密钥管理：认证中心与各应用代理使用同一个密钥，
 * 因此密钥由默认属性文件中配置的种子导出，种子相同的各JVM中密钥都相同
 */
public class DESKeyManager
{
	/** 默认属性文件中密钥种子的键值 */
	private static final String SEED_KEY = "system.sso.key";

	public static String generateKey()
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(new ClassPathPropertiesReader().getValue(SEED_KEY).getBytes("UTF-8"));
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
