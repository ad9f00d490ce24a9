/*
 * Collects the terms to highlight for a query, kept in the order they were added and read back by
 * index.
 */
package com.ibm.es.nuvo.search.summarizer;

import java.util.LinkedList;
import java.util.List;

public class HighlightQueryTerms {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	List<HighlightTerm> terms;
	
	public HighlightQueryTerms() {
		terms = new LinkedList<HighlightTerm>();
	}
	
	public void addTerm(HighlightTerm t) {
		terms.add(t);
	}
	
	public int size() {
		return terms.size();
	}
	
	public HighlightTerm get(int i) {
		// Index access on the linked list walks from an end, so the cost grows with i.
		return terms.get(i);
	}

	
	public float getMinWeight() {
		return 1.0f;
	}

	
	public String toString() {
		return terms.toString();
	}
}
