/*
 * Wraps a Lucene SpanQuery so that every Spans it produces carries a highlight type, an id and an
 * optional tool tip. getField and getTerms pass straight through to the inner query. getSpans asks
 * the inner query for its Spans and wraps them in a SpansWrapper. That wrapper forwards all
 * iteration calls to the inner Spans and adds read-only access to the three tags.
 */
package com.ibm.es.nuvo.search.summarizer;

import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

public class SpanQueryWrapper
extends SpanQuery {
	
	private static final String COPYRIGHT = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 " +
	"(c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, irrespective " +
	"of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = 1L;

	private SpanQuery spanQuery;
	private HighlightType type;
	private int id;
	private String toolTip;
	
	/**
	 * Uses id 0 and no tool tip.
	 */
	public SpanQueryWrapper(SpanQuery spanQuery, HighlightType type) {
		this(spanQuery, type, 0, null);
	}
	
	public SpanQueryWrapper(SpanQuery spanQuery, HighlightType type, int id) {
		this(spanQuery, type, id, null);
	}
	
	/**
	 * The query must not be null, because getField, getTerms, getSpans and toString all call it
	 * directly.
	 */
	public SpanQueryWrapper(SpanQuery spanQuery, HighlightType type, int id, String toolTip) {
		this.spanQuery = spanQuery;
		this.type = type;
		this.id = id;
		this.toolTip = toolTip;
	}

	public String getField() { return spanQuery.getField(); }
	
	public Spans getSpans(IndexReader reader) throws IOException {
		// Each call wraps a fresh Spans and copies type, id and tool tip at that moment. So a
		// later setId changes only spans created after it.
		return new SpansWrapper(spanQuery.getSpans(reader), type, id, toolTip);
	}
	
	public Collection getTerms() { return spanQuery.getTerms(); }
	
	/**
	 * The tool tip is left out of this text; only the inner query, type and id appear.
	 */
	public String toString(String field) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("SpanQueryWrapper[");
		buffer.append(spanQuery.toString(field));
		buffer.append(",Type=");
		buffer.append(type);
		buffer.append(",ID=");
		buffer.append(id);
		buffer.append("]");
		return buffer.toString();
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Class to wrap the Lucene Spans class so that the {@link Summarizer}
	 * can determine how to highlight the span
	 *
	 */
	public static class SpansWrapper implements Spans {
		
		private Spans spans;
		
		private HighlightType type;
		
		private int id;
		
		//an optional tool tip
		protected String toolTip;
		
		public SpansWrapper(Spans spans, HighlightType type, int id, String toolTip) {
			this.spans = spans;
			this.type = type;
			this.id = id;
			this.toolTip = toolTip;
		}

		/**
		 * doc, start, end, next and skipTo all delegate, so the position is held only by the
		 * wrapped Spans.
		 */
		public int doc() { return spans.doc(); }
		
		public int end() { return spans.end(); }
		
		public boolean next()
		throws IOException {
			return spans.next();
		}
		
		public boolean skipTo(int target)
		throws IOException {
			return spans.skipTo(target);
		}
		
		public int start() { return spans.start(); }
		
		/**
		 * Returns the wrapped instance itself, so advancing it also moves this wrapper.
		 */
		public Spans getSpans() { return spans; }
		
		public HighlightType getType() { return type; }
		
		public int getId() { return id; }
		
		public String getToolTip() { return toolTip; }
	}
}
