package com.ibm.es.nuvo.search.query.xpath;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Implements a XPath query. Used generically to represent all objects within the XPath query structure like
 * tags, booleans on scores, filters and predicates.
 */
public class XPathQuery {
	private static final long serialVersionUID = 1L;

	protected XPathQuery parent;

	protected int depth;
	protected boolean attribute;
	protected LinkedList<XPathQuery> children;
	protected String name;
	protected boolean targetNode;
	
	XPathQuery() {	
	}
	
	XPathQuery(String name, int depth) {
		this(name, depth, false);
	}
	
	XPathQuery(String name, int depth, boolean isAttribute) {
		// The stored name keeps only the part after the last colon, so "ns:title" becomes "title".
		// A null name stays null.
		this.name = this.removeNamespacePrefix(name);
		this.depth = depth;
		this.attribute = isAttribute;
	}

	/**
	 * Add a child node in the tree. Children will appear as nested constraints in this node.
	 * 
	 * @param child The child node.
	 * @return child node added.
	 */
	public synchronized XPathQuery addChild(XPathQuery child) {
		// The list is created on the first add, so getChildren returns null until then.
		if (children == null) {
			children = new LinkedList<XPathQuery>();
		}
		children.add(child);
		// The child is not removed from a previous parent's list. Use reparentChild when the child
		// may already belong to another node.
		child.parent = this;
		return child;
	}

	/**
	 * Returns true if this node defines the context of a path. By default, all
	 * nodes do.
	 * 
	 * @return true if this node defines a path context
	 */
	public boolean definesPathContext() {
		return true;
	}
	
	/**
	 * Returns all children of this node.
	 * 
	 * @return children.
	 */
	public LinkedList<XPathQuery> getChildren() {
		return children;
	}

	/**
	 * Returns the level of this tag.
	 * 
	 * @return level
	 */
	public int getDepth() {
		return depth;
	}
	
	/**
	 * Returns the last child node, or null.
	 * @return child node (can be null) 
	 */
	public XPathQuery getLastChild() {
		return (children == null || children.isEmpty()) ? null : children.getLast();
	}
	
	/**
	 * Returns the name of this node.
	 * 
	 * @return name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the number of children nodes
	 * @return number of children nodes (can be zero)
	 */
	public int getNumberOfChildren() {
		return (children == null) ? 0 : children.size();
	}
	
	/**
	 * Returns the parent of this node, or null.
	 * @return parent node, can return null if this is a root node.
	 */
	
	public XPathQuery getParent() {
		return this.parent;
	}

	/**
	 * Returns the nearest node, starting with this one and going up through the parents,
	 * that defines a path context.
	 * @return the path context node, or null if there is none.
	 */
	
	public XPathQuery getPathContext () {
		// The search starts with this node itself. It returns null only when no node up to the
		// root defines a path context.
		XPathQuery root = this;
		while (root != null) {
			if (root.definesPathContext())
				return root;
			root = root.getParent();
		}
		return null;
	}
	
	/**
	 * Returns true if this node is an attribute.
	 * 
	 * @return true if this node is an attribute.
	 */
	public boolean isAttribute() {
		return attribute;
	}

	/**
	 * Returns true if this node is a tag node.
	 * 
	 * @return true if this node is a tag.
	 */
	public boolean isTag() {
		return false;
	}

	/**
	 * Returns true if this node is a direct target of the query.
	 * @return true if this node is a target node.
	 */
	public boolean isTarget() {
		return this.targetNode;
	}
	
	/** 
	 * Removes the Namespace prefix from the name of this XPathQuery node
	 * 
	 * @param name A possibly namespace-prefixed name
	 * @return Major part of name
	 */
	private String removeNamespacePrefix(String name) {
		String nm=name;
		if (nm != null) {
			// lastIndexOf keeps only the final segment, so "a:b:c" gives "c".
			int ind = nm.lastIndexOf(':');  // Namespaces are a single colon
			if (ind >= 0) {
				nm = nm.substring(ind+1);
			}
		}
		return nm;
	}
	
	/**
	 * Specifies whether this node is a direct target of the query or not.
	 * @param isTarget True specifies this node is a target node.
	 */
	public void setTargetNode(boolean isTarget) {
		this.targetNode = isTarget;
	}
	
	/**
	 * Remove the child node
	 * @param child The node to remove
	 */
	public void removeChild(XPathQuery child) {
		if (children != null) {
			children.remove(child);
			child.parent = null;
		}
	}

	/**
	 * Reparent the child node
	 * @param child The node to move under this node
	 */
	public void reparentChild(XPathQuery child) {
		// The child is detached first so it never sits in two children lists at once.
		if (child.parent != null)
			child.parent.removeChild(child);
		addChild(child);
	}
	
	/**
	 * Specifies whether this node representes an attribute or not.
	 * @param isAttribute True specifies this node is an attribute
	 */
	public void setAttribute(boolean isAttribute) {
		this.attribute = isAttribute;
	}

	/**
	 * Set the depth of this node. This parameter can be 
	 * 0 (for anywhere within document), 1 for domain of a root node
	 * or -1 for anywhere within a node
	 * @param depth Depth as described above
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	/**
	 * Set the parent node 
	 * @param p The new parent node
	 */
	public void setParent(XPathQuery p) {
		this.parent = p;
	}
	
	/**
	 * Returns the name and depth of this node.
	 * 
	 * @return node name and depth.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		// Depth 1 prints "/", -1 prints "//", and any other depth prints nothing. For example, a
		// target attribute "id" at depth -1 prints "//@id(T)".
		if (depth == 1)
			result.append("/");
		else if (depth == -1)
			result.append("//");
		if (attribute)
			result.append("@");
		result.append(name);
		if (targetNode)
			result.append("(T)");
		return result.toString();
	}
	
	public void toPrettyString(StringBuffer result, int level) {
		// Each level adds four spaces of indent. Children are printed depth-first, one line per
		// node.
		for (int i=0; i < level; i++)
			result.append("    ");
		result.append(this.toString());
		result.append("\n");
		
		Iterator iter = (children == null) ? null : children.iterator();
		while (iter != null && iter.hasNext()) {
			XPathQuery n = (XPathQuery) iter.next();
			n.toPrettyString(result, level+1);
		}
	}
	
	/**
	 * Place this node between the parent and child by taking over the link
	 * with the parent of the child node. The child node reparents this node.
	 * @param child The node to wrap
	 */
	public void wrap(XPathQuery child) {
		// The steps must run in this order: detach from the old parent, adopt the child, then join
		// that parent. This node goes to the end of the parent's list, so parent [A,B,C] wrapping
		// B becomes [A,C,this] with this holding [B].
		XPathQuery parent = child.getParent();
		if (parent != null)
			parent.removeChild(child);
		addChild(child);
		if (parent != null)
			parent.addChild(this);
	}
}
