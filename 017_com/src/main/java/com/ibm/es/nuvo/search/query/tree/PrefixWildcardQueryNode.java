package com.ibm.es.nuvo.search.query.tree;

/** A term whose only wildcard is one * at its end: prefix*. */
public class PrefixWildcardQueryNode extends WildcardQueryNode {

	private static final long serialVersionUID = 1L;

	public PrefixWildcardQueryNode(CharSequence field, CharSequence text, int begin, int end) {
		super(field, text, begin, end);
	}

	public String toString() {
		return "<prefixWildcard field='" + field + "' term='" + text + "'/>";
	}
}
