/*
 * Builds flat lists of TreeNode and TreeLine objects that describe a flow graph, from either an
 * XML flow definition or a list of BizNode beans. A single shared instance holds the parsed dom4j
 * document and the resulting lists. initInputStream or initXmlString stores the document,
 * parseFlowDefinition turns each node element and its line children into nodes and lines, and
 * getNodes and getLines hand the lists out. initListBizNode fills the same two lists straight from
 * the beans and never touches the document. Both sources map a client shape to a node type and
 * shape in the same way, and both attach url and desc properties in that order.
 */
package com.melreria.apportal.common.flow.service;

import com.melreria.apportal.common.flow.json.TreeConstants;
import com.melreria.apportal.common.flow.json.TreeLine;
import com.melreria.apportal.common.flow.json.TreeNode;
import com.melreria.apportal.common.flow.json.TreeNodeProperty;
import com.melreria.apportal.common.flow.json.client.BizLine;
import com.melreria.apportal.common.flow.json.client.BizNode;
import com.melreria.apportal.common.util.StringUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class FlowDefXmlReader {
	/**
	 * Parsed document shared between the init methods and parseFlowDefinition; it is null when
	 * nothing has been read or the last read failed.
	 */
	private Document doc;
	/**
	 * Results of the last parse or bean conversion. They are replaced by new list objects rather
	 * than cleared, so lists handed out earlier keep their old contents.
	 */
	private List<TreeNode> nodes;
	private List<TreeLine> lines;
	/**
	 * Lazily created shared instance; reload discards it together with any document and lists it
	 * held.
	 */
	private static FlowDefXmlReader flowDefXmlReader;

	public static FlowDefXmlReader getInstance() {
		// The instance is created on the first call only; later calls return the same object along
		// with the state left by earlier calls.
		if (flowDefXmlReader == null) {
			flowDefXmlReader = new FlowDefXmlReader();
		}
		return flowDefXmlReader;
	}

	public static void reload() {
		// Callers that fetch the instance after this start with no document and null lists, while
		// references obtained earlier still point at the old object.
		flowDefXmlReader = new FlowDefXmlReader();
	}

	private FlowDefXmlReader() {
	}

	// reader that does not resolve external entities or DTDs
	private static SAXReader createSaxReader() {
		// The three features turn off external general entities, external parameter entities and
		// the loading of external DTDs while parsing.
		SAXReader saxReader = new SAXReader();
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// The features are set one after another, so a failure prints the error and returns
			// the reader with only the features set before it applied.
			e.printStackTrace();
		}
		return saxReader;
	}

	public void initInputStream(InputStream flowDef_InputStream) {
		SAXReader saxReader = createSaxReader();
		try {
			// A read failure leaves doc null, so a later parseFlowDefinition yields empty lists
			// instead of the previous document's content.
			doc = saxReader.read(flowDef_InputStream);
		} catch (DocumentException e) {
			System.out.println("读取XML文件数据流出错！");
			e.fillInStackTrace();
			doc = null;
		}

		if (doc == null) {
			System.out.println("读取不到XML文件数据流，请重新检查！");
			return;
		}
	}

	public void initXmlString(String flowDef_String) {
		SAXReader saxReader = createSaxReader();
		try {
			// The whole string is parsed as one document; a failure again leaves doc null.
			StringReader stringReader = new StringReader(flowDef_String);
			doc = saxReader.read(stringReader);
		} catch (DocumentException e) {
			System.out.println("读取XML字符串出错！");
			e.fillInStackTrace();
			e.printStackTrace();
			doc = null;
		}

		if (doc == null) {
			System.out.println("读取不到XML字符串，请重新检查！");
			return;
		}
	}
	
	public void initListBizNode(List<BizNode> listBizNode) {
		// Null or empty input returns without assigning nodes and lines, so they keep what an
		// earlier call produced, or stay null on a fresh instance.
		if(listBizNode==null || listBizNode.size()==0){
			System.out.println("读取不到数据，请重新检查！");
			return;
		}
		
		nodes = new ArrayList<TreeNode>();
		lines = new ArrayList<TreeLine>();
		Iterator iter = listBizNode.iterator();
		while (iter.hasNext()) {
			// Each bean becomes one node, and each of its BizLine entries becomes one line whose
			// from value is the bean's own id.
			BizNode bizNode = (BizNode) iter.next();	
						
			TreeNode node = new TreeNode();
			node.setId(bizNode.getId());
			node.setName(bizNode.getName());
			String isStart =bizNode.getIsStart();
			node.setIsStart(isStart);
			String s = bizNode.getShape();
			// Mapping by client shape index: 0 gives type 0 and shape 0, 3 gives type 2 and shape
			// 0, 1 gives type 1 and shape 1, and 2 gives type 1 and shape 2. Any other value,
			// including null, falls back to type 1 and shape 1, because equals is called on the
			// constant.
			if (TreeConstants.TREE_NODE_SHAPE_CLIENT[0].equals(s)) {//任务开始
				node.setType(TreeConstants.TREE_NODE_TYPE[0]);
				node.setShape(TreeConstants.TREE_NODE_SHAPE[0]);
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[3].equals(s)) {//任务结束
				node.setType(TreeConstants.TREE_NODE_TYPE[2]);
				node.setShape(TreeConstants.TREE_NODE_SHAPE[0]);
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[1].equals(s)) {//任务流程
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[1]);				
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[2].equals(s)) {//任务判断
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[2]);				
			} else {//任务流程
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[1]);				
			}
			
			// Url is added first and desc second; toString reads the desc value at index 1, so
			// this order must be kept.
			List listNodeProperty = new ArrayList();
			TreeNodeProperty nodePropertyUrl = new TreeNodeProperty();			
			nodePropertyUrl.setId(TreeConstants.TreeNodeProperty_Id[6]);
			nodePropertyUrl.setText(TreeConstants.TreeNodeProperty_Text[1]);//url
			nodePropertyUrl.setValue(bizNode.getUrl());
			listNodeProperty.add(nodePropertyUrl);
			
			TreeNodeProperty nodePropertyDesc = new TreeNodeProperty();			
			nodePropertyDesc.setId(TreeConstants.TreeNodeProperty_Id[2]);//desc
			nodePropertyDesc.setText(TreeConstants.TreeNodeProperty_Text[2]);//desc
			nodePropertyDesc.setValue(bizNode.getDesc());
			listNodeProperty.add(nodePropertyDesc);
			
			node.setProperty(listNodeProperty);
			
			List listBizLine = bizNode.getLstBizLine();
			// A bean without lines adds nothing to lines, but its node is still added below.
			if(listBizLine!=null && listBizLine.size()>0){
				Iterator iterLine = listBizLine.iterator();
				while (iterLine.hasNext()) {
					BizLine bizLine = (BizLine) iterLine.next();
					TreeLine line = new TreeLine();
					line.setName(bizLine.getName());
					line.setFrom(bizNode.getId());
					line.setTo(bizLine.getTo());
					
					//线和its property
					List listLineProperty = new ArrayList();					
					TreeNodeProperty lineProperty = new TreeNodeProperty();			
					// Each line carries a single desc property, which toString reads at index 0.
					lineProperty.setId(TreeConstants.TreeLineProperty_Id[2]);
					lineProperty.setText(TreeConstants.TreeNodeProperty_Text[2]);//desc
					lineProperty.setValue(bizLine.getDesc());
					listLineProperty.add(lineProperty);
					
					line.setProperty(listLineProperty);	
					lines.add(line);	
				}
			}
			
			nodes.add(node);
		}
		
	}

	public void parseFlowDefinition() {
		// The lists are reset before the document check, so without a document both come back
		// empty, not null.
		nodes = new ArrayList<TreeNode>();
		lines = new ArrayList<TreeLine>();
		if (doc == null) {
			return;
		}
		// The XPath matches node elements at any depth in document order, so nested node elements
		// are flattened into the same list.
		List list = doc.selectNodes("//node");
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Element elementNode = (Element) iter.next();
			TreeNode node = new TreeNode();
						
			// A missing attribute yields null here, and the null reaches the setter unchanged.
			node.setId(elementNode.attributeValue("id"));
			node.setName(elementNode.attributeValue("name"));
			String isStart = elementNode.attributeValue("isStart");
			node.setIsStart(isStart);
			String s = elementNode.attributeValue("shape");
			if (TreeConstants.TREE_NODE_SHAPE_CLIENT[0].equals(s)) {//任务开始
				node.setType(TreeConstants.TREE_NODE_TYPE[0]);
				node.setShape(TreeConstants.TREE_NODE_SHAPE[0]);
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[3].equals(s)) {//任务结束
				node.setType(TreeConstants.TREE_NODE_TYPE[2]);
				node.setShape(TreeConstants.TREE_NODE_SHAPE[0]);
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[1].equals(s)) {//任务流程
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[1]);				
			} else if (TreeConstants.TREE_NODE_SHAPE_CLIENT[2].equals(s)) {//任务判断
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[2]);				
			} else {//任务流程
				node.setType(TreeConstants.TREE_NODE_TYPE[1]);				
				node.setShape(TreeConstants.TREE_NODE_SHAPE[1]);				
			}
			
			List listProperty = new ArrayList();
			TreeNodeProperty nodePropertyUrl = new TreeNodeProperty();			
			nodePropertyUrl.setId(TreeConstants.TreeNodeProperty_Id[6]);
			nodePropertyUrl.setText(TreeConstants.TreeNodeProperty_Text[1]);//url
			nodePropertyUrl.setValue(elementNode.attributeValue("url"));
			listProperty.add(nodePropertyUrl);
			
			TreeNodeProperty nodePropertyDesc = new TreeNodeProperty();			
			nodePropertyDesc.setId(TreeConstants.TreeNodeProperty_Id[2]);//desc
			nodePropertyDesc.setText(TreeConstants.TreeNodeProperty_Text[2]);//desc
			nodePropertyDesc.setValue(elementNode.attributeValue("desc"));
			listProperty.add(nodePropertyDesc);
			
			node.setProperty(listProperty);	

			// Only line elements directly under this node are taken. The from value comes from the
			// node's id attribute and the to value from the line's own to attribute.
			List listLine = elementNode.selectNodes("line");
			Iterator iterLine = listLine.iterator();
			while (iterLine.hasNext()) {
				Element elementLine = (Element) iterLine.next();
				TreeLine line = new TreeLine();
				line.setName(elementLine.attributeValue("name"));
				line.setFrom(elementNode.attributeValue("id"));
				line.setTo(elementLine.attributeValue("to"));
				
				//线和its property
				List listLineProperty = new ArrayList();
				TreeNodeProperty linePropertyDesc = new TreeNodeProperty();			
				linePropertyDesc.setId(TreeConstants.TreeLineProperty_Id[2]);
				linePropertyDesc.setText(TreeConstants.TreeNodeProperty_Text[2]);//desc
				linePropertyDesc.setValue(elementLine.attributeValue("desc"));
				listLineProperty.add(linePropertyDesc);
				line.setProperty(listLineProperty);	
				
				lines.add(line);
			}
			
			nodes.add(node);
		}
		
	}

	public List<TreeNode> getNodes() {
		return nodes;
	}

	public List<TreeLine> getLines() {
		return lines;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Expects nodes and lines to have been filled by a parse or a conversion first; each node
		// prints its desc property and each line prints its single property.
		Iterator iter = nodes.iterator();
		while (iter.hasNext()) {
			TreeNode node = (TreeNode) iter.next();
			sb.append(node.getId() + " " + node.getName() + " " + node.getNumber() + " Prop_desc:" //$NON-NLS-1$
					+ ((TreeNodeProperty) node.getProperty().get(1)).getValue() + "\n"); //$NON-NLS-1$
		}
		Iterator iterLine = lines.iterator();
		while (iterLine.hasNext()) {
			TreeLine treeLine = (TreeLine) iterLine.next();
			sb.append(treeLine.getName() + " " + treeLine.getTo() + " Prop_desc:" //$NON-NLS-1$
					+ ((TreeNodeProperty) treeLine.getProperty().get(0)).getValue() + "\n"); //$NON-NLS-1$
		}

		return sb.toString();
	}

	public void test() {
		List list = doc.selectNodes("//node");
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Element elementNode = (Element) iter.next();
			new TreeNode();
			Element elementProperty = (Element) elementNode
					.selectSingleNode("property");
			if (elementProperty != null) {
				String sProperty = elementProperty.getText();
				if (StringUtil.hasText(sProperty))
					;

			}
			System.out.println(doc.getName());
			System.out.println(doc.getPath());
			doc.getRootElement();
		}

	}

	public static void main(String[] args) {
		// No document is loaded here, so the parse uses whatever an earlier init call stored, and
		// the output is empty on a fresh instance.
		FlowDefXmlReader reader = FlowDefXmlReader.getInstance();
		reader.parseFlowDefinition();
		System.out.println(reader.toString());
	}

}
