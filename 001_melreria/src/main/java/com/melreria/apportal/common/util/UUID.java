/*
 * Random UUID fixed at construction and returned by toString in standard hyphenated form.
 */
package com.melreria.apportal.common.util;

/**
 * 唯一标识
 */
public class UUID
{
	private final String id = java.util.UUID.randomUUID().toString();

	public String toString()
	{
		return id;
	}
}
