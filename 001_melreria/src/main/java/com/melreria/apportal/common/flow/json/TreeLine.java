/*
 * Data holder for one connecting line in a tree or flow diagram. It links a source node id to a
 * target node id and carries an ordinal number, label, shape, type and optional bend points. Its
 * lists are raw and untyped, so their element types are decided by whoever fills them.
 */
package com.melreria.apportal.common.flow.json;

import java.util.ArrayList;
import java.util.List;

/**
 * 树（流程图、组织图）中的连线
 */
public class TreeLine {
	private String id;
	/**
	 * Ordinal of the line, set by the four-argument constructor or by setNumber; it is 0
	 * otherwise.
	 */
	private int number;
	private String from;
	private String to;
	private String name;
	private String shape;
	/** 折线的拐点 */
	private List polydot;
	private String type;
	/**
	 * Starts as an empty list so callers can add properties at once, while polydot stays null
	 * until setPolydot is called.
	 */
	private List property = new ArrayList();

	public TreeLine() {
	}

	public TreeLine(String id, int number, String from, String to) {
		this.id = id;
		this.number = number;
		this.from = from;
		this.to = to;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShape() {
		return shape;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public List getPolydot() {
		return polydot;
	}
	public void setPolydot(List polydot) {
		this.polydot = polydot;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public List getProperty() {
		return property;
	}
	public void setProperty(List property) {
		this.property = property;
	}
}
