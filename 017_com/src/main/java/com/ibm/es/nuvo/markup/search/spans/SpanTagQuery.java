package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * A span tag query will match text coming from a specific tag [&lt;tagName:start/end&gt;] or attribute <@attname=attval> in the index
 * <p>
 * @see org.apache.lucene.search.spans.Spans
 */
public class SpanTagQuery extends SpanTermQuery {

    /**
     * Attributes are looked up in _xmlatts and tags in _xmltags; the text is used as the term
     * unchanged.
     */
    public SpanTagQuery(String xmltag, boolean isAttr) {
        super(new 
                Term((isAttr) ? "_xmlatts" : "_xmltags", 
                xmltag));
    }

	private static final long serialVersionUID = 6225670468286220308L;

	
    public boolean equals(Object o) {
        if (!(o instanceof SpanTagQuery)) return false;

        return super.equals((SpanTermQuery)o);
    }
    

    public org.apache.lucene.search.spans.Spans getSpans(IndexReader reader)
            throws IOException {
        // TagSpans needs the raw positions to read the payload at each position.
        final TermPositions positions = reader.termPositions(getTerm());
        return new TagSpans(positions);
    }    

}
