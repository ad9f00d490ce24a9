/*
 * Writes its text back as a double-quoted phrase escaped as inside quotes, with the field and a
 * colon in front when set: field title and text a b give title:"a b".
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A quoted phrase in a field: field:"some words". */
public class QuotedFieldQueryNode extends FieldQueryNode {

	private static final long serialVersionUID = 1L;

	public QuotedFieldQueryNode(CharSequence field, CharSequence text, int begin, int end) {
		super(field, text, begin, end);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		CharSequence quoted = "\"" + getTermEscapeQuoted(escaper) + "\"";
		return field == null ? quoted : field + ":" + quoted;
	}

	public String toString() {
		return "<quotedfield start='" + begin + "' end='" + end + "' field='" + field + "' term='" + text + "'/>";
	}
}
