/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.dao.impl;

import java.util.List;

import com.melreria.framework.dao.support.Page;

/**
 * 默认分页结果
 */
public class DefaultPage implements Page {

	private int pageNo;

	private int pageSize;

	private List result;

	private long totalCount;

	public DefaultPage(int pageNo, int pageSize, List result, long totalCount) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.result = result;
		this.totalCount = totalCount;
	}

	public List getResult() {
		return result;
	}

	public long getTotalCount() {
		return totalCount;
	}
}
