/*
 * Runtime exception for failures to get a database connection; it has only the no-argument
 * constructor.
 */
package com.melreria.apportal.common.util;

/**
 * 获取数据库连接出错
 */
public class DBConnectException extends ExceptionBase
{
	private static final long serialVersionUID = 4620166416164521853L;
}
