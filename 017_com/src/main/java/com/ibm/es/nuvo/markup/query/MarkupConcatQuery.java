/*
 * A context query for a sequence of tags. It builds a SpanConcatQuery from the tag names, passes
 * it to MarkupContextQuery, and keeps the names for display. A contains query with this context
 * counts as an annotation query.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanConcatQuery;

import java.io.IOException;

public class MarkupConcatQuery extends MarkupContextQuery {
	
	private static final long serialVersionUID = -4270553992642734976L;
	private String[] tagNames;
	
	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	public MarkupConcatQuery(String[] tagNames) throws IOException {
		super (new SpanConcatQuery(tagNames));
		this.tagNames=tagNames;
	}

	@Override
	public String toString() {
		return "Concatenation : " + this.getName();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof MarkupConcatQuery)) return false;
		return super.equals(obj);
	}

	@Override
	public String getName() {
		String result = "";
		// Each name is followed by one space, so {"a", "b"} gives "a b ".
		for (int i= 0; i< tagNames.length; i++) {
			result += tagNames[i] + " ";
		}
		return result;
	}
	
}
