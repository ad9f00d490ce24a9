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

/** 
 * <p>A MarkupLeafQuery is the ancestor of all other leaf query. It gives a common API to 
 * objects without knowing their specific type. The API serves to evaluate: </p>
 * <ul>
 *   <li> the result's spans
 *   <li> the result's field
 *   <li> the result's width
 * </ul>
 *  
 */
public class MarkupLeafQuery extends org.apache.lucene.search.Query implements MarkupQuery
{   
    private static final long serialVersionUID = -6104573942175469050L;
    /**
     * Package visible so MarkupQueryGate can hand it out.
     */
    SpanQuery spanQuery;
    Query query;
    private boolean isSpanMultiTermQuery;
	private boolean isSpanMultiPhraseQuery;
	private boolean completeMatchRequired;

    private static final String COPYRIGHT = 
        "Example Vendor Confidential "+
        "OCO Source Materials "+
        "Program Number: 5724-V36 "+
        "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " + 
        "deposited with the U.S. Copyright Office.";

    /**
     * MarkupLeafQuery constructor
     * 
     * @param query_ Query used to rebuild the boolean query
     * @param spanQuery_ SpanQuery, usually a Span needing context
     */
    public MarkupLeafQuery( Query query_, SpanQuery spanQuery_ )
    {
        spanQuery = spanQuery_;
        query = query_;
		// Type flags are fixed at construction and decide how width and term extraction work.
		isSpanMultiTermQuery = spanQuery instanceof SpanMultiTermQuery;
		isSpanMultiPhraseQuery = spanQuery instanceof SpanMultiPhraseQuery;
    }

    /**
     * for those classes that need reconstructing boolean query
     *  
     * @return Query object
     */
    public Query getBooleanQuery()
    {
	return query;
    }

    /**
     * get Spans from IndexReader 
     * 
     * @see org.apache.lucene.search.spans.Spans
     * 
     * @param reader IndexReader index reader
     * @return Spans object, null when the field is not indexed
     * @throws IOException error during dealing with index data
     */
    public Spans getSpans( IndexReader reader ) throws IOException 
    {
	// Returns null, not empty spans, when the field is not indexed in this reader; callers must
	// check for null.
	Collection fields = reader.getFieldNames(IndexReader.FieldOption.INDEXED);
	if
	    (!fields.contains(spanQuery.getField()))
	       	return null;
        return spanQuery.getSpans( reader );
    }

    /**
     * get the field name of the underlying span query
     * 
     * @return String field name
     */
    public String getField()
    {
        return spanQuery.getField();
    }

    /**
     * Width of a MarkupLeafQuery (number of term)
     * 
     * Multi term and multi phrase queries have no known width and count as 1.
     * 
     * @return int width
     */
    public int getWidth()
    {
	// Width is the number of distinct terms: a span over a, b, a has width 2.
	if ( !(isSpanMultiPhraseQuery || isSpanMultiTermQuery) )
        {
        HashSet terms = new HashSet();
        spanQuery.extractTerms(terms);
    	return terms.size(); 
        }
    	else return 1; //unknown static properties, like minimum length
    }

    /**
     * Smallest document frequency among the terms, or 0 when there is no term; frequencies 5, 2
     * and 9 give 2.
     */
    public int getMinDocFreq(IndexReader reader) throws IOException
    {
        Set terms = new HashSet();
        if ( isSpanMultiPhraseQuery )
		{
        	// regular extraction of the associated terms
        	((SpanMultiPhraseQuery) this.spanQuery).extractTerms(terms);
		}
        else if ( isSpanMultiTermQuery )
        {
        	((SpanMultiTermQuery) this.spanQuery).extractTerms(reader, terms);
        }
        else 
        	spanQuery.extractTerms(terms);
    	if ( terms.isEmpty() ) return 0;
    	else
    	{
    		// start from the first term
    		Iterator iter = terms.iterator();
    		Term term = (Term) iter.next();
    		int min = reader.docFreq(term);
    		while ( iter.hasNext() )
    		{
    			term = (Term) iter.next();
    			int nextDocFreq = reader.docFreq(term);
    			if ( nextDocFreq < min )
    				min = nextDocFreq;
    		}
    		return min;
    	}
    }

    /**
     * Defaults to false; it is only stored here.
     */
    public void setCompleteMatchRequired(boolean yesno)
    {
    	this.completeMatchRequired = yesno;
    }
    
    public boolean isCompleteMatchRequired()
    {
    	return this.completeMatchRequired;
    }
    
   public String toString(String field)
    {
	return toString(0);
    }

   public String toString(int indent)
   {
       return "LeafQuery - "+spanQuery.toString();
   }
    

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
	if (other instanceof MarkupLeafQuery)
	{
	    MarkupLeafQuery otherLeafQuery = (MarkupLeafQuery) other;
	    // Only the boolean query is compared; span query and complete match flag are not.
	    return otherLeafQuery.getBooleanQuery().equals(this.getBooleanQuery());
	}
	return false;
    }

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#createWeight(org.apache.lucene.search.Searcher)
	 */
	public Weight createWeight(Searcher searcher) throws IOException {
		// The returned weight belongs to the rewritten span query, not to this object.
		Query rewrittenSpanQuery = searcher.rewrite(this.spanQuery); // to get useful term in the
		// case of multiterm or multiphrase
		return rewrittenSpanQuery.createWeight(searcher);
	}
}
