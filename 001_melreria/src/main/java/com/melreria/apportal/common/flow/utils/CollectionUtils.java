/*
 * Null-aware emptiness checks: a null collection counts as empty, so isNotEmpty(null) returns
 * false.
 */
package com.melreria.apportal.common.flow.utils;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmpty(Collection collection) {
		return !isEmpty(collection);
	}
}
