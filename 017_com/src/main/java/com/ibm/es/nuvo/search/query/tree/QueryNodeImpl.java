/*
 * Keeps a node's child list, parent link, leaf flag and tags, and keeps parent links in step as
 * children are added, replaced or cloned. A node starts as a leaf with no list; subclasses that
 * take children call setLeaf(false) and allocate() first, because add and set reject a leaf or a
 * null list.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.parser.QueryParserBasics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the query nodes: children with parent links, the leaf flag and the tags that the
 * processors and builders attach.
 */
public abstract class QueryNodeImpl implements QueryNode, Cloneable {

	private static final long serialVersionUID = 1L;

	private boolean isLeaf = true;

	private List<QueryNode> clauses = null;

	private QueryNode parent = null;

	/**
	 * Each node owns its map; cloneTree copies it, so tags set on a copy don't reach the original,
	 * though the tag values themselves are shared.
	 */
	private Map<String, Object> tags = new HashMap<String, Object>();

	/** Makes the node an inner node with an empty child list. */
	protected void allocate() {
		// An existing list is cleared and reused, which set relies on after it has copied the
		// incoming children.
		if (this.clauses == null) {
			this.clauses = new ArrayList<QueryNode>();
		} else {
			this.clauses.clear();
		}
	}

	public final void add(QueryNode child) {
		if (isLeaf() || this.clauses == null || child == null) {
			throw new IllegalArgumentException("a leaf query node takes no child");
		}
		// The parent link is set through a cast, so each child must extend QueryNodeImpl.
		this.clauses.add(child);
		((QueryNodeImpl) child).setParent(this);
	}

	public final void add(List<QueryNode> children) {
		for (QueryNode child : children) {
			add(child);
		}
	}

	public final void set(List<QueryNode> children) {
		if (isLeaf() || this.clauses == null) {
			throw new IllegalArgumentException("a leaf query node takes no children");
		}
		// Old children are detached only if they still point here, so a child already moved under
		// another node keeps its new parent.
		for (QueryNode child : this.clauses) {
			if (child.getParent() == this) {
				((QueryNodeImpl) child).setParent(null);
			}
		}
		// the caller may hand in the node's own list
		List<QueryNode> copy = new ArrayList<QueryNode>(children);
		allocate();
		for (QueryNode child : copy) {
			add(child);
		}
	}

	public boolean isLeaf() {
		return this.isLeaf;
	}

	protected void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public final List<QueryNode> getChildren() {
		if (isLeaf() || this.clauses == null) {
			return null;
		}
		return this.clauses;
	}

	public QueryNode getParent() {
		return this.parent;
	}

	private void setParent(QueryNode parent) {
		this.parent = parent;
	}

	public QueryNode cloneTree() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, sharing the list, parent and tags; the lines below
		// replace each of them.
		QueryNodeImpl clone = (QueryNodeImpl) super.clone();
		clone.isLeaf = this.isLeaf;
		clone.parent = null;
		clone.tags = new HashMap<String, Object>(this.tags);
		if (this.clauses != null) {
			List<QueryNode> children = new ArrayList<QueryNode>();
			for (QueryNode child : this.clauses) {
				QueryNode childClone = child.cloneTree();
				((QueryNodeImpl) childClone).setParent(clone);
				children.add(childClone);
			}
			clone.clauses = children;
		}
		return clone;
	}

	public Object clone() throws CloneNotSupportedException {
		return cloneTree();
	}

	public void setTag(String tagName, Object value) {
		this.tags.put(tagName, value);
	}

	public Object getTag(String tagName) {
		return this.tags.get(tagName);
	}

	public boolean containsTag(String tagName) {
		return this.tags.containsKey(tagName);
	}

	public void unsetTag(String tagName) {
		this.tags.remove(tagName);
	}

	/** The only child of a node that has one (modifier, boost, negation). */
	public QueryNode getChild() {
		List<QueryNode> children = getChildren();
		return children == null || children.isEmpty() ? null : children.get(0);
	}

	/** Makes child the only child. */
	public void setChild(QueryNode child) {
		// Goes through set, so the former children lose their parent link and the new child gets
		// this node as parent.
		List<QueryNode> list = new ArrayList<QueryNode>();
		list.add(child);
		set(list);
	}

	public String toString() {
		return "<" + getClass().getSimpleName() + ">" + toQueryString(QueryParserBasics.getEscapeSyntaxParser()) + "</"
				+ getClass().getSimpleName() + ">";
	}
}
