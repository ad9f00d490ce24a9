/*
 * Base type for anything that can be highlighted: subclasses report their field and build a typed
 * span query for it.
 */
package com.ibm.es.nuvo.search.summarizer;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;

public abstract class HighlightTerm {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	
	public abstract SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException;
	public abstract String toString();
	public abstract String getField();
	
	/**
	 * Every term has the same weight, 1.0, unless a subclass overrides it.
	 */
	public float getWeight() {
		return 1.0f;
	}
}
