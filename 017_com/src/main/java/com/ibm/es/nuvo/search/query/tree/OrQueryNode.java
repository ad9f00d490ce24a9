/*
 * Joins its clauses with OR; getOperatorString gives the joining text, with a space on each side.
 */
package com.ibm.es.nuvo.search.query.tree;

import java.util.List;

/** Clauses joined with OR. */
public class OrQueryNode extends BooleanQueryNode {

	private static final long serialVersionUID = 1L;

	public OrQueryNode(List<QueryNode> clauses) {
		super(clauses);
	}

	protected String getOperatorString() {
		return " OR ";
	}
}
