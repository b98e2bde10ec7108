/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.resource.properties.service;

/**
 * 资源文件读取
 */
public interface IResourceReader {
	String getValue(String key);
}
