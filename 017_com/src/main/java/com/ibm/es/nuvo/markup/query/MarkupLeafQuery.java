/*
 * Wraps a plain Lucene query together with a span query so one node can be used both ways. Spans,
 * the field and the scoring weight all come from the span query, while getBooleanQuery and
 * equality use the plain query. Two flags fixed at construction record whether the span query is a
 * multi-term or multi-phrase kind, which changes how width and term frequencies are found. The
 * complete-match flag is only stored and read here.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiTermQuery;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Weight;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

public class MarkupLeafQuery extends Query implements MarkupQuery
{
	 private static final long serialVersionUID = -6104573942175469050L;
	 /**
	  * Package-visible so subclasses in this package can reach them; spanQuery drives spans, field
	  * and weight, and query drives equality.
	  */
	 SpanQuery spanQuery;
	 Query query;
	 private boolean isSpanMultiTermQuery;
	 private boolean isSpanMultiPhraseQuery;
	 private boolean completeMatchRequired;
	 private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	 	  
	  public MarkupLeafQuery(Query query, SpanQuery spanQuery )
	 {
	    this.spanQuery = spanQuery;
	    this.query = query;
	    // Computed once here, so they describe the span query given to the constructor and are not
	    // refreshed if spanQuery is reassigned later.
	    isSpanMultiTermQuery = this.spanQuery instanceof SpanMultiTermQuery;
	    isSpanMultiPhraseQuery = this.spanQuery instanceof SpanMultiPhraseQuery;
	 }
	 
	 public Query getBooleanQuery()
	 {
		 return this.query;
	 }
	 
	 public Spans getSpans(IndexReader reader) throws IOException
	 {
		// no spans when the field is not indexed in this reader
		Collection<String> fields = reader.getFieldNames(IndexReader.FieldOption.INDEXED);
		// Returns null instead of asking the span query when the reader has no indexed field of
		// that name, so callers must handle null spans.
		if (!fields.contains(spanQuery.getField()))
			return null;
		 return spanQuery.getSpans(reader);
	 }
	 
	 public String getField()
	 {
	    return spanQuery.getField();
	 }
	
	 
	// SpanQuery for a word will return 1: but it can be any leaf query
	public int getWidth()
	{
		int ret = 1;
		// Multi-term and multi-phrase queries always count as width 1; any other span query counts
		// its distinct extracted terms, so duplicate terms collapse in the set.
		if(isSpanMultiPhraseQuery || isSpanMultiTermQuery)
		{
			return 1;
		} else
		{
			Set<Term> terms = new HashSet<Term>();
			spanQuery.extractTerms(terms);
			ret = terms.size();
		}
		return ret;
	}
	
	// returns 0 if no terms are extracted
	public int getMinDocFreq(IndexReader reader) throws IOException 
	{
	    Set<Term> terms = new HashSet<Term>();
	    // The multi-term form takes the reader when extracting terms; the multi-phrase form and
	    // all others use the reader-free extractTerms.
	    if(isSpanMultiPhraseQuery)
	    {
	    	SpanMultiPhraseQuery smpq = (SpanMultiPhraseQuery) spanQuery;
	    	smpq.extractTerms(terms);
	    } else if(isSpanMultiTermQuery)
	    {
	    	SpanMultiTermQuery smtq = (SpanMultiTermQuery) spanQuery;
	    	smtq.extractTerms(reader, terms);
	    } else
	    {
	    	spanQuery.extractTerms(terms);
	    }
	    
	    Term t;
	    int freq;
	    // Returning early avoids calling next on an empty iterator.
	    if(terms.isEmpty())
	    {
	    	return 0;
	    }
	    Iterator<Term> iter = terms.iterator();
	    // Seeds with the first term's frequency and keeps the smallest; frequencies 7, 3 and 5
	    // give 3.
	    freq=reader.docFreq(iter.next());
	    while (iter.hasNext()) 
	    {
	      	t = iter.next();
	      	int docFreq = reader.docFreq(t);
	      	if (docFreq < freq)
	      	{
	      		freq = docFreq;
	      	}
	    }
	    return freq;
	} 
	
	public void setCompleteMatchRequired(boolean isCompleteMatchRequired) {
		this.completeMatchRequired = isCompleteMatchRequired;
	}
	
	public boolean isCompleteMatchRequired() {
		return completeMatchRequired;
	}
	 
	 /**
	  * The field argument is ignored, and the indent version ignores its indent, so both print the
	  * same text.
	  */
	 public String toString(String field)
	 {
	    return toString(0);
	 }
	 
	 public String toString(int indent)
	 {
	   return "LeafQuery - " + spanQuery.toString();
	 }
	 
	 public boolean equals(Object o)
	 {
		 if (o instanceof MarkupLeafQuery)
		 {
			// Only the plain queries are compared, so two leaves with equal plain queries but
			// different span queries are equal.
			return ((MarkupLeafQuery) o).getBooleanQuery().equals(this.getBooleanQuery()); 
		 }
		return false;
	 }

	@Override
	protected Weight createWeight(Searcher searcher) throws IOException 
	{
		// Scoring uses the span query's weight, not the plain query's.
		return spanQuery.weight(searcher);
	}

}
