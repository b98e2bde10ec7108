/*
 * Contract for a node in a drawable tree: its id, name, number, type and shape, its position and
 * size, and its links to children, a parent and a level.
 */
package com.melreria.apportal.common.flow.json;

import java.util.Set;

public interface ITreeNode {
	public String getId();
	public String getName();
	public int getNumber();
	public String getType();
	public String getShape();
	public int getLeft();
	public int getTop();
	public int getWidth();
	public int getHeight();

	public void addChild(ITreeNode node);
	public Set getChildren();
	public void setChildren(Set children);
	public void setParent(ITreeNode parent);
	public void setParentId(String parentId);
	public int getLevel();
	public void setLevel(int level);
}
