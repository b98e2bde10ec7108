/*
 * Mutable set of layout parameters for drawing a tree: a direction, per-step left and top offsets,
 * a start position and a node size. Each offset and start value has a plain twin and a _Flow twin
 * with separate defaults. Nothing here chooses between the twins, so the drawing code must read
 * the pair it needs. Setters store values unchecked.
 */
package com.melreria.apportal.common.flow.json;

public class StyleParam {
	/**
	 * Defaults to the first TREE_DIRECTION entry, "Vertical"; the setter accepts any string, not
	 * only the two listed values.
	 */
	private String tree_Direction = TreeConstants.TREE_DIRECTION[0];
	/*树结构中：向左平移的长度*/
	private int treeNode_LeftStep = 6;
    /**
     * The flow twin steps 50 sideways against 6 for the plain layout, while both top steps below
     * start equal at 40.
     */
    private int treeNode_LeftStep_Flow = 50;
    /*树结构中：向下平移的长度*/
	private int treeNode_TopStep = 40;
    private int treeNode_TopStep_Flow = 40;
	/*树结构中：起始点位置left*/
    private int treeNode_StartLeft = 20;
    /**
     * With the defaults the plain layout begins at left 20, top 20, and the flow layout at left
     * 60, top 60.
     */
    private int treeNode_StartLeft_Flow = 60;
    /*树结构中：起始点位置top*/
    private int treeNode_StartTop = 20;
    private int treeNode_StartTop_Flow = 60;
    
    /**
     * Taken from TREE_NODE_WIDTH and TREE_NODE_HEIGHT, 90 by 30, not from the larger _FLOW sizes,
     * so a flow drawing that needs those must set them.
     */
    private int treeNode_width = TreeConstants.TREE_NODE_WIDTH;
    private int treeNode_height = TreeConstants.TREE_NODE_HEIGHT;
    
	public int getTreeNode_width() {
		return treeNode_width;
	}
	public void setTreeNode_width(int treeNode_width) {
		this.treeNode_width = treeNode_width;
	}
	public int getTreeNode_height() {
		return treeNode_height;
	}
	public void setTreeNode_height(int treeNode_height) {
		this.treeNode_height = treeNode_height;
	}
	public String getTree_Direction() {
		return tree_Direction;
	}
	public void setTree_Direction(String tree_Direction) {
		this.tree_Direction = tree_Direction;
	}
	public int getTreeNode_LeftStep() {
		return treeNode_LeftStep;
	}
	public void setTreeNode_LeftStep(int treeNode_LeftStep) {
		this.treeNode_LeftStep = treeNode_LeftStep;
	}
	public int getTreeNode_LeftStep_Flow() {
		return treeNode_LeftStep_Flow;
	}
	public void setTreeNode_LeftStep_Flow(int treeNode_LeftStep_Flow) {
		this.treeNode_LeftStep_Flow = treeNode_LeftStep_Flow;
	}
	public int getTreeNode_TopStep() {
		return treeNode_TopStep;
	}
	public void setTreeNode_TopStep(int treeNode_TopStep) {
		this.treeNode_TopStep = treeNode_TopStep;
	}
	public int getTreeNode_TopStep_Flow() {
		return treeNode_TopStep_Flow;
	}
	public void setTreeNode_TopStep_Flow(int treeNode_TopStep_Flow) {
		this.treeNode_TopStep_Flow = treeNode_TopStep_Flow;
	}
	public int getTreeNode_StartLeft() {
		return treeNode_StartLeft;
	}
	public void setTreeNode_StartLeft(int treeNode_StartLeft) {
		this.treeNode_StartLeft = treeNode_StartLeft;
	}
	public int getTreeNode_StartLeft_Flow() {
		return treeNode_StartLeft_Flow;
	}
	public void setTreeNode_StartLeft_Flow(int treeNode_StartLeft_Flow) {
		this.treeNode_StartLeft_Flow = treeNode_StartLeft_Flow;
	}
	public int getTreeNode_StartTop() {
		return treeNode_StartTop;
	}
	public void setTreeNode_StartTop(int treeNode_StartTop) {
		this.treeNode_StartTop = treeNode_StartTop;
	}
	public int getTreeNode_StartTop_Flow() {
		return treeNode_StartTop_Flow;
	}
	public void setTreeNode_StartTop_Flow(int treeNode_StartTop_Flow) {
		this.treeNode_StartTop_Flow = treeNode_StartTop_Flow;
	}
}
