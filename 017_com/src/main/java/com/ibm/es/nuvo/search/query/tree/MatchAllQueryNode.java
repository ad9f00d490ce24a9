/*
 * A wildcard node fixed to field * and term * with no position (-1, -1); it writes *:* whatever
 * escaper is given.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** Matches every document: *:*. */
public class MatchAllQueryNode extends WildcardQueryNode {

	private static final long serialVersionUID = 1L;

	public MatchAllQueryNode() {
		super("*", "*", -1, -1);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		return "*:*";
	}

	public String toString() {
		return "<matchAll field='*' term='*'/>";
	}
}
