/*
 * Holds a field term with a similarity value and writes it back as query text: the escaped term, a
 * tilde and the similarity, with the field and a colon in front when a field is set.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A fuzzy term: term~similarity (0 to 1). */
public class FuzzyQueryNode extends FieldQueryNode {

	private static final long serialVersionUID = 1L;

	private float similarity;

	public FuzzyQueryNode(CharSequence field, CharSequence text, float similarity, int begin, int end) {
		super(field, text, begin, end);
		this.similarity = similarity;
	}

	public float getSimilarity() {
		return similarity;
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		// The similarity is added as Java prints a float, so term foo with 0.5 gives foo~0.5.
		CharSequence term = getTermEscaped(escaper) + "~" + similarity;
		return field == null ? term : field + ":" + term;
	}

	public String toString() {
		return "<fuzzy field='" + field + "' similarity='" + similarity + "' term='" + text + "'/>";
	}
}
