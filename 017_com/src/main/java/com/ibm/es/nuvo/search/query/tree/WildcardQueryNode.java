package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A term with the wildcards * (any run of characters) or ? (one character). */
public class WildcardQueryNode extends FieldQueryNode {

	private static final long serialVersionUID = 1L;

	public WildcardQueryNode(CharSequence field, CharSequence text, int begin, int end) {
		super(field, text, begin, end);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		// the wildcards stay as they are
		return field == null ? text : field + ":" + text;
	}

	public String toString() {
		return "<wildcard field='" + field + "' term='" + text + "'/>";
	}
}
