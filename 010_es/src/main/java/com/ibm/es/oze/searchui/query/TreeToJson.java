package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.SiapiException;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.lucene.queryParser.core.nodes.AnyQueryNode;
import org.apache.lucene.queryParser.core.nodes.BooleanQueryNode;
import org.apache.lucene.queryParser.core.nodes.BoostQueryNode;
import org.apache.lucene.queryParser.core.nodes.GroupQueryNode;
import org.apache.lucene.queryParser.core.nodes.ModifierQueryNode;
import org.apache.lucene.queryParser.core.nodes.OrQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricRangeQueryNode;
import org.apache.lucene.queryParser.core.nodes.ProximityQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 *          This class processes the query tree of a structured query and parses
 *          it into a json format
 */
public class TreeToJson {
	/**
	 * Running counter shared by both traversals; it must be 0 when a traversal starts.
	 */
	private int nodeCount = 0;
	private int leafCount = 0;
	private StringBuffer jsonText = new StringBuffer("");
	private QueryNode node;
	private QueryNode optionNode;
	private SiapiQueryTreeBuilder treeBuilder;
	private Locale locale;
	private SiapiHelper helper;
	public static final String QUERYTREE_FIELDTYPE_OPTION = "querytree.fieldtype.option";
	public static final String QUERYTREE_CONJUNCTIONTYPE_OR = "querytree.conjunctionType.or";
	public static final String QUERYTREE_CONJUNCTIONTYPE_AND = "querytree.conjunctionType.and";
	public static final String QUERYTREE_CONJUNCTIONTYPE_MODIFIER = "querytree.conjunctionType.modifier";

	/**
	 * constructor of the TreeToJson class Sets the node, locale and
	 * helper to null
	 */
	public TreeToJson() {
		// A null option node means no node is flagged as an option.
		setNode(null);
		setLocale(null);
		setHelper(null);
	}

	/**
	 * constructor without an option node
	 * 
	 * @param tree
	 *            the query node for which this class will create the json
	 *            object
	 * @param tb
	 *            query tree builder used to retrieve various information on the
	 *            tree
	 */
	public TreeToJson(QueryNode tree, SiapiQueryTreeBuilder tb, Locale locale, SiapiHelper helper) {
		this();
		setNode(tree);
		setTreeBuilder(tb);
		setOptionNode(null);
		setLocale(locale);
		setHelper(helper);
	}

	/**
	 * this is a constructor that can be used if there are option nodes that
	 * need to be identified
	 * 
	 * @param tree
	 *            the query node for which this class will create the json
	 *            object
	 * @param tb
	 *            query tree builder used to retrieve various information on the
	 *            tree
	 * @param optionNode
	 *            the option node
	 * @param locale
	 *            locale
	 * @param helper
	 *            SIAPI helper
	 */
	public TreeToJson(QueryNode tree, SiapiQueryTreeBuilder tb, QueryNode optionNode, Locale locale, SiapiHelper helper) {
		this();
		setNode(tree);
		setTreeBuilder(tb);
		setOptionNode(optionNode);
		setLocale(locale);
		setHelper(helper);

	}

	/**
	 * this is almost a wrapper method that returns the json string of the
	 * instance
	 * 
	 * @return the json string for this object
	 */
	public String getJsonString() {
		jsonText.setLength(0);
		this.leafCount = 0;
		try {
			createJsonString(this.getNode(), treeBuilder);
		} catch (SiapiException e) {
			e.printStackTrace();
		}
		// Reset so a later getNodeById numbers from 0. On SiapiException the text built so far is
		// returned. jsonText and leafCount are cleared at the start of each call.
		this.nodeCount = 0;
		return jsonText.toString();
	}

	/**
	 * returns a query node for the given id
	 * 
	 * @param id
	 *            the id of the node in the tree
	 * @return the query node with the specified id
	 */
	public QueryNode getNodeById(int id) {
		// The search relies on nodeCount starting at 0, so it is reset for the next lookup.
		QueryNode targetNode = getTargetNode(this.getNode(), id);
		this.nodeCount = 0;
		return targetNode;
	}

	/**
	 * recursive method that iterates through the tree and returns the first
	 * node to match the id
	 * 
	 * @param inputNode
	 *            the node from which the method starts
	 * @param targetNodeId
	 *            the node id
	 * @return the query Node that matches the same id as the id that has been
	 *         entered
	 */
	private QueryNode getTargetNode(QueryNode inputNode, int targetNodeId) {
		// Ids are assigned in post-order: children before their parent. AnyQueryNode,
		// ProximityQueryNode, BoostQueryNode and ParametricRangeQueryNode count as single nodes,
		// and their children are not visited. Example: AND(a, b) numbers a=0, b=1, AND=2. An id of
		// -1 never matches.
		if (inputNode != null && targetNodeId != -1) {
			QueryNode returnNode;
			if (!inputNode.isLeaf() && !(inputNode instanceof AnyQueryNode) && !(inputNode instanceof ProximityQueryNode)
					&& !(inputNode instanceof BoostQueryNode) && !(inputNode instanceof ParametricRangeQueryNode)) {
				for (int i = 0; i < inputNode.getChildren().size(); i++) {
					returnNode = getTargetNode(inputNode.getChildren().get(i), targetNodeId);
					if (returnNode != null)
						return returnNode;
				} // end for
			} // end if

			// Group nodes get no id, matching createJsonString, which also skips them in the
			// count.
			if (inputNode instanceof GroupQueryNode) {
				return null;
			}
			if (this.nodeCount == targetNodeId) {
				return inputNode;
			}
			this.nodeCount++;
			return null;
		}
		return null;

	}

	/**
	 * build Json format structure using recursion
	 * 
	 * @param node
	 *            root node
	 * @param treeBuilder
	 *            SIAPI query tree builder
	 * @throws SiapiException
	 *             internal SIAPI error occurred
	 */
	private void createJsonString(QueryNode node, SiapiQueryTreeBuilder treeBuilder) throws SiapiException {
		if (node == null)
			return;
		String objectTypeText;
		int numHits;
		UUID uuid;
		// These four node types are rendered as leaves even when they have children.
		if (!node.isLeaf() && !(node instanceof AnyQueryNode) && !(node instanceof ProximityQueryNode)
				&& !(node instanceof BoostQueryNode) && !(node instanceof ParametricRangeQueryNode)) {
			// Stays empty for conjunction types not matched below.
			objectTypeText = "";
			uuid = treeBuilder.getUUID(node);
			numHits = treeBuilder.getCount(node);
			boolean hasOption = false;

			// Flags the node when it is the option node or lies beneath it.
			if (getOptionNode() != null && isOptionNode(node, getOptionNode(), false)) {
				hasOption = true;
			}

			/*
			 * A GroupQueryNode only wraps its first child, so that child
			 * is processed in its place
			 */
			if (node instanceof GroupQueryNode) {
				createJsonString(node.getChildren().get(0), treeBuilder);
				return;
			} else if (node instanceof BooleanQueryNode) {
				if (node instanceof OrQueryNode)
					objectTypeText = ResourceBundleManager.getMessage(QUERYTREE_CONJUNCTIONTYPE_OR, locale);
				else
					objectTypeText = ResourceBundleManager.getMessage(QUERYTREE_CONJUNCTIONTYPE_AND, locale);
			} else if (node instanceof ModifierQueryNode) {
				ModifierQueryNode modifierNode = (ModifierQueryNode) node;
				objectTypeText = ResourceBundleManager.getMessage(QUERYTREE_CONJUNCTIONTYPE_MODIFIER, locale);
				// The label is followed by the modifier in parentheses, e.g. label + "( " +
				// modifier + " )".
				objectTypeText += "( " + modifierNode.getModifier().toLargeString() + " )";
			} // end else if

			jsonText.append("{\"nodeType\" : \"" + (hasOption ? "option" : "conjunction") + "\", \"objType\" : \"" + objectTypeText
					+ "\", \"count\" : " + numHits + ", \"id\" : \"" + uuid + "\" , \"children\" : [");
			for (int i = 0; i < node.getChildren().size(); i++) {
				createJsonString(node.getChildren().get(i), treeBuilder);
				if (i != node.getChildren().size() - 1)
					jsonText.append(",");
			} // end for
			jsonText.append("]}");
			// Counted after its children, in the same post-order that getTargetNode uses, so ids
			// line up with the JSON order.
			this.nodeCount++;
		} else {
			// if leaf node, create JSON
			LeafToJson leafToJson;
			numHits = treeBuilder.getCount(node);
			uuid = treeBuilder.getUUID(node);

			if (node instanceof AnyQueryNode) {
				leafToJson = new LeafToJson((AnyQueryNode) node, numHits, uuid, this.getLocale(), this.getHelper());
			} else if (node instanceof ProximityQueryNode) {
				leafToJson = new LeafToJson((ProximityQueryNode) node, numHits, uuid, this.getLocale(), this.getHelper());
			} else if (node instanceof BoostQueryNode) {
				leafToJson = new LeafToJson((BoostQueryNode) node, numHits, uuid, this.getLocale(), this.getHelper());
			} else if (node instanceof ParametricRangeQueryNode) {
				leafToJson = new LeafToJson((ParametricRangeQueryNode) node, numHits, uuid, this.getLocale(), this.getHelper());
			} else {
				leafToJson = new LeafToJson(node, numHits, uuid, this.getLocale(), this.getHelper());
			}

			if (getOptionNode() != null && isOptionNode(node, getOptionNode(), false)) {
				leafToJson.setOptionFlag(true);
			}

			jsonText.append(leafToJson.toJsonString());

			this.nodeCount++;
			this.leafCount++;
		}

	}

	/**
	 * Test whether or not targetNode is optionNode or one of its descendants
	 * 
	 * @param pTargetNode
	 *            targetNode
	 * @param pOptionNode
	 *            optionNode
	 * @param pIsOptional
	 *            is Optional
	 * @return <code>true</code> if targetNode is optionNode or one of its descendants
	 */
	private boolean isOptionNode(QueryNode pTargetNode, QueryNode pOptionNode, Boolean pIsOptional) {

		// Nodes are compared by reference, not equals. The recursive result is carried forward in
		// pIsOptional, so once a deeper match is found it stays true.
		if (pTargetNode == pOptionNode) {
			return true;
		} else {

			// search child nodes
			List<QueryNode> lChildList = pOptionNode.getChildren();
			if (lChildList != null) {
				for (QueryNode lNode : lChildList) {
					pIsOptional = isOptionNode(pTargetNode, lNode, pIsOptional);
					if (pTargetNode == lNode) {
						return true;
					}
				}

			}
		}

		return pIsOptional;

	}

	// the following methods here are all basic setters and getters
	public void setNode(QueryNode node) {
		this.node = node;
	}

	public QueryNode getNode() {
		return node;
	}

	public void setTreeBuilder(SiapiQueryTreeBuilder treeBuilder) {
		this.treeBuilder = treeBuilder;
	}

	public SiapiQueryTreeBuilder getTreeBuilder() {
		return treeBuilder;
	}

	public int getNodeCount() {
		return nodeCount;
	}

	public int getLeafCount() {
		return leafCount;
	}

	public void setOptionNode(QueryNode optionNode) {
		this.optionNode = optionNode;
	}

	public QueryNode getOptionNode() {
		return optionNode;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setHelper(SiapiHelper helper) {
		this.helper = helper;
	}

	public SiapiHelper getHelper() {
		return helper;
	}

} // end class
