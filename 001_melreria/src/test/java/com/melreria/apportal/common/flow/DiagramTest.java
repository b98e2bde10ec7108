/*
 * Checks the JSON that the flow and organisation views produce. FLOW is rendered from a string,
 * from a stream and, in a similar shape, from caller-built BizNode objects, and the result is also
 * parsed back by TreeConvertor. The helpers find, values and property pick items and property
 * values out of the parsed JSON by id.
 */
package com.melreria.apportal.common.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.melreria.apportal.common.flow.json.TreeLine;
import com.melreria.apportal.common.flow.json.TreeNode;
import com.melreria.apportal.common.flow.json.TreeNodeProperty;
import com.melreria.apportal.common.flow.json.client.BizLine;
import com.melreria.apportal.common.flow.json.client.BizNode;
import com.melreria.apportal.common.flow.service.FlowDefViewHelper;
import com.melreria.apportal.common.flow.service.impl.OrgViewHelper;
import com.melreria.apportal.common.flow.utils.TreeConvertor;
import com.melreria.apportal.sdk.org.domain.Org;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class DiagramTest {

	/**
	 * Node n2 has two lines, so the diagram holds three nodes and three lines; the 通过 line goes
	 * forward to n3 and the 退回 line returns to n1.
	 */
	static final String FLOW = "<flow>"
			+ "<node id=\"n1\" name=\"开始\" isStart=\"true\" shape=\"oval_green\" url=\"start.html\" desc=\"起点\"><line name=\"提交\" to=\"n2\" desc=\"提交审核\"/></node>"
			+ "<node id=\"n2\" name=\"审核\" shape=\"rhomb\"><line name=\"通过\" to=\"n3\"/><line name=\"退回\" to=\"n1\"/></node>"
			+ "<node id=\"n3\" name=\"结束\" shape=\"oval_red\"/>"
			+ "</flow>";

	/**
	 * Returns the first item in the nodes or lines array with the given id, or null when no item
	 * has it.
	 */
	private static JSONObject find(JSONObject tree, String kind, String id) {
		JSONArray items = tree.getJSONArray(kind);
		for (int i = 0; i < items.size(); i++)
			if (id.equals(items.getJSONObject(i).getString("id")))
				return items.getJSONObject(i);
		return null;
	}

	private static Set<String> values(JSONObject tree, String kind, String key) {
		Set<String> values = new HashSet<String>();
		JSONArray items = tree.getJSONArray(kind);
		for (int i = 0; i < items.size(); i++)
			values.add(items.getJSONObject(i).getString(key));
		return values;
	}

	/**
	 * Properties are a list of id and value objects rather than a map, so the lookup scans for the
	 * id.
	 */
	private static String property(JSONObject item, String id) {
		JSONArray properties = item.getJSONArray("property");
		for (int i = 0; i < properties.size(); i++)
			if (id.equals(properties.getJSONObject(i).getString("id")))
				return properties.getJSONObject(i).getString("value");
		return null;
	}

	/** start, decision and end laid out top-down; the line back to the start goes round */
	private static void assertFlow(String json) {
		JSONObject tree = JSONObject.fromObject(json);
		assertEquals("flow", tree.getString("showtype"));
		// count covers nodes and lines together, 3 + 3 = 6, and line ids continue after the nodes,
		// so the three lines are line_4 to line_6.
		assertEquals(6, tree.getInt("count"));
		JSONObject start = find(tree, "nodes", "n1"), decision = find(tree, "nodes", "n2"), end = find(tree, "nodes", "n3");
		assertEquals("start", start.getString("type"));
		// The shape attribute oval_green is reduced to oval, and the node marked isStart becomes
		// type start.
		assertEquals("oval", start.getString("shape"));
		assertEquals(100, start.getInt("left"));
		assertEquals(70, start.getInt("top"));
		assertEquals(20, start.getInt("width"));
		assertEquals("rhomb", decision.getString("shape"));
		// The layout runs top-down: start at top 70, decision at 130, end at 230.
		assertEquals(130, decision.getInt("top"));
		assertEquals(60, decision.getInt("height"));
		assertEquals("end", end.getString("type"));
		assertEquals(230, end.getInt("top"));
		assertEquals("start.html", property(start, "n_p_url"));
		assertEquals("起点", property(start, "n_p_desc"));
		assertEquals("开始", property(start, "n_p_name"));
		assertEquals("n1", property(start, "n_p_id"));

		// line_4 is the first line, from n1 to n2; line_6 is the last, the 退回 line from n2 back to
		// n1.
		JSONObject submit = find(tree, "lines", "line_4"), back = find(tree, "lines", "line_6");
		assertEquals("n2", submit.getString("to"));
		assertEquals("line", submit.getString("shape"));
		assertEquals("提交审核", property(submit, "l_p_desc"));
		assertEquals("提交", property(submit, "l_p_name"));
		assertEquals("n1", back.getString("to"));
		// The line back to n1 goes round as a polyline, while the forward submit line stays a
		// plain line.
		assertEquals("polyline", back.getString("shape"));
	}

	@Test
	public void flowFromXmlString() {
		assertFlow(FlowDefViewHelper.getJsonStrByFlowDef(FLOW, null));
		// Malformed XML gives the empty array instead of throwing.
		assertEquals("[]", FlowDefViewHelper.getJsonStrByFlowDef("<flow><node", null));
	}

	@Test
	public void flowFromXmlStream() throws Exception {
		assertFlow(FlowDefViewHelper.getJsonStrByFlowDef(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), null));
		assertEquals("[]", FlowDefViewHelper.getJsonStrByFlowDef(new ByteArrayInputStream("<flow><node".getBytes("UTF-8")), null));
	}

	/**
	 * Builds a node whose url is its id plus .html and, when to is given, one outgoing line named
	 * after both ends, with the node's name plus 说明 as its description.
	 */
	private static BizNode node(String id, String name, String shape, String to) {
		BizNode node = new BizNode();
		node.setId(id);
		node.setName(name);
		node.setShape(shape);
		node.setUrl(id + ".html");
		if (to != null) {
			BizLine line = new BizLine();
			line.setName(name + "→" + to);
			line.setTo(to);
			line.setDesc(name + "说明");
			node.setLstBizLine(Arrays.asList(line));
		}
		return node;
	}

	@Test
	public void flowFromBizNodes() {
		BizNode start = node("a", "申请", "oval_green", "b");
		start.setIsStart("true");
		List<BizNode> nodes = Arrays.asList(start, node("b", "审批", "rect", "c"), node("c", "归档", "oval_red", null));
		JSONObject tree = JSONObject.fromObject(FlowDefViewHelper.getJsonStrByFlowDef(nodes, null));
		// Three nodes and two lines make count 5; line_5 is the second line, from b to c.
		assertEquals(5, tree.getInt("count"));
		assertEquals("rect", find(tree, "nodes", "b").getString("shape"));
		assertEquals(100, find(tree, "nodes", "b").getInt("width"));
		assertEquals("end", find(tree, "nodes", "c").getString("type"));
		assertEquals("b.html", property(find(tree, "nodes", "b"), "n_p_url"));
		assertEquals("c", find(tree, "lines", "line_5").getString("to"));
		assertEquals("审批说明", property(find(tree, "lines", "line_5"), "l_p_desc"));
	}

	@Test
	public void emptyListFallsBackToTheSample() {
		// An empty node list yields a built-in sample diagram whose nodes run at least from node_1
		// to node_10.
		JSONObject tree = JSONObject.fromObject(FlowDefViewHelper.getJsonStrByFlowDef(new ArrayList<BizNode>(), null));
		assertEquals("开始", find(tree, "nodes", "node_1").getString("name"));
		assertNotNull(find(tree, "nodes", "node_10"));
	}

	private static Org org(String id, String name, String parentId) {
		Org org = new Org();
		org.setOrgId(id);
		org.setOrgName(name);
		org.setParentId(parentId);
		return org;
	}

	@Test
	public void orgChartWithOneRootSeveralRootsAndNone() {
		OrgViewHelper helper = new OrgViewHelper();
		// Org a has parent x, which is not in the list, so a becomes the single root at top 20,
		// with its children one level down at 90.
		JSONObject one = JSONObject.fromObject(helper.getTreeJson(
				new ArrayList(Arrays.asList(org("a", "总部", "x"), org("b", "财务", "a"), org("c", "人事", "a"))), null));
		assertEquals("org", one.getString("showtype"));
		assertEquals("总部", find(one, "nodes", "a").getString("name"));
		assertEquals(20, find(one, "nodes", "a").getInt("top"));
		assertEquals(90, find(one, "nodes", "b").getInt("top"));
		assertEquals(116, find(one, "nodes", "c").getInt("left"));
		assertEquals("a", find(one, "lines", "line_1").getString("from"));

		// Two orgs share the absent parent x, so x is added as a root named 组织机构 under
		// org_root_top_001, and c, a child of a, lands on the third level at top 160.
		JSONObject several = JSONObject.fromObject(helper.getTreeJson(
				new ArrayList(Arrays.asList(org("a", "甲", "x"), org("b", "乙", "x"), org("c", "丙", "a"))), null));
		JSONObject root = find(several, "nodes", "x");
		assertEquals("组织机构", root.getString("name"));
		assertEquals("org_root_top_001", root.getString("parentId"));
		assertEquals(160, find(several, "nodes", "c").getInt("top"));
		assertEquals(3, values(several, "lines", "id").size());
		// Each org gets exactly one incoming line: three lines, reaching a, b and c.
		assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c")), values(several, "lines", "to"));

		JSONObject twoLevels = JSONObject.fromObject(helper.getTreeJson(new ArrayList(Arrays.asList(org("r", "总部", "x"),
				org("a", "甲", "r"), org("b", "乙", "r"), org("a1", "甲一", "a"), org("a2", "甲二", "a"))), null));
		// Five orgs in one tree give four lines, and each node carries a distinct number.
		assertEquals(4, values(twoLevels, "lines", "id").size());
		assertEquals(5, values(twoLevels, "nodes", "number").size());

		JSONObject topLevel = JSONObject.fromObject(helper.getTreeJson(
				new ArrayList(Arrays.asList(org("a", "甲", null), org("b", "乙", null))), null));
		// Orgs with a null parent hang directly from an added org_root_top_001 node.
		assertEquals("组织机构", find(topLevel, "nodes", "org_root_top_001").getString("name"));
		assertEquals(new HashSet<String>(Arrays.asList("org_root_top_001")), values(topLevel, "lines", "from"));

		// A null list yields the empty array.
		assertEquals("[]", helper.getTreeJson(null, null));
	}

	@Test
	public void convertorReadsNodesAndLinesBack() {
		String json = FlowDefViewHelper.getJsonStrByFlowDef(FLOW, null);
		// Reading the JSON back gives TreeNode objects for the three nodes only.
		List nodes = TreeConvertor.getTreeNode(json);
		assertEquals(3, nodes.size());
		TreeNode start = null;
		for (Object node : nodes)
			if ("n1".equals(((TreeNode) node).getId()))
				start = (TreeNode) node;
		assertEquals("开始", start.getName());
		assertEquals("oval", start.getShape());
		assertEquals(70, start.getTop());
		assertEquals(4, start.getProperty().size());
		assertEquals("start.html", ((TreeNodeProperty) start.getProperty().get(0)).getValue());

		List lines = TreeConvertor.getTreeLine(json);
		assertEquals(3, lines.size());
		// lines keeps JSON order, so index 2 is the third line, from n2 back to n1, and its third
		// property is the name.
		TreeLine back = (TreeLine) lines.get(2);
		assertEquals("n2", back.getFrom());
		assertEquals("polyline", back.getShape());
		assertEquals("l_p_name", ((TreeNodeProperty) back.getProperty().get(2)).getId());
		assertEquals("退回", ((TreeNodeProperty) back.getProperty().get(2)).getValue());
	}
}
