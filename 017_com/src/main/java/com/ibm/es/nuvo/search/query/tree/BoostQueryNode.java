/*
 * Holds one child clause and its boost factor, printed after a caret.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A clause with a boost: clause^2.5. */
public class BoostQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	private float value;

	public BoostQueryNode(QueryNode child, float value) {
		setLeaf(false);
		allocate();
		add(child);
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		// Float concatenation prints whole boosts with a decimal: title:x boosted by 2 prints
		// title:x^2.0.
		return getChild().toQueryString(escaper) + "^" + value;
	}
}
