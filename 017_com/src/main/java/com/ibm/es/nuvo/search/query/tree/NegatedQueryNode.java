package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** The documents that don't match the child: a prohibited clause that stands alone (in an OR). */
public class NegatedQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	public NegatedQueryNode(QueryNode child) {
		setLeaf(false);
		allocate();
		add(child);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		return "NOT " + getChild().toQueryString(escaper);
	}
}
