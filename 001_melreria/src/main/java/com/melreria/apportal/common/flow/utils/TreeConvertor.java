/*
 * Converts between a flow-tree JSON document and lists of node and line beans using json-lib.
 * getTreeScript builds the document with a fixed id and name of "tree", the given showtype, a
 * count, and the "nodes" and "lines" arrays. getTreeNode and getTreeLine read those arrays back,
 * mapping each element to a TreeNode or TreeLine and its "property" array to TreeNodeProperty
 * beans. All parsing goes through parseJsonString.
 */
package com.melreria.apportal.common.flow.utils;

import com.melreria.apportal.common.flow.json.TreeLine;
import com.melreria.apportal.common.flow.json.TreeNode;
import com.melreria.apportal.common.flow.json.TreeNodeProperty;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.ObjectUtils;

public class TreeConvertor {

	public static String getTreeScript(List nodes, List lines, String showtype)
	{
		// With no nodes the document is returned as a literal string with count 0 and empty
		// arrays, even when lines are supplied.
		if (nodes == null || nodes.size() == 0) {
			return "{\"id\":\"tree\",\"name\":\"tree\",\"showtype\":\"" + showtype + "\",\"count\":0,\"nodes\":[],\"lines\":[]}";
		}

		int count = 0;

		// The count is nodes plus lines, so 4 nodes and 3 lines give 7; a null or empty lines list
		// counts only the nodes.
		if (lines != null && lines.size() > 0)
			count = nodes.size() + lines.size();
		else {
			count = nodes.size();
		}
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("id", "tree");
		jsonObject.put("name", "tree");
		jsonObject.put("showtype", showtype);
		jsonObject.put("count", Integer.valueOf(count));
		// A null lines list becomes an empty ArrayList, so the "lines" key always holds an array.
		JSONArray json_lines = JSONArray.fromObject(ObjectUtils.defaultIfNull(lines, new ArrayList()));
		jsonObject.put("lines", json_lines);
		JSONArray json_nodes = JSONArray.fromObject(ObjectUtils.defaultIfNull(nodes, new ArrayList()));
		jsonObject.put("nodes", json_nodes);
		return jsonObject.toString();
	}

	/**
	 * Returns one TreeNode per element of the "nodes" array, in array order.
	 */
	public static List getTreeNode(String jsonStr) {
		List list = new ArrayList();

		JSONObject jsonObject = parseJsonString(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("nodes");

		for (int i = 0; i < jsonArray.size(); i++) {
			// Each element is turned back into text and parsed again so that toBean receives a
			// JSONObject.
			JSONObject jObjNode = parseJsonString(jsonArray.get(i).toString());
			TreeNode treeNode = (TreeNode)JSONObject.toBean(jObjNode, TreeNode.class);
			List listProp = new ArrayList();

			Object obj = jObjNode.get("property");
			// A node without a "property" key gets an empty list rather than null.
			if (obj != null) {
				JSONArray jArrProp = jObjNode.getJSONArray("property");
				for (int j = 0; j < jArrProp.size(); j++) {
					JSONObject jObjProp = parseJsonString(jArrProp.get(j).toString());
					TreeNodeProperty prop = (TreeNodeProperty)JSONObject.toBean(jObjProp, TreeNodeProperty.class);
					listProp.add(prop);
				}
			}
			// The typed property list replaces whatever toBean set for "property".
			treeNode.setProperty(listProp);
			list.add(treeNode);
		}

		return list;
	}

	public static List getTreeLine(String jsonStr) {
		List list = new ArrayList();

		JSONObject jsonObject = parseJsonString(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("lines");

		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jObjLine = parseJsonString(jsonArray.get(i).toString());
			TreeLine treeLine = (TreeLine)JSONObject.toBean(jObjLine, TreeLine.class);
			List listProp = new ArrayList();

			// properties are read only when "property" is not a single object
			try {
				jObjLine.getJSONObject("property"); } catch (Exception e) {
				// Here "property" is read as an array, and each element is converted to a
				// TreeNodeProperty in the same way as for nodes.
				JSONArray jArrProp = jObjLine.getJSONArray("property");
				for (int j = 0; j < jArrProp.size(); j++) {
					JSONObject jObjProp = parseJsonString(jArrProp.get(j).toString());
					TreeNodeProperty prop = (TreeNodeProperty)JSONObject.toBean(jObjProp, TreeNodeProperty.class);
					listProp.add(prop);
				}
			}
			treeLine.setProperty(listProp);
			list.add(treeLine);
		}

		return list;
	}

	/**
	 * Null, empty or whitespace-only input returns null. Malformed text prints the JSONException
	 * to stderr and rethrows it to the caller.
	 */
	public static JSONObject parseJsonString(String jsonStr) {
		if (jsonStr == null || jsonStr.trim().length() == 0) {
			return null;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = JSONObject.fromObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace(System.err);
			throw e;
		}
		return jsonObject;
	}
}
