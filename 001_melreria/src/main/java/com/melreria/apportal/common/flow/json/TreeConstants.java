/*
 * Shared constants for building tree and flow diagrams: root labels, direction and show-type
 * names, script prefixes and empty literals, property keys, node and line types and shapes, and
 * default node sizes. Several arrays run in parallel, so their order carries meaning.
 */
package com.melreria.apportal.common.flow.json;

import java.util.ArrayList;
import java.util.List;

public class TreeConstants {
	public static final String TREE_ROOT_ORGNAME = "组织机构";
	public static final String TREE_ROOT_ORGPARENTID = "org_root_top_001";

	/**
	 * Index 0 of each array is its default choice; StyleParam starts its direction at index 0,
	 * "Vertical".
	 */
	public static final String TREE_DIRECTION[] = {"Vertical","Horizontal"};
	public static final String TREE_SHOWTYPE[] = {"flow","org"};
	public static final String SCRIPT_EMPTYOBJECT = "{}";
	public static final String SCRIPT_EMPTYARRAY = "[]";
	public static final String SCRIPT_LINE_ = "line_";
	public static final String SCRIPT_NODE_ = "node_";
	public static final String TreeNodeProperty_Id[] = {"n_p_id","n_p_name","n_p_desc","n_p_bizid","n_p_bizname","n_p_bizdesc","n_p_url"};
	public static final String TreeLineProperty_Id[] = {"l_p_id","l_p_name","l_p_desc"};
	/**节点文字显示的形式，可选span|input|textarea这三类组件形展示节点文字*/
	public static final String TreeNodeProperty_Text[] = {"span","input","textarea"};
	public static final String TREE_NODE_TYPE[] = {"start","node","end"};
	public static final String TREE_LINE_TYPE  = "line";
	public static final String TREE_NODE_SHAPE[] = {"oval","rect","rhomb"};
	/**
	 * Four entries against three in TREE_NODE_SHAPE, so only indexes 1 and 2 line up, and the oval
	 * shape becomes two client shapes.
	 */
	public static final String TREE_NODE_SHAPE_CLIENT[] = {"oval_green","rect","rhomb","oval_red"};
	public static final String TREE_LINE_SHAPE[] = {"line","polyline"};
	/**
	 * Pairs by index with TREE_LINE_SHAPE: null for a straight line, a list for a polyline. The
	 * array is final, but its slots and the one shared list can still be changed by any caller.
	 */
	public static final List[] TREE_LINE_POLYDOT = {null,new ArrayList()};
	/**画布中node结点的默认宽度*/
	public static final int TREE_NODE_WIDTH = 90;
	/**
	 * Flow-specific sizes: the plain default is 100 by 40, a rhomb 100 by 60, an oval 20 by 20.
	 */
	public static final int TREE_NODE_WIDTH_FLOW = 100;
	public static final int TREE_NODE_WIDTH_FLOW_RHOMB = 100;
	public static final int TREE_NODE_WIDTH_FLOW_OVAL = 20;
	/**画布中node结点的默认高度*/
	public static final int TREE_NODE_HEIGHT = 30;
	public static final int TREE_NODE_HEIGHT_FLOW = 40;
	public static final int TREE_NODE_HEIGHT_FLOW_RHOMB = 60;
	public static final int TREE_NODE_HEIGHT_FLOW_OVAL = 20;
}
