package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.index.IndexReader;

/**
 * Spans of a SpanWithinQuery with a lexical range whose clauses may occur in any order: a match is
 * one sentence (paragraph) of a document in which a span of each clause occurs; it runs from the
 * first of the earliest spans of the clauses to the last of their ends.
 */
public class WithinSpansUnordered extends WithinSpansOrdered {

	public WithinSpansUnordered(SpanWithinQuery query, IndexReader reader) throws IOException {
		super(query, reader);
	}

	protected int[] match(List<List<int[]>> spans) {
		int start = Integer.MAX_VALUE;
		int end = -1;
		for (List<int[]> list : spans) {
			if (list.isEmpty()) {
				return null;
			}
			int[] first = list.get(0);
			start = Math.min(start, first[0]);
			end = Math.max(end, first[1]);
		}
		return new int[] { start, end };
	}
}
