/*
 * Clauses that BooleanQueryNode prints joined by " AND ", grouped in parentheses when the node is
 * nested.
 */
package com.ibm.es.nuvo.search.query.tree;

import java.util.List;

/** Clauses joined with AND. */
public class AndQueryNode extends BooleanQueryNode {

	private static final long serialVersionUID = 1L;

	public AndQueryNode(List<QueryNode> clauses) {
		super(clauses);
	}

	protected String getOperatorString() {
		return " AND ";
	}
}
