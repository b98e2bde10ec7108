/*
 * Data holder for a node of a tree or flow diagram, with identity, display geometry, level, start
 * flag and properties. Nodes are linked into a tree by calling addChild on the parent, which
 * records the child in insertion order and sets the child's parent reference. The string parentId
 * is separate from that reference and changes only through the constructor or setParentId.
 */
package com.melreria.apportal.common.flow.json;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 树（流程图、组织图）中的节点
 */
public class TreeNode implements ITreeNode {
	private String id;
	private String name;
	private String parentId;
	private int number;
	private String type;
	private String shape;
	private int left;
	private int top;
	private int width;
	private int height;
	private int level;
	private String isStart;
	/**
	 * Starts empty, unlike children, which stays null until the first addChild or setChildren, so
	 * getChildren can return null.
	 */
	private List property = new ArrayList();
	/** 子节点，保持加入的顺序 */
	private Set children;
	private ITreeNode parent;

	public TreeNode() {
	}

	public TreeNode(String id, String name, String parentId) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
	}

	public void addChild(ITreeNode node) {
		// The set is created lazily; a LinkedHashSet keeps children in the order they were added
		// and ignores a node that is already present.
		if (children == null)
			children = new LinkedHashSet();
		children.add(node);
		// setParent runs even when the set already held the node, so re-adding a node still points
		// it back at this parent.
		node.setParent(this);
	}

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
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShape() {
		return shape;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getIsStart() {
		return isStart;
	}
	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}
	public List getProperty() {
		return property;
	}
	public void setProperty(List property) {
		this.property = property;
	}
	public Set getChildren() {
		return children;
	}
	/**
	 * Stores the given set as it is and does not set the parents of its members, unlike addChild.
	 */
	public void setChildren(Set children) {
		this.children = children;
	}
	public void setParent(ITreeNode parent) {
		this.parent = parent;
	}
}
