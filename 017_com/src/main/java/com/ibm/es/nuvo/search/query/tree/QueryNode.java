package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.List;

/**
 * A node of a parsed query tree. The parser builds the tree, the processors rewrite it, and the
 * builders turn it into Lucene queries, which they hang on the nodes as tags.
 */
public interface QueryNode extends java.io.Serializable {

	/** The query string this node stands for, escaped with the given syntax. */
	CharSequence toQueryString(EscapeQuerySyntax escapeSyntaxParser);

	/** The live list of children (changes go into the tree), or null for a leaf. */
	List<QueryNode> getChildren();

	/** Replaces the children; each new child gets this node as parent. */
	void set(List<QueryNode> children);

	void add(QueryNode child);

	void add(List<QueryNode> children);

	boolean isLeaf();

	QueryNode getParent();

	/** A copy of this node and all its descendants. */
	QueryNode cloneTree() throws CloneNotSupportedException;

	void setTag(String tagName, Object value);

	Object getTag(String tagName);

	boolean containsTag(String tagName);

	void unsetTag(String tagName);
}
