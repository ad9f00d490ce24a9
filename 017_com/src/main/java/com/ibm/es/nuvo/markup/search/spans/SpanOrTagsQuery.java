/*
 * Combines tag queries as alternatives: the getSpans hook receives an array of SpanTagQuery
 * objects and merges them with a SpanOrQuery, so a span from any one tag counts as a match.
 */
package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.Spans;

public class SpanOrTagsQuery extends SpanCompoundTagQuery {

	private static final long serialVersionUID = -4032124823211809741L;

	public SpanOrTagsQuery(String[] xmltags) throws IOException {
		super(xmltags);
	}

	@Override
	protected Spans getSpans(SpanTagQuery[] sctArray, IndexReader reader)
			throws IOException 
	{
		return new SpanOrQuery(sctArray).getSpans(reader);
	}

    /**
     * Only another SpanOrTagsQuery can be equal; the remaining comparison is delegated.
     */
    public boolean equals(Object other) {
        if ( other instanceof SpanOrTagsQuery ) {
            return super.equals(other);
        }
        return false;
    }
    
	protected String queryString() {
		return new String("TagsOrQuery");
	}


}
