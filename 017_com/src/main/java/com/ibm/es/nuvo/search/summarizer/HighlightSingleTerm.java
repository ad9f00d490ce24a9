/*
 * Highlights one query term and, when lemmas are given, its lemma forms too, by building a span
 * query over them.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.facet.CategorySpanQuery;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;

public class HighlightSingleTerm extends HighlightTerm {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	protected Term term;
	protected String[] lemmas;
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI2", justification = "array not altered here")
	public HighlightSingleTerm(Term term, String[] lemmas) {
		this.term = term;
		this.lemmas = lemmas;
	}
	
	public Term getTerm() {
		return term;
	}
	
	public String getTermText() {
		return term.text();
	}
	
	public String getField() {
		return term.field();
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "package protected")
	String[] getLemmas() {
		return lemmas;
	}
	
	/**
	 * True for any non-null array, including an empty one.
	 */
	public boolean hasLemma() {
		return lemmas != null;
	}
	
	
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("[HighlightSingleTerm = ");
		s.append(term);
		s.append(", Lemmas = ");
		if (lemmas == null)
			s.append("null");
		else {
			s.append(lemmas[0]);
			for (int i=1; i < lemmas.length; i++) {
				s.append(',');
				s.append(lemmas[i]);
			}
		}
		s.append("]");
		return s.toString();
	}
	
	
	/**
	 * Terms in the "_categories" field become a CategorySpanQuery on the original term, tagged
	 * Facet. Any other term is searched in the given field, not its own, with the term text. If
	 * lemmas exist, the text and each lemma are ORed. Example: "runs" with lemmas {"run"} gives
	 * SpanOr(field:runs, field:run).
	 */
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
		if (term.field().equals("_categories"))
			return new SpanQueryWrapper(new CategorySpanQuery(term), HighlightType.Facet);

		SpanQuery q = new SpanTermQuery(new Term(field, term.text()));
		if (lemmas != null) {
			SpanQuery[] v = new SpanQuery[lemmas.length+1];
			v[0] = q;
			for (int i=0; i < lemmas.length; i++)
				v[i+1] = new SpanTermQuery(new Term(field, lemmas[i]));
			q = new SpanOrQuery(v);
		}

		return new SpanQueryWrapper(q, HighlightType.QueryTerm);
	}
}
