/*
 * Collects phrase terms and their position increments in two parallel lists. getSpanQuery turns
 * them into a MultiPhraseQuery in which each position holds alternatives: a term and its lemmas,
 * or the index expansions of a wildcard. It then wraps that query as a SpanMultiPhraseQuery tagged
 * QueryTerm.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.search.query.lucene.WildcardPhraseQuery;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.MultiPhraseQuery;

/**
 * Wraps a phrase for the highlighter
 * 
 *
 */
public class HighlightPhrase extends HighlightTerm {

	private static final String COPYRIGHT = 
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	/**
	 * Index i of this list matches index i of positionIncrements, and both add methods append to
	 * both lists.
	 */
	List<HighlightTerm> terms = new LinkedList<HighlightTerm>();
	
	/**
	 * position increments of terms within the phrase
	 */
	List<Integer> positionIncrements = new LinkedList<Integer>();
	
	public void add(HighlightSingleTerm term, int positionIncrement) {
		terms.add(term);
		positionIncrements.add(Integer.valueOf(positionIncrement));
  }
	
	public void addWildcard(HighlightWildcardTerm term, int positionIncrement) {
		terms.add(term);
		positionIncrements.add(Integer.valueOf(positionIncrement));
  }
	
	public int size() {
		return terms.size();
	}

	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getField() */
	@Override
	public String getField() {
		// An empty phrase has no field, otherwise the first term's field is used.
		if (size()==0) return null;
		return terms.get(0).getField();
	}
	
	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getSpanQuery(java.lang.String, org.apache.lucene.index.IndexReader) */
	@Override
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
    MultiPhraseQuery phrase = new MultiPhraseQuery();
    int position = 0;
		for (int i=0; i<terms.size(); ++i) {
			HighlightTerm term = terms.get(i);
			// Each term adds its increment minus one, then one more after it. With increments
			// 1,1,2 the positions are 0, 1 and 3, so position 2 is left empty.
			position += positionIncrements.get(i)-1;
			if (term instanceof HighlightWildcardTerm) {
				HighlightWildcardTerm wildcardQuery = (HighlightWildcardTerm) term;
				
				// A pure wildcard, or an expansion that is null or empty, adds no alternatives but
				// still advances the position.
				if (!WildcardPhraseQuery.isPureWildcard(wildcardQuery.getTerm())) {
					// Expansion reads terms from the given reader under the requested field.
					Term[] expandedTerms = WildcardPhraseQuery.expandWildcard(reader, new Term(field,wildcardQuery.getTerm().text()));
				  if (expandedTerms!=null && expandedTerms.length>0) {
					  phrase.add(expandedTerms, position);
				  }
				}
			}
			else if (term instanceof HighlightSingleTerm) {
				HighlightSingleTerm singleTerm = (HighlightSingleTerm) term;
				if (singleTerm.hasLemma()) {
					String[] lemmas = singleTerm.getLemmas();
					// This local array hides the terms field. The original text comes first and
					// each lemma follows as an alternative at the same position.
					Term[] terms = new Term[1+lemmas.length];
					terms[0] = new Term(field,singleTerm.getTermText());
					for (int l=0; l<lemmas.length; ++l) {
						terms[l+1] = new Term(field, lemmas[l]);
					}
			    phrase.add(terms, position);
				}
				else {
			    phrase.add(new Term[]{new Term(field, singleTerm.getTermText())}, position);
				}
			}
			
      position++;
		}
		
		return new SpanQueryWrapper(new SpanMultiPhraseQuery(phrase), HighlightType.QueryTerm);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[HighlightPhrase= ");
		for (int i=0; i<terms.size(); ++i) {
			sb.append(terms.get(i).toString());
			if (i<terms.size()-1) sb.append(',');
		}
		sb.append("]");
		return sb.toString();
	}

}
