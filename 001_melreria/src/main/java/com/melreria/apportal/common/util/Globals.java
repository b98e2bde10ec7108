package com.melreria.apportal.common.util;

import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;

import java.io.InputStream;

/**
 * 应用程序全局变量
 */
public class Globals
{
	/** APPortalConfig.xml 配置文件输入流 */
	public static InputStream APPortalConfigPath;

	/** 初始化配置状态：0 未配置，1 已配置 */
	public static String configStatus = new ClassPathPropertiesReader().getValue("system.config.status");
}
