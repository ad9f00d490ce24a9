/*
 * Merges the spans of several highlight span queries into one stream ordered by the queue. The
 * queue's top is always the current match, and its id and type say which query produced it.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.search.summarizer.util.SpanQueue;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.Spans;

public class HighlightSpans implements Spans {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	private SpanQueue queue;
	private int doc;
	private boolean firstTime = true;


	/**
	 * Each wrapper's spans is advanced once, and a spans with no match is never queued, so an
	 * empty list gives an empty stream.
	 */
	public HighlightSpans(List<SpanQueryWrapper> lswp, IndexReader reader) throws IOException {
		queue = new SpanQueue(lswp.size());
		
		for (SpanQueryWrapper w : lswp) {
			Spans spans = w.getSpans(reader);
			if (spans.next())
				queue.put(spans);
		}

		doc = -1;
	}
	

	private SpanQueryWrapper.SpansWrapper top() {
		return (SpanQueryWrapper.SpansWrapper) queue.top();
	}
	
	
	public boolean next() throws IOException {
		if (queue.size() == 0) {
			doc = -1;
			return false;
		}
		
		// The constructor already put every queued spans on its first match, so the first call
		// just reports the top.
		if (firstTime) {
			firstTime = false;
			doc = top().doc();
			return true;
		}
		
		// Advances only the top spans and re-sorts it. An exhausted spans is dropped, and the new
		// top becomes current.
		if (top().next()) {
			queue.adjustTop();
			doc = top().doc();
			return true;
		} else {
			queue.pop();
			if (queue.size() != 0) {
				doc = top().doc();
				return true;
			} else {
				doc = -1;
				return false;
			}
		}
	}

	
	/**
	 * Advances lagging spans until the top reaches target, dropping those that run out; doc is -1
	 * when none remain.
	 */
	public boolean skipTo(int target) throws IOException {
		firstTime = false;
		while ((queue.size() != 0) && (top().doc() < target)) {
			if (top().skipTo(target))
				queue.adjustTop();
			else
				queue.pop();
		}
		
		if (queue.size() != 0) {
			doc = top().doc();
			return true;
		} else {
			doc = -1;
			return false;
		}
	}
	
	
	public int doc() {
		return doc;
	}

	
	/**
	 * start, end and the id and type below read the queue's top, so they are only meaningful after
	 * next or skipTo returned true.
	 */
	public int start() {
		return top().start();
	}

	
	public int end() {
		return top().end();
	}
	
	
	public int getMatchingQueryId() {
		return top().getId();
	}
	
	
	public HighlightType getMatchingQueryType() {
		return top().getType();
	}
}
