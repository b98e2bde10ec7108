/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.resource.properties.service.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import com.melreria.framework.resource.properties.service.IResourceReader;

/**
 * 读取类路径下的属性文件，每次读取都取文件的当前内容
 */
public class ClassPathPropertiesReader implements IResourceReader {

	/** 默认属性文件 */
	public static String defaultFile = "system.properties";

	public String getValue(String key) {
		Properties p = new Properties();
		try {
			URL url = getClass().getClassLoader().getResource(defaultFile);
			if (url == null)
				return null;
			InputStream in = url.openStream();
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("读取属性文件 " + defaultFile + " 出错", e);
		}
		return p.getProperty(key);
	}
}
