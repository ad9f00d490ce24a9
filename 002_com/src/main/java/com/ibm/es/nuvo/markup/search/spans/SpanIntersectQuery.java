/*
 * Matches positions where all the given tags overlap: the base class builds one tag term per name,
 * and for two or more tags this class opens one span stream per tag and hands them together to
 * IntersectSpans, which merges them document by document.
 */
package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.Spans;

public class SpanIntersectQuery extends SpanCompoundTagQuery {

	private static final long serialVersionUID = 6390889945292893678L;

	private static final String COPYRIGHT = 
		"Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Construct a SpanIntersectQuery matching spans containing all the given tag names.
	 * 
	 * @param tagNames
	 *            the tag names
	 * @throws IOException
	 */
	public SpanIntersectQuery(String[] tagNames) throws IOException {
		super(tagNames);
	}

	protected Spans getSpans( SpanTagQuery[] queries, IndexReader reader ) throws IOException
	{
		TagSpans[] tagSpans = new TagSpans[queries.length]; 
		for (int i = 0; i < queries.length; i++) {
			// IntersectSpans accepts only TagSpans, so each Spans returned here must be a TagSpans
			// or the cast fails.
			tagSpans[i] = (TagSpans) queries[i].getSpans(reader);
		}
		return new IntersectSpans(tagSpans);
	}
	
    /** Returns true iff <code>object</code> is equal to this. */
  public boolean equals(Object object) {
	  // A concatenation query over the same tags is never equal to this one; for the same class,
	  // the base class compares the terms in order.
	  if (object instanceof SpanIntersectQuery)
		  return super.equals(object);
	  else
		  return false;
  }

	protected String queryString()
	{
		// Used as the prefix of toString, before the parenthesized tag list.
		return new String("IntersctQuery");
	}

}
