/*
 * Highlights a wildcard term by running its pattern as a multi-term span query tagged QueryTerm.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.markup.search.spans.SpanMultiTermQuery;
import com.ibm.es.nuvo.search.query.lucene.NoLemmaWildcardQuery;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;

public class HighlightWildcardTerm extends HighlightTerm {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	private Term term;

	public HighlightWildcardTerm(Term term) {
		this.term = term;
	}
	
	
	public String getField() {
		return term.field();
	}
	

	public Term getTerm() {
		return term;
	}
	
	
	/**
	 * The pattern is the term's text placed in the requested field, so the term's own field is
	 * ignored here. It is wrapped in NoLemmaWildcardQuery and adapted to spans by
	 * SpanMultiTermQuery.
	 */
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
		return new SpanQueryWrapper(
				new SpanMultiTermQuery(new NoLemmaWildcardQuery(new Term(field, term.text()))),
				HighlightType.QueryTerm);
	}
	

	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("[HighlightWildcardTerm = ");
		s.append(term);
		s.append("]");
		return s.toString();
	}
}
