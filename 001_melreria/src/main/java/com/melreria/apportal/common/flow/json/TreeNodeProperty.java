/*
 * Holds one id, display component and value triple attached to a diagram node or line; the tests
 * read ids such as n_p_url or l_p_name with their values.
 */
package com.melreria.apportal.common.flow.json;

/**
 * 节点和连线的属性
 */
public class TreeNodeProperty {
	private String id;
	/** 属性的显示组件：span|input|textarea */
	private String text;
	private String value;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
