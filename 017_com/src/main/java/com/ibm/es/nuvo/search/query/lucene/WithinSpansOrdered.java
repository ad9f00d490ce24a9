package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * Spans of a SpanWithinQuery with a lexical range (sentence or paragraph) whose clauses must
 * occur in the order given: a match is one sentence (paragraph) of a document in which a span of
 * each clause occurs, each starting at or after the end of the previous one. The match runs from
 * the start of the first of these spans to the end of the last. Sentences and paragraphs are
 * delimited by the break tokens the tokenizer indexes (s or p followed by Constants.BREAK_MARKER,
 * the terms SpanWithinQuery's Boundaries use too); a match that
 * crosses the end of a body or an attachment is dropped, as the query's Boundaries tell.
 */
public class WithinSpansOrdered implements SpanWithinQuery.WithinSpans {

	/** Spans of the clauses, in clause order. */
	protected final Spans[] subspans;
	/** False once a clause has no more spans. */
	private boolean more = true;
	private boolean started = false;
	private final SpanWithinQuery.Boundaries boundaries;
	private final TermPositions breaks;
	/** The document breaks stands on, or -1 before it is first moved. */
	private int breaksDoc = -1;
	/** False once breaks has no more documents. */
	private boolean breaksMore = true;
	private int doc = -1;
	/** Matches of the current document: start, end pairs in order. */
	private final List<int[]> matches = new ArrayList<int[]>();
	private int current = -1;

	public WithinSpansOrdered(SpanWithinQuery query, IndexReader reader) throws IOException {
		SpanQuery[] clauses = query.getClauses();
		subspans = new Spans[clauses.length];
		for (int i = 0; i < clauses.length; i++) {
			subspans[i] = clauses[i].getSpans(reader);
		}
		boundaries = query.getDisqualifiers(reader);
		String breakText = query.isWithinParagraph() ? "p\u0002" : "s\u0002";
		breaks = reader.termPositions(new Term(query.getField(), breakText));
	}

	public boolean next() throws IOException {
		if (current + 1 < matches.size()) {
			current++;
			return true;
		}
		if (!started) {
			started = true;
			for (int i = 0; i < subspans.length && more; i++) {
				more = subspans[i].next();
			}
		}
		return nextDocument();
	}

	public boolean skipTo(int target) throws IOException {
		if (doc >= target && current < matches.size() && current >= 0) {
			return true;
		}
		matches.clear();
		current = -1;
		started = true;
		for (int i = 0; i < subspans.length && more; i++) {
			if (!subspans[i].skipTo(target)) {
				more = false;
			}
		}
		return nextDocument();
	}

	/** Moves to the next document with a match; all clause spans stand at or after its start. */
	private boolean nextDocument() throws IOException {
		matches.clear();
		current = -1;
		while (more) {
			// align every clause on one document
			int max = subspans[0].doc();
			boolean aligned = false;
			while (!aligned && more) {
				aligned = true;
				for (int i = 0; i < subspans.length && more; i++) {
					if (subspans[i].doc() < max) {
						more = subspans[i].skipTo(max);
					}
					if (more && subspans[i].doc() > max) {
						max = subspans[i].doc();
						aligned = false;
					}
				}
			}
			if (!more) {
				return false;
			}
			doc = max;
			// collect the spans of each clause in this document, moving past it
			List<List<int[]>> spans = new ArrayList<List<int[]>>();
			boolean allLeft = true;
			for (int i = 0; i < subspans.length; i++) {
				List<int[]> list = new ArrayList<int[]>();
				boolean left = true;
				while (left && subspans[i].doc() == doc) {
					list.add(new int[] { subspans[i].start(), subspans[i].end() });
					left = subspans[i].next();
				}
				spans.add(list);
				allLeft &= left;
			}
			more = allLeft;
			int[] breakPositions = breakPositions(doc);
			for (int segment = 0; segment <= breakPositions.length; segment++) {
				List<List<int[]>> inSegment = new ArrayList<List<int[]>>();
				for (List<int[]> list : spans) {
					List<int[]> kept = new ArrayList<int[]>();
					for (int[] span : list) {
						if (segmentOf(span, breakPositions) == segment) {
							kept.add(span);
						}
					}
					inSegment.add(kept);
				}
				int[] match = match(inSegment);
				if (match != null && !boundaries.intersects(doc, match[0], match[1])) {
					matches.add(match);
				}
			}
			if (!matches.isEmpty()) {
				current = 0;
				return true;
			}
		}
		return false;
	}

	/** The sorted positions of the sentence (paragraph) break tokens in the document. */
	private int[] breakPositions(int doc) throws IOException {
		if (breaksMore && breaksDoc < doc) {
			breaksMore = breaks.skipTo(doc);
			if (breaksMore) {
				breaksDoc = breaks.doc();
			}
		}
		if (!breaksMore || breaksDoc != doc) {
			return new int[0];
		}
		int[] positions = new int[breaks.freq()];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = breaks.nextPosition();
		}
		Arrays.sort(positions);
		return positions;
	}

	/**
	 * The index of the sentence (paragraph) holding the span, or -1 when the span crosses a break:
	 * the same test as Boundaries applies for near matches.
	 */
	private static int segmentOf(int[] span, int[] breakPositions) {
		int segment = 0;
		while (segment < breakPositions.length && breakPositions[segment] < span[0]) {
			segment++;
		}
		if (segment < breakPositions.length && span[1] > breakPositions[segment] + 1) {
			return -1;
		}
		return segment;
	}

	/**
	 * The match of one sentence (paragraph), given each clause's spans in it in document order, or
	 * null: here the earliest spans in clause order, each starting at or after the previous end.
	 */
	protected int[] match(List<List<int[]>> spans) {
		int start = -1;
		int end = -1;
		for (List<int[]> list : spans) {
			int[] found = null;
			for (int[] span : list) {
				if (span[0] >= end) {
					found = span;
					break;
				}
			}
			if (found == null) {
				return null;
			}
			if (start < 0) {
				start = found[0];
			}
			end = found[1];
		}
		return new int[] { start, end };
	}

	public int doc() {
		return doc;
	}

	public int start() {
		return matches.get(current)[0];
	}

	public int end() {
		return matches.get(current)[1];
	}

	public Spans[] getSubspans() {
		return subspans;
	}

	public String toString() {
		return getClass().getName() + "(" + (current < 0 ? "none" : doc + ":" + start() + "-" + end()) + ")";
	}
}
