/*
 * Turns a flat list of Org records into a laid-out organization tree and renders it through
 * TreeConvertor. The public getTreeJson finds the top node and builds the tree by repeatedly
 * taking matching children out of the caller's list, so that list is modified. genTree then places
 * nodes on a grid in which each subtree gets a band as wide as its leaf count, with its parent
 * centered over that band.
 */
package com.melreria.apportal.common.flow.service.impl;

import com.melreria.apportal.common.flow.json.ITreeNode;
import com.melreria.apportal.common.flow.json.StyleParam;
import com.melreria.apportal.common.flow.json.TreeConstants;
import com.melreria.apportal.common.flow.json.TreeLine;
import com.melreria.apportal.common.flow.json.TreeNode;
import com.melreria.apportal.common.flow.service.IOrgViewHelper;
import com.melreria.apportal.common.flow.utils.CollectionUtils;
import com.melreria.apportal.common.flow.utils.TreeConvertor;
import com.melreria.apportal.sdk.org.domain.Org;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * helper class for organization tree view rendering 
 * <p>builds TreeNode and TreeLine objects from organizations, lays them out 
 * according to the configured StyleParam and renders them with TreeConvertor 
 */
public class OrgViewHelper implements IOrgViewHelper {

	/**
	 * Default style used when the caller passes none; one copy is shared by all instances.
	 */
	static StyleParam sp = new StyleParam();

	/**
	 * return the json string of organization tree 
	 * @param lstOrg organization list 
	 * @param style organization tree style
	 * @return
	 */
	public String getTreeJson(List lstOrg, StyleParam style) {
		// find top root organization
		if (lstOrg == null)
			return TreeConstants.SCRIPT_EMPTYARRAY;
		TreeNode root = getTreeRoot(lstOrg);
		if (style == null)
			style = sp;
		String jsonstr = getTreeJson(lstOrg, root, true, style
				.getTreeNode_width(), style.getTreeNode_height(), style
				.getTreeNode_StartLeft(), style.getTreeNode_StartTop(), style);
		return jsonstr;
	}

	private TreeNode getTreeRoot(List orgs) {
		List rootList = new ArrayList();
		boolean isroot = true;
		List rootOrgs = new ArrayList();
		// An org counts as a root when no org in the list has an id equal to its parent id. Every
		// pair is compared, so the cost grows with the square of the list size.
		for (int i = 0; i < orgs.size(); i++) {
			Org org = (Org) orgs.get(i);
			isroot = true;
			for (int j = 0; j < orgs.size(); j++) {
				Org org_compare = (Org) orgs.get(j);
				if (org_compare.getOrgId().equals(org.getParentId())) {
					isroot = false;
					break;
				}
			}
			if (isroot) {
				TreeNode root = new TreeNode(org.getOrgId(), org
						.getOrgName(), org.getParentId());
				rootList.add(root);
				rootOrgs.add(org);
			}
		}

		TreeNode root = new TreeNode(TreeConstants.TREE_ROOT_ORGPARENTID, TreeConstants.TREE_ROOT_ORGNAME, "");
		// Several roots get a synthetic parent whose id is the first root's parent id, or the root
		// constant when that is null. The root orgs are removed from the list so addChildren
		// cannot attach them a second time. With no root at all, as for an empty list, the
		// constant-id node is returned, and only orgs whose parent id equals that constant get
		// attached.
		if (rootList.size() > 1) {
			TreeNode root_1 = (TreeNode) rootList.get(0);
			root = new TreeNode(root_1.getParentId() != null ? root_1.getParentId() : TreeConstants.TREE_ROOT_ORGPARENTID, TreeConstants.TREE_ROOT_ORGNAME, TreeConstants.TREE_ROOT_ORGPARENTID);
			Set children = new HashSet();
			children.addAll(rootList);
			root.setChildren(children);
			orgs.removeAll(rootOrgs);
		} else if (rootList.size() == 1) {
			root = (TreeNode) rootList.get(0);
		}
		return root;
	}

	private String getTreeJson(List lstOrg, TreeNode root, boolean addRoot,
			int nodeWidth, int nodeHeight, int startLeft, int startTop, StyleParam style) {
		if (lstOrg == null)
			return TreeConstants.SCRIPT_EMPTYARRAY;
		// Consumes matched orgs from lstOrg; orgs never reached from the root stay in the list and
		// are left out of the output.
		addChildren(root, lstOrg);
		int leftStep = nodeWidth + style.getTreeNode_LeftStep();
		int topStep = nodeHeight + style.getTreeNode_TopStep();
		// Example: a node width of 100 and a step gap of 20 give a leftStep of 120. Three leaves
		// then give a maxWidth of 360, and a startLeft of 10 places the root at 10 + 180 - 60 - 0
		// = 130.
		int maxWidth = getAllLeafNodes(root) * leftStep;
		// node list to generate script of tree
		List nodes = new ArrayList();
		// line list to generate script of tree
		List lines = new ArrayList();
		if (addRoot) {
			int rootLeft = getNodeLeft(maxWidth, startLeft, leftStep);
			root.setLeft(rootLeft);
			root.setTop(startTop);
			root.setWidth(nodeWidth);
			root.setHeight(nodeHeight);
			nodes.add(root);
		} else {
			// Without the root, moving up one row keeps the first row of children at startTop.
			startTop = startTop - topStep;
		}
		genTree(root, addRoot, nodes, lines, startLeft, startTop, leftStep,
				topStep, maxWidth, 0, style);
		return TreeConvertor.getTreeScript(nodes, lines,
				TreeConstants.TREE_SHOWTYPE[1]);
	}

	private int genTree(ITreeNode root, boolean addRoot, List nodes,
			List lines, int startLeft, int startTop, int leftStep, int topStep,
			int maxWidth, int number, StyleParam style) {
		if (CollectionUtils.isEmpty(root.getChildren()))
			return number;
		int childrenTop = startTop + topStep;
		int childrenLeft = startLeft;
		// node set width and height
		int nodeWidth = leftStep - style.getTreeNode_LeftStep();
		int nodeHeight = topStep - style.getTreeNode_TopStep();
		// lay out the children of root
		Iterator itr = root.getChildren().iterator();

		while (itr.hasNext()) {
			TreeNode child = (TreeNode) itr.next();

			int childAllLeafNodes = getAllLeafNodes(child);
			int nextLeft = 0;

			Set cc = child.getChildren();
			// A non-leaf child is laid out recursively inside its band first and then centered
			// over it, while a leaf takes one step. In both cases the next sibling starts at the
			// right edge of that band.
			if (CollectionUtils.isNotEmpty(cc)) {
				// not leaf node
				nextLeft = childrenLeft + leftStep * childAllLeafNodes;
				// Numbers grow depth-first, and a parent takes its number only after its
				// descendants. For a child A with leaves x and y followed by a leaf B, x gets 2, y
				// gets 3, A gets 4 and B gets 5, and each line id is built from the child's
				// number.
				number++;
				number = genTree(child, true, nodes, lines, childrenLeft, childrenTop,
						leftStep, topStep, maxWidth, number, style);

				childrenLeft = getNodeLeft(leftStep * childAllLeafNodes,
						childrenLeft, leftStep);
			} else {
				nextLeft = childrenLeft + leftStep;
			}
			number++;
			child.setNumber(number);
			child.setTop(childrenTop);
			child.setLeft(childrenLeft);
			child.setWidth(nodeWidth);
			child.setHeight(nodeHeight);
			childrenLeft = nextLeft;
			if (addRoot) {
				// line
				TreeLine treeLine = new TreeLine(TreeConstants.SCRIPT_LINE_ + number, number, root
						.getId(), child.getId());
				lines.add(treeLine);
			}
			// Links are dropped only after the leaf count and the recursive call, which still need
			// them, so the flat node list carries no nested structure.
			child.setChildren(null);
			child.setParent(null);
			nodes.add(child);
		}
		return number;
	}

	private void addChildren(ITreeNode node, List children) {
		for (int i = 0; i < children.size(); i++) {
			Org org = (Org) children.get(i);
			if (node.getId().equals(org.getParentId())) {
				TreeNode child = new TreeNode(org.getOrgId(), org
						.getOrgName(), org.getParentId());
				node.addChild(child);
				// Decrementing i after the removal stops the next element from being skipped, and
				// a removed org is never matched again.
				children.remove(i--);
			}
		}
		if (CollectionUtils.isNotEmpty(node.getChildren())) {
			Iterator itr = node.getChildren().iterator();
			while (itr.hasNext()) {
				TreeNode child = (TreeNode) itr.next();
				addChildren(child, children);
			}
		}
	}

	private int getAllLeafNodes(ITreeNode node) {
		int allLeafNodes = 0;
		// A childless node counts as one leaf. A node with two leaf children and one child holding
		// three leaves therefore gives 5.
		if (CollectionUtils.isNotEmpty(node.getChildren())) {
			Iterator itr = node.getChildren().iterator();
			while (itr.hasNext()) {
				TreeNode child = (TreeNode) itr.next();
				allLeafNodes += getAllLeafNodes(child);
			}
		} else {
			allLeafNodes += 1;
			return allLeafNodes;
		}
		return allLeafNodes;
	}

	private int getNodeLeft(int maxWidth, int left, int leftStep) {
		// Centers a node of width leftStep inside a band of width maxWidth that starts at left; an
		// odd leftStep moves it one more unit to the left.
		return left + (maxWidth / 2) - (leftStep / 2) - (leftStep % 2);
	}
}
