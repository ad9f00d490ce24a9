package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** What is left of a term in which the tokenizer found no token (only punctuation, say). */
public class NoTokenFoundQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	public NoTokenFoundQueryNode() {
		setLeaf(true);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		return "";
	}

	public String toString() {
		return "<notokenfound/>";
	}
}
