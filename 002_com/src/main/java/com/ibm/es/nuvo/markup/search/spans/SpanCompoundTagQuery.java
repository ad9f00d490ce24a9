package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.util.ToStringUtils;

/**
 * An abstract base class used to create compound tag queries i.e. intersection
 * queries or concatenation queries.
 */
public abstract class SpanCompoundTagQuery extends SpanQuery {
	
 	/**
 	 * One term per tag name, in the order given, all in the "$xmltags" field.
 	 */
 	Term[] terms = null;    
    
    private static final long serialVersionUID = 2821318905178326138L;
    
    private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
   
	/**
	 * Construct a SpanCompoundTagQuery matching spans
	 * containing all the given tag names.
	 * 
	 * @param tagNames
	 *            the tag names
	 * @throws IOException
	 */
	public SpanCompoundTagQuery(String[] tagNames) throws IOException {
		
		// Rejecting an empty list guarantees that getSpans always has at least one term.
		if ((tagNames == null) || (tagNames.length == 0))
			throw new IOException("No tag names given for intersection");
		
       terms = new Term[tagNames.length];
       
		for (int i = 0; i < tagNames.length; i++) {
            terms[i] = new Term("$xmltags", tagNames[i]);
        }
	}
	
    /**
     * The constructor puts every term in "$xmltags", so that is the field returned.
     */
    public String getField() {
        for (int i = 1; i < terms.length; i++)
          if (!terms[i].field().equals("$xmltags"))
            return null;
          
        return "$xmltags";       
  }
	/**
	 * Returns a collection of all terms matched by this query. the collection
	 * is ordered by the corresponding tag names
	 */
	public Collection getTerms() {
		// A new list is returned each time, so changing it leaves terms untouched.
		ArrayList termsList = new ArrayList();
		for (int i = 0; i < terms.length; i++) {
			termsList.add(terms[i]);
		}
		return termsList;
	}
	

	/** Adds the terms, in the order they were given, to terms_ */
    public void extractTerms(Set terms_) {
        for (int i = 0; i < terms.length; i++)
            terms_.add(terms[i]);
  }
    
    public Spans getSpans(IndexReader reader)
			throws IOException {
    	
    	// A single tag needs no combining, so the subclass is bypassed and both subclasses behave
    	// the same.
    	if (terms.length == 1)
    		return new TagSpans(reader.termPositions(terms[0]));
    	    	
    	SpanTagQuery[] tagQueries = new SpanTagQuery[terms.length];
    	for (int i = 0; i < terms.length; i++) {
    		tagQueries[i] = new SpanTagQuery(terms[i].text(), false);
    	}
    	
    	return getSpans(tagQueries, reader);
    }

	/**
	 * Receives one SpanTagQuery per term, in term order, and combines their spans.
	 */
	protected abstract Spans getSpans( SpanTagQuery[] queries, IndexReader reader ) throws IOException;

	public String toString(String field) {
		return toString();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
    	buffer.append(queryString());
		buffer.append("(");
        for (int i = 0; i < terms.length; i++) {
            buffer.append(terms[i].text());
            if (i != terms.length-1) buffer.append(", ");
        }
        buffer.append(")");
        // ToStringUtils.boost appends nothing when the boost is 1.0.
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();

	}

	/**
	 * Return subclass-specific query string representation for use in the
	 * toString() method.
	 * 
	 * @return The query string for this query
	 */
	protected abstract String queryString();
	
	/**
	 * Compares terms pairwise in order. Subclasses add their own class check first.
	 */
	public boolean equals(Object other) {
        if (other instanceof SpanCompoundTagQuery) {
        	SpanCompoundTagQuery otherCompound = (SpanCompoundTagQuery) other;

        	Iterator otherTermsIterator = otherCompound.getTerms().iterator();
        	Iterator thisTermsIterator = this.getTerms().iterator();
        	
        	while (otherTermsIterator.hasNext()) {
        		if (!thisTermsIterator.hasNext()) 
        			return false;
        		else if (!otherTermsIterator.next().equals(thisTermsIterator.next()))
        			return false;
        	}
        	return true;
          } else {
        	  return false;
          }
    }
}
