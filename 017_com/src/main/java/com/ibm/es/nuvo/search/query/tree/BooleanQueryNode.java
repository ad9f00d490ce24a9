package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.List;

/** Clauses joined without an operator (each must match unless its modifier says otherwise). */
public class BooleanQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	public BooleanQueryNode(List<QueryNode> clauses) {
		setLeaf(false);
		allocate();
		set(clauses);
	}

	protected String getOperatorString() {
		return " ";
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		List<QueryNode> children = getChildren();
		if (children == null || children.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String separator = "";
		for (QueryNode child : children) {
			sb.append(separator).append(child.toQueryString(escaper));
			separator = getOperatorString();
		}
		// nested under another node, the clauses are grouped
		if (getParent() != null) {
			return "(" + sb + ")";
		}
		return sb.toString();
	}
}
