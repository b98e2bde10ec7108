/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 改写类路径下的属性文件，其他键值保留
 */
public class PropertiesUtil {

	public static void store(String file, String key, String value) {
		store(file, new String[] { key }, new String[] { value });
	}

	public static void store(String file, String[] keys, String[] values) {
		URL url = PropertiesUtil.class.getClassLoader().getResource(file);
		if (url == null)
			throw new RuntimeException("类路径下没有属性文件 " + file);
		try {
			File f = new File(url.toURI());
			Properties p = new Properties();
			InputStream in = new FileInputStream(f);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			for (int i = 0; i < keys.length; i++) {
				if (values[i] != null)
					p.setProperty(keys[i], values[i]);
			}
			OutputStream out = new FileOutputStream(f);
			try {
				p.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("写属性文件 " + file + " 出错", e);
		} catch (java.net.URISyntaxException e) {
			throw new RuntimeException("属性文件 " + file + " 不是本地文件", e);
		}
	}
}
