/*
 * Holds one spelling suggestion as a field name plus an ordered array of term queries, and prints
 * it as the field name followed by the space-separated terms in square brackets.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.util.List;

public class SpellSuggestionCandidate {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
	         "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String fieldname;
	private ExtendedTermQuery[] terms;
	/**
	 * A shared zero-length array handed to toArray, so the list constructor gets an array typed
	 * ExtendedTermQuery[], sized to the list, without building a throwaway array on each call.
	 */
	private static final ExtendedTermQuery[] dummyTerms = new ExtendedTermQuery[0];
	
	public SpellSuggestionCandidate(String fieldname, ExtendedTermQuery[] terms) {
		this.fieldname = fieldname;
		this.terms = terms;
	}

	public SpellSuggestionCandidate(String fieldname, List<ExtendedTermQuery> terms) {
		this.fieldname = fieldname;
		this.terms = terms.toArray(dummyTerms);
	}

	public String field() {
		return fieldname;
	}

	public ExtendedTermQuery[] getTerms() {
		return terms;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(fieldname + ":[");
		// The space goes before every term except the first, so the terms a and b in field f print
		// as "f:[a b]".
		for(int i = 0;i < terms.length;i++) {
			if(i > 0) {
				sb.append(' ');
			}
			sb.append(terms[i]);
		}
		sb.append(']');
		return sb.toString();
	}
}
