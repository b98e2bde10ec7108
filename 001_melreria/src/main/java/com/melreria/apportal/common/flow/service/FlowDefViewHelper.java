/*
 * Turns a flow definition (a list of business nodes, an XML string or an XML stream) into a JSON
 * tree script that positions nodes and styles the lines between them. Each entry point loads a
 * FlowDefXmlReader and then calls getJsonStr. getJsonStr hangs the start nodes under a virtual
 * root, and buildTree grows the tree depth-first from the node and line lists. Later nodes are
 * placed under the parent that links to them first, and lines that point back up the tree are
 * marked to bend. genTree then gives each node coordinates from leaf counts, perfectTreeInfo adds
 * id and name properties, and TreeConvertor writes the script.
 */
package com.melreria.apportal.common.flow.service;

import com.melreria.apportal.common.flow.json.ITreeNode;
import com.melreria.apportal.common.flow.json.StyleParam;
import com.melreria.apportal.common.flow.json.TreeConstants;
import com.melreria.apportal.common.flow.json.TreeLine;
import com.melreria.apportal.common.flow.json.TreeNode;
import com.melreria.apportal.common.flow.json.TreeNodeProperty;
import com.melreria.apportal.common.flow.json.client.BizLine;
import com.melreria.apportal.common.flow.json.client.BizNode;
import com.melreria.apportal.common.flow.utils.CollectionUtils;
import com.melreria.apportal.common.flow.utils.TreeConvertor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FlowDefViewHelper
{

	public FlowDefViewHelper()
	{

	}

	public static String getJsonStrByFlowDef(List<BizNode> listBizNode, StyleParam styleParam)
	{
		if (styleParam == null)
		{
			styleParam = new StyleParam();// 使用默认值
		}
		// A null or empty list is replaced by the three-node sample from test_getList, so this
		// overload never returns the empty-array script for its own input.
		if (listBizNode == null || listBizNode.size() == 0)
		{
			listBizNode = test_getList();
		}
		FlowDefXmlReader reader = FlowDefXmlReader.getInstance();
		// This overload does not call parseFlowDefinition after loading the reader; the string and
		// stream overloads do.
		reader.initListBizNode(listBizNode);

		return getJsonStr(reader, styleParam);
	}

	public static String getJsonStrByFlowDef(String flowDef_String, StyleParam styleParam)
	{
		if (styleParam == null)
		{
			styleParam = new StyleParam();// 使用默认值
		}
		FlowDefXmlReader reader = FlowDefXmlReader.getInstance();
		reader.initXmlString(flowDef_String);
		reader.parseFlowDefinition();
		return getJsonStr(reader, styleParam);
	}

	public static String getJsonStrByFlowDef(InputStream flowDef_InputStream, StyleParam styleParam)
	{
		if (styleParam == null)
		{
			styleParam = new StyleParam();// 使用默认值
		}
		FlowDefXmlReader reader = FlowDefXmlReader.getInstance();
		reader.initInputStream(flowDef_InputStream);
		reader.parseFlowDefinition();
		return getJsonStr(reader, styleParam);
	}

	private static String getJsonStr(FlowDefXmlReader reader, StyleParam styleParam)
	{

		List<TreeNode> lstNode = reader.getNodes();
		List<TreeLine> lstLine = reader.getLines();

		// Without nodes there is nothing to lay out, so the empty-array script constant is
		// returned.
		if (CollectionUtils.isEmpty(lstNode))
		{
			return TreeConstants.SCRIPT_EMPTYARRAY;
		}
		System.out.print("lstLine.size()" + lstLine.size());

		// 虚拟一个root节点/
		TreeNode root = new TreeNode("root", "", "");

		// 找到开始的节点
		List<TreeNode> lstStartNode = getStartNode(lstNode);
		// Every node whose isStart is the string "true" becomes a child of the virtual root, and a
		// root-to-node line is added. This lets buildTree treat the start nodes like any other
		// child.
		if (lstStartNode.size() > 0)
		{
			for (TreeNode startNode : lstStartNode)
			{
				startNode.setLevel(1);
				root.addChild(startNode);

				// root到开始节点的连线
				TreeLine line = new TreeLine();
				line.setFrom("root");
				line.setTo(startNode.getId());
				lstLine.add(line);
			}
		}
		// Pool of nodes already placed in the tree; buildTree moves nodes here from lstNode and
		// looks here when a line points to a node that has already been placed.
		List lstNodeTemp = new ArrayList();
		buildTree(root, lstNode, lstLine, lstNodeTemp);

		// 移除自定义的root虚拟节点的连接线
		for (int i = 0; i < lstLine.size(); i++)
		{
			String fromId = lstLine.get(i).getFrom();
			if ("root".equals(fromId))
			{
				// The index steps back after a removal so the line that shifts into slot i is
				// still checked. The root lines are only needed while the tree is built and must
				// not reach the output.
				lstLine.remove(i--);
			}
		}

		// 转换为树形的JSON的文本格式

		String jsonStr = getTreeJson(lstLine, root, false, TreeConstants.TREE_NODE_WIDTH_FLOW, TreeConstants.TREE_NODE_HEIGHT_FLOW, styleParam.getTreeNode_StartLeft_Flow(),
				styleParam.getTreeNode_StartTop_Flow(), styleParam);
		System.out.print(jsonStr);
		return jsonStr;
	}

	private static List<TreeNode> getStartNode(List<TreeNode> lstNode)
	{
		List<TreeNode> lstStartNode = new ArrayList<TreeNode>();
		for (TreeNode node : lstNode)
		{
			if ("true".equals(node.getIsStart()))
			{
				lstStartNode.add(node);
			}
		}
		return lstStartNode;
	}

	// 递归组织一棵树，在此传入一个树的根节点引用/
	private static void buildTree(ITreeNode parent, List children, List<TreeLine> lstLine,
			List lstNodeTemp)
	{

		// 设置立交样式
		for (int i = 0; i < lstLine.size(); i++)
		{
			TreeLine treeLine = lstLine.get(i);
			String fromId = treeLine.getFrom();
			String toId = treeLine.getTo();

			// Only lines leaving the current parent are handled. The first such line to reach a
			// node still in the pool claims that node as this parent's child, so a node with
			// several incoming lines goes under whichever parent is visited first.
			if (parent.getId().equals(fromId))
			{
				// 如果,这条线下一个节点就是这个节点的孩子节点/
				boolean found = false;
				for (int j = 0; j < children.size(); j++)
				{// 查找孩子的引用类型
					TreeNode node = (TreeNode) children.get(j);

					if (node.getId().equals(toId))
					{ // toId的节点是parent的孩子节点
						node.setLevel(parent.getLevel() + 1);
						parent.addChild(node);// 将子节点加入到父节点中
						// The node leaves the pool, so no later parent can claim it again; that
						// keeps every node in exactly one place in the tree.
						lstNodeTemp.add(children.remove(j--));
						found = true;

						// 直走
						treeLine.setShape(TreeConstants.TREE_LINE_SHAPE[0]);
						treeLine.setPolydot(TreeConstants.TREE_LINE_POLYDOT[0]);
						break;
					}
				}
				if (!found)
				{
					// 不是孩子，有可能要画立交/
					TreeNode toObj = null;
					for (int k = 0; k < lstNodeTemp.size(); k++)
					{
						TreeNode node = (TreeNode) lstNodeTemp.get(k);
						if (node.getId().equals(toId))
						{
							toObj = node;
							break;
						}
					}
					if (toObj != null)
					{
						// The target was placed earlier. A line to the same level stays straight,
						// and a line back to a shallower level uses the bent shape. A line to a
						// deeper, already placed node keeps whatever shape it had.
						if (parent.getLevel() == toObj.getLevel())
						{
							treeLine.setShape(TreeConstants.TREE_LINE_SHAPE[0]);// 同级，直走
							treeLine.setPolydot(TreeConstants.TREE_LINE_POLYDOT[0]);
						}
						else if (parent.getLevel() > toObj.getLevel())
						{
							// 返回，要"绕",起到立交作用
							treeLine.setShape(TreeConstants.TREE_LINE_SHAPE[1]);
							treeLine.setPolydot(TreeConstants.TREE_LINE_POLYDOT[1]);
						}
					}
					else
					{
						System.out.print("\nwrong!!!");
					}
				}
			}
		}

		// 设置分支的样式/
		if (CollectionUtils.isNotEmpty(parent.getChildren())
				&& parent.getChildren().size() >= 2)
		{
			int idxCenterChild = 0;
			if (parent.getChildren().size() % 2 == 1)
			{
				idxCenterChild = (parent.getChildren().size() + 1) / 2;
			}

			int j = 0;
			for (int i = 0; i < lstLine.size(); i++)
			{
				TreeLine treeLine = lstLine.get(i);
				String fromId = treeLine.getFrom();
				String toId = treeLine.getTo();
				if (parent.getId().equals(fromId))
				{
					j++;
					if (j != idxCenterChild)
					{
						treeLine.setShape(TreeConstants.TREE_LINE_SHAPE[1]);
						treeLine.setPolydot(TreeConstants.TREE_LINE_POLYDOT[1]);
					}
				}
			}
		}

		if (CollectionUtils.isNotEmpty(parent.getChildren()))
		{
			// The recursion goes depth-first over the children just attached and passes the same
			// shrinking pool, so siblings visited later can only claim nodes that are still
			// unplaced.
			Iterator itr = parent.getChildren().iterator();
			while (itr.hasNext())
			{
				TreeNode child = (TreeNode) itr.next();
				buildTree(child, children, lstLine, lstNodeTemp);
			}
		}

	}

	/*
	 * 设置树的显示，在此生成一个JSON的树形结构，用于展现树的样式。.
	 */
	private static String getTreeJson(List lstLine, TreeNode root, boolean addRoot, int nodeWidth,
			int nodeHeight, int startLeft, int startTop, StyleParam styleParam)
	{
		int leftStep = nodeWidth + styleParam.getTreeNode_LeftStep_Flow();
		int topStep = nodeHeight + styleParam.getTreeNode_TopStep_Flow();
		// The total width is one column per leaf. For a root with children B (a leaf) and C (with
		// leaves D and E) there are 3 leaves, so 3 * leftStep.
		int maxWidth = getAllLeafNodes(root) * leftStep;

		List nodes = new ArrayList();
		if (addRoot)
		{
			int rootLeft = getNodeLeft(maxWidth, startLeft, leftStep);// 自动居中
			root.setLeft(rootLeft);
			root.setTop(startTop);
			root.setWidth(nodeWidth);
			root.setHeight(nodeHeight);
			nodes.add(root);
		}
		else
		{
			// With no drawn root, the start is moved up one row, because genTree adds topStep
			// before placing the first level; the start nodes therefore land at the given
			// startTop.
			startTop = startTop - topStep;// 第一层没有根节点
		}

		genTree(root, addRoot, nodes, startLeft, startTop, leftStep, topStep, maxWidth, 0, styleParam);
		perfectTreeInfo(nodes, lstLine);
		return TreeConvertor.getTreeScript(nodes, lstLine, TreeConstants.TREE_SHOWTYPE[0]);

	}

	/*
	 * 递归生成树的节点坐标。.
	 */
	private static void genTree(ITreeNode root, boolean addRoot, List nodes, int startLeft,
			int startTop, int leftStep, int topStep, int maxWidth, int number, StyleParam styleParam)
	{
		if (CollectionUtils.isEmpty(root.getChildren()))
		{
			return;
		}
		int childrenTop = startTop + topStep;
		int childrenLeft = startLeft;
		// The node size is recovered by taking the style gap back off the step sizes that
		// getTreeJson derived.
		int nodeWidth = leftStep - styleParam.getTreeNode_LeftStep_Flow();
		int nodeHeight = topStep - styleParam.getTreeNode_TopStep_Flow();

		// caculate children next row position;
		Iterator itr = root.getChildren().iterator();
		while (itr.hasNext())
		{
			TreeNode child = (TreeNode) itr.next();
			int childAllLeafNodes = getAllLeafNodes(child);

			int nextLeft = 0;
			Set cc = child.getChildren();
			if (CollectionUtils.isNotEmpty(cc))
			{
				// A child with descendants takes one column per leaf below it. Its subtree is laid
				// out from the current left edge first, and the child is then centred over that
				// span.
				nextLeft = childrenLeft + leftStep * childAllLeafNodes;
				number++;

				genTree(child, true, nodes, childrenLeft, childrenTop, leftStep, topStep, maxWidth,
						number, styleParam);
				childrenLeft = getNodeLeft(leftStep * childAllLeafNodes, childrenLeft, leftStep);
			}
			else
			{
				nextLeft = childrenLeft + leftStep;
			}
			number++;
			child.setNumber(number);

			// Shape 0 is drawn 10 below the row top and 40 to the right, at the oval size. Shape 2
			// is drawn 10 above the row top at the rhomb size. Any other shape uses the row
			// position and the plain node size.
			if (child.getShape().equals(TreeConstants.TREE_NODE_SHAPE[0]))
			{
				if (child.getType().equals(TreeConstants.TREE_NODE_TYPE[0]))// 类型
				{
					child.setTop(childrenTop + 10);
				}
				else
				{
					child.setTop(childrenTop + 10);
				}
				child.setLeft(childrenLeft + 40);
				child.setWidth(TreeConstants.TREE_NODE_WIDTH_FLOW_OVAL);
				child.setHeight(TreeConstants.TREE_NODE_HEIGHT_FLOW_OVAL);
			}
			else if (child.getShape().equals(TreeConstants.TREE_NODE_SHAPE[2]))
			{
				child.setTop(childrenTop - 10);
				child.setLeft(childrenLeft);
				child.setWidth(TreeConstants.TREE_NODE_WIDTH_FLOW_RHOMB);
				child.setHeight(TreeConstants.TREE_NODE_HEIGHT_FLOW_RHOMB);
			}
			else
			{
				child.setTop(childrenTop);
				child.setLeft(childrenLeft);
				child.setWidth(nodeWidth);
				child.setHeight(nodeHeight);
			}
			if (TreeConstants.TREE_DIRECTION[1].equals(styleParam.getTree_Direction()))
			{
			}
			else
			{
			}
			childrenLeft = nextLeft;

			// Children and parent are cleared only after this subtree has been laid out and its
			// leaves counted. The nodes are added to the output flat, with each child after its
			// descendants.
			child.setChildren(null);
			child.setParent(null);

			nodes.add(child);
		}
	}

	/*
	 * 通过递归，获取当前节点下面的所有叶子节点数。
	 */
	private static int getAllLeafNodes(ITreeNode node)
	{
		int allLeafNodes = 0;
		// A node without children counts as one leaf; otherwise the leaf counts of its children
		// are summed recursively.
		if (CollectionUtils.isNotEmpty(node.getChildren()))
		{
			Iterator itr = node.getChildren().iterator();
			while (itr.hasNext())
			{
				TreeNode child = (TreeNode) itr.next();
				allLeafNodes += getAllLeafNodes(child);
			}
		}
		else
		{
			allLeafNodes++;
		}
		return allLeafNodes;
	}

	private static int getNodeLeft(int maxWidth, int left, int leftStep)
	{
		// Centres one step-wide node over a span. With leftStep 150, left 0 and a span of 450, the
		// result is 0 + 225 - 75 - 0 = 150, the middle column. The modulo term moves odd step
		// widths one unit further left.
		return left + maxWidth / 2 - leftStep / 2 - leftStep % 2;
	}

	private static void perfectTreeInfo(List nodes, List lstLine)
	{
		// Line numbers continue after the node count: with 3 nodes, the first line gets number 4
		// and the id SCRIPT_LINE_ followed by 4.
		int number = nodes.size();
		for (int i = 0; i < number; i++)
		{
			TreeNode node = (TreeNode) nodes.get(i);
			List listProperty = node.getProperty();

			TreeNodeProperty nodePropertyId = new TreeNodeProperty();
			nodePropertyId.setId(TreeConstants.TreeNodeProperty_Id[0]);
			nodePropertyId.setText(TreeConstants.TreeNodeProperty_Text[0]);
			nodePropertyId.setValue(node.getId());
			listProperty.add(nodePropertyId);

			TreeNodeProperty nodePropertyName = new TreeNodeProperty();
			nodePropertyName.setId(TreeConstants.TreeNodeProperty_Id[1]);
			nodePropertyName.setText(TreeConstants.TreeNodeProperty_Text[1]);
			nodePropertyName.setValue(node.getName());
			listProperty.add(nodePropertyName);
		}
		for (int i = 0; i < lstLine.size(); i++)
		{
			TreeLine treeLine = (TreeLine) lstLine.get(i);
			number++;
			treeLine.setId(TreeConstants.SCRIPT_LINE_ + number);
			treeLine.setNumber(number);
			treeLine.setType(TreeConstants.TREE_LINE_TYPE);

			List listProperty = treeLine.getProperty();

			TreeNodeProperty linePropertyId = new TreeNodeProperty();
			linePropertyId.setId(TreeConstants.TreeLineProperty_Id[0]);
			// The line property ids come from TreeLineProperty_Id, while the display texts reuse
			// TreeNodeProperty_Text.
			linePropertyId.setText(TreeConstants.TreeNodeProperty_Text[0]);
			linePropertyId.setValue(treeLine.getId());
			listProperty.add(linePropertyId);

			TreeNodeProperty linePropertyName = new TreeNodeProperty();
			linePropertyName.setId(TreeConstants.TreeLineProperty_Id[1]);
			linePropertyName.setText(TreeConstants.TreeNodeProperty_Text[1]);
			linePropertyName.setValue(treeLine.getName());
			listProperty.add(linePropertyName);
		}

	}

	/**
	 * Builds a sample chain of three nodes: a start node, a rect node and an end rect node, linked
	 * node_1 to node_2 to node_10. Each link sets only its target id.
	 */
	private static List<BizNode> test_getList()
	{
		List<BizNode> listBizNode = new ArrayList<BizNode>();
		BizNode bizNode = new BizNode();
		bizNode.setId("node_1");
		bizNode.setName("开始");
		bizNode.setIsStart("true");
		bizNode.setShape("oval_green");
		bizNode.setUrl("t_url.html");
		bizNode.setDesc("开始了...");

		List<BizLine> lstBizLine = new ArrayList<BizLine>();
		BizLine bizLine = new BizLine();
		bizLine.setName("首先");
		bizLine.setTo("node_2");
		bizLine.setDesc("首先了...");
		lstBizLine.add(bizLine);
		bizNode.setLstBizLine(lstBizLine);
		listBizNode.add(bizNode);

		BizNode bizNode2 = new BizNode();
		bizNode2.setId("node_2");
		bizNode2.setName("信息接收填报");
		bizNode2.setShape("rect");
		bizNode2.setUrl("t_url.html");
		bizNode2.setDesc("接填...");

		List<BizLine> lstBizLine2 = new ArrayList<BizLine>();
		BizLine bizLine2 = new BizLine();
		bizLine2.setTo("node_10");
		bizLine2.setDesc("");
		lstBizLine2.add(bizLine2);
		bizNode2.setLstBizLine(lstBizLine2);
		listBizNode.add(bizNode2);

		BizNode bizNode10 = new BizNode();
		bizNode10.setId("node_10");
		bizNode10.setName("结束预警");
		bizNode10.setShape("rect");
		bizNode10.setUrl("");
		bizNode10.setDesc("结束预警了...(示例1:构造List<BizNode>方式)");
		listBizNode.add(bizNode10);
		return listBizNode;
	}

}
