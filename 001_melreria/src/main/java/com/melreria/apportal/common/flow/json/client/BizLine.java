/*
 * A caller-built outgoing line of a business flow node, holding its name, the id of the node it
 * points to, and a description as plain settable strings.
 */
package com.melreria.apportal.common.flow.json.client;

/**
 * 业务流程连线（由调用方构造）
 */
public class BizLine {
	private String name;
	/** 目标节点ID */
	private String to;
	private String desc;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
