package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.Spans;

/**
 *
 * A SpanOrTagsQuery that finds spans of any of the given tags.
 *
 * Example:
 *      //get for tags<B> or <C>
 *      String tags[] = { "B", "C" };
 *      SpanOrTagsQuery q = new SpanOrTagsQuery(tags);
 *
 */
public class SpanOrTagsQuery extends SpanCompoundTagQuery
{
    /** The serial version unique identifier */
	private static final long serialVersionUID = -4032124823211809741L;
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials "+
			"Program Number: 5724-V36 (c) Copyright "+
			"Example Corp. 2006, 2008. All Rights Reserved."+
			"The source code for this program is not published or "+
			"otherwise divested of its trade secrets, irrespective "+
			"of what has been deposited with the U.S. Copyright Office.";
	/**
     * Given the set of tags, query all documents that have any of these tags.
     *
     * @param tags Set of input tags
     */
	
    public SpanOrTagsQuery(String tags[]) throws IOException
    {
        super(tags);
    }

    /**
     * Given a set of span tag queries, get all spans for tags that correspond
     * to the SpanOrTagsQuery.
     *
     * @param tagQueries a list of SpanTagQuery objects
     *
     * @return all spans from the index
     */
    protected Spans getSpans(SpanTagQuery tagQueries[], IndexReader reader) throws IOException
    {
        // A span of any one of the tags is a match.
        SpanOrQuery orQuery = new SpanOrQuery(tagQueries);
        return orQuery.getSpans(reader);
    }

    /**
     * Spanning tags or query equality method
     * @param object
     * @return true if object is an equal SpanOrTagsQuery
     */
    public boolean equals(Object object)
    {
    	// An object of any other class is never equal, whatever super.equals decides.
    	if (object instanceof SpanOrTagsQuery == false) { return false; }
        return super.equals(object);
    }

	protected  String queryString() {
		return new String("TagsOrQuery");
	}

};
