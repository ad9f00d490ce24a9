/*
 * Wraps one query term for fuzzy highlighting. getField reports the stored term's field, but
 * getSpanQuery rebuilds the term under the field it is given. It wraps that term in a
 * NoLemmaFuzzyQuery and then in a SpanMultiTermQuery, tagged QueryTerm. The reader argument is not
 * used.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.markup.search.spans.SpanMultiTermQuery;
import com.ibm.es.nuvo.search.query.lucene.NoLemmaFuzzyQuery;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;

/**
 * Fuzzy term, represented using a fuzzy query for highlighting
 * 
 *
 */
public class HighlightFuzzyTerm extends HighlightTerm {

	private static final String COPYRIGHT = 
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	private Term term;
	
	public HighlightFuzzyTerm(Term term) {
	  super();
	  this.term = term;
  }

	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getField() */
	@Override
	public String getField() {
		// Reports the stored field, which may differ from the field later passed to getSpanQuery.
		return term.field();
	}
	
	
	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getSpanQuery(java.lang.String, org.apache.lucene.index.IndexReader) */
	@Override
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
		// Only the term's text is kept, so the same text is searched fuzzily in any field that is
		// requested.
		return new SpanQueryWrapper(new SpanMultiTermQuery(new NoLemmaFuzzyQuery(new Term(field,term.text()))),HighlightType.QueryTerm);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The output includes the stored term, field and text.
		sb.append("[HighlightFuzzyTerm = ").append(term).append("]");
		return sb.toString();
	}

}
