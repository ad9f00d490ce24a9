/*
 * Holds one query term (field and text), its optional lemma forms, and whether the term is a
 * wildcard; query building and wildcard phrase matching read it.
 */
package com.ibm.es.nuvo.search.summarizer.queryterms;

import org.apache.lucene.index.Term;

public class HighlightTerm {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The field and text come from this term. The wildcard pattern, when there is one, is its
	 * text.
	 */
	private Term term; // original lucene search Term
	private String[] lemmas;
	private boolean isWildcard;
	
	public HighlightTerm(Term term, String[] lemmas, boolean isWildcard) {
		this.term = term;
		this.lemmas = lemmas;
		this.isWildcard = isWildcard;
	}

	public Term getTerm() {
		return term;
	}

	public String getTermText() {
		return term.text(); // query text
	}

	public String getField() {
		return term.field();
	}

	public String[] getLemmas() {
		return lemmas;
	}
	
	public boolean isWildcard() {
		return isWildcard;
	}

	/**
	 * A null lemmas array means the term has no lemmas.
	 */
	public boolean hasLemma() {
		return (lemmas != null);
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("[Term = ");
		builder.append(term);
		builder.append(", Lemmas = ");
		// When there are no lemmas it prints "null". Otherwise the lemmas are joined with commas,
		// starting from the first entry, so the array is expected to be non-empty.
		if (lemmas == null) {
			builder.append(lemmas);
		} else {
			builder.append(lemmas[0]);
			for (int i = 1; i < lemmas.length; i++) {
				builder.append(',');
				builder.append(lemmas[i]);
			}
		}
		builder.append("]");

		return builder.toString();
	}
}
