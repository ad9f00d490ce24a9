package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 *
 * Span query for a tag or attribute term
 *
 */
public class SpanTagQuery extends SpanTermQuery {

	private static final long serialVersionUID = 6225670468286220308L;
	
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials "+
		"Program Number: 5724-V36 (c) Copyright "+
		"Example Corp. 2006, 2008. All Rights Reserved."+
		"The source code for this program is not published or "+
		"otherwise divested of its trade secrets, irrespective "+
		"of what has been deposited with the U.S. Copyright Office.";

  /**
   * Constructs a query for the given tag or attribute name.
   *
   * @param name Name of the query term.
   *
   * @param isAttribute true to search the $xmlatts field, false to search
   * the $xmltags field
   */
  public SpanTagQuery(String name, boolean isAttribute)
  {
    // Attributes and tags are indexed in separate fields, so the same name can be searched as
    // either.
    super(new Term(isAttribute?"$xmlatts":"$xmltags",name));
  }


  /**
   * Spanning tag query equality method
   * @param o
   * @return true if o is an equal SpanTagQuery
   */
  public boolean equals(Object o)
  {
	// Another SpanTermQuery on the same term is not equal unless it is also a SpanTagQuery.
	if (o instanceof SpanTagQuery == false) { return false; }
    return super.equals(o);
  }

  /**
   * Creates a TagSpans object over the positions of this tag term.
   *
   * @param reader attached index reader
   *
   * @return the spans of this tag
   */
  public Spans getSpans(IndexReader reader) throws IOException
  {
		// The tag term's positions are wrapped in TagSpans instead of the default term spans.
		TermPositions positions = reader.termPositions(getTerm());
		return new TagSpans(positions);
  }
}
