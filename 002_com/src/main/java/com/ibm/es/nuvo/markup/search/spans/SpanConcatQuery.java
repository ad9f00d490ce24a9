package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanNearQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * Matches spans of tags (document segments) in the underlying index concatenated
 * in the given sequence
 */
public class SpanConcatQuery extends SpanCompoundTagQuery {

	private static final long serialVersionUID = -4918885471879038213L;

	private static final String COPYRIGHT = 
		"Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Construct a SpanConcatQuery matching spans containing all the given tag
	 * names, in the given order.
	 * 
	 * @param tagNames
	 *            the tag names
	 * @throws IOException
	 */
	public SpanConcatQuery(String[] tagNames) throws IOException {
		super(tagNames);
	}

	protected Spans getSpans(SpanTagQuery[] queries, IndexReader reader) throws IOException
	{
		// Slop 0 requires the tag spans to abut, with no positions between them.
		SpanNearQuery nearQuery = new SpanNearQuery(queries, 0, true);
		return nearQuery.getSpans(reader);
	}
	
    /** Returns true iff <code>object</code> is equal to this. */
  public boolean equals(Object object) {
	  // Requiring the same subclass keeps a concat query unequal to an intersect query over the
	  // same tags.
	  if (object instanceof SpanConcatQuery)
		  return super.equals(object);
	  else
		  return false;
  }

	protected String queryString()
	{
		return new String("ConcatQuery");
	}

}
