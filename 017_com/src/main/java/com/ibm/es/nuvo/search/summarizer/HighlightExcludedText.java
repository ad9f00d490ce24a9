/*
 * Marks excluded text for highlighting. The field is fixed, and the span query matches the
 * exclude-list category term, tagged ExcludedText, which HTMLFormatter renders with the excluded
 * class. Both arguments to getSpanQuery are ignored, so the query is the same for every field and
 * reader.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.facet.CategorySpanQuery;
import com.ibm.es.nuvo.overlayindex.OverlayIndexWriter;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;

public class HighlightExcludedText extends HighlightTerm {

	private static final String COPYRIGHT = 
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getField() */
	@Override
	public String getField() {
		// A fixed pseudo-field name, not taken from any query term.
		return "_exclude";
	}
	
	/** @see com.ibm.es.nuvo.search.summarizer.HighlightTerm#getSpanQuery(java.lang.String, org.apache.lucene.index.IndexReader) */
	@Override
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
		// Matches the category term OverlayIndexWriter.ExcludeListTerm and ignores the requested
		// field.
		CategorySpanQuery excludeQuery = new CategorySpanQuery(OverlayIndexWriter.ExcludeListTerm);
		return new SpanQueryWrapper( excludeQuery, HighlightType.ExcludedText );
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[HighlightExcludedText]");
		return sb.toString();
	}

}
