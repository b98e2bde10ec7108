/*
 * Caller-built description of one business-process node: id, name, start flag, shape, url,
 * description and a list of BizLine entries.
 */
package com.melreria.apportal.common.flow.json.client;

import java.util.List;

/**
 * 业务流程节点（由调用方构造）
 */
public class BizNode {
	private String id;
	private String name;
	private String isStart;
	private String shape;
	private String url;
	private String desc;
	/**
	 * Null until setLstBizLine is called; the getter returns the stored list itself, so changes
	 * made through it affect this node.
	 */
	private List<BizLine> lstBizLine;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIsStart() {
		return isStart;
	}
	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}
	public String getShape() {
		return shape;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public List<BizLine> getLstBizLine() {
		return lstBizLine;
	}
	public void setLstBizLine(List<BizLine> lstBizLine) {
		this.lstBizLine = lstBizLine;
	}
}
