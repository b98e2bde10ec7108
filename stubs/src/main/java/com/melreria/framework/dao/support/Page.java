/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.dao.support;

import java.util.List;

/**
 * 分页结果
 */
public interface Page {

	List getResult();

	long getTotalCount();
}
