/*
 * Highlights matches of a proximity (within) query by turning it into a span query whose matches
 * are the clause matches that fall inside a match of the whole query. getSpanQuery wraps a
 * ProximitySpanQuery tagged QueryTerm and ignores its field and reader arguments.
 * ProximitySpanQuery.getSpans opens spans for the within-query and for each of its clauses and
 * hands them to ProximitySpans. ProximitySpans then advances the within spans and the clause spans
 * together, sharing one document id and one span queue.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.search.query.lucene.SpanWithinQuery;
import com.ibm.es.nuvo.search.summarizer.util.SpanQueue;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

public class HighlightProximityQuery extends HighlightTerm {
	private static final String COPYRIGHT =
		"Confidential Source Materials. All Rights Reserved.";
	private SpanWithinQuery withinQuery;

	public HighlightProximityQuery(SpanWithinQuery query) {
		this.withinQuery = query;
	}
	
	public String getField() {
		return withinQuery.getField();
	}
	
	public SpanQueryWrapper getSpanQuery(String field, IndexReader reader) throws IOException {
		return new SpanQueryWrapper(new ProximitySpanQuery(withinQuery), HighlightType.QueryTerm);
	}

	
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("[HighlightProximityQuery = ");
		s.append(withinQuery.toString());
		s.append("]");
		return s.toString();
	}

	
	private static class ProximitySpanQuery extends SpanQuery {
		private static final long serialVersionUID = 1L;
		private SpanWithinQuery withinQuery;
		
		private ProximitySpanQuery(SpanWithinQuery q) {
			withinQuery = q;
		}

		
		public String getField() {
			return withinQuery.getField();
		}

		
		/**
		 * One Spans is opened per clause, in clause order, plus one for the within-query itself,
		 * all from the same reader.
		 */
		public Spans getSpans(IndexReader reader) throws IOException {
			SpanQuery[] q = withinQuery.getClauses();
			Spans[] spans = new Spans[q.length];
			for (int i=0; i < q.length; i++) {
				spans[i] = q[i].getSpans(reader);
			}
				
			return new ProximitySpans(withinQuery.getSpans(reader), spans);
		}

		
		public void extractTerms(@SuppressWarnings("rawtypes") Set set) {
			withinQuery.extractTerms(set);
		}

		
		public String toString(String field) {
			return null;			
		}

		
		@SuppressWarnings("rawtypes")
		public Collection getTerms() {
			return withinQuery.getTerms();
		}
	}
	
	
	// Matches of the within-query's clauses that lie inside a match of the within-query itself.
	private static class ProximitySpans implements Spans {
		private Spans withinSpans, subSpans[];
		private SpanQueue pq;
		private int start, end, docId;
		private boolean first;

		
		/**
		 * The queue is sized to the clause count; start, end and docId stay -1 until next or
		 * skipTo reports a match.
		 */
		ProximitySpans(Spans within_spans, Spans[] sub_spans) throws IOException {
			this.withinSpans = within_spans;
			this.subSpans = sub_spans;
			this.pq = new SpanQueue(sub_spans.length);
			this.start = -1;
			this.end = -1;
			this.docId = -1;
			this.first = true;
		}
			
		
		public int doc() {
			return docId;
		}

		
		public int start() {
			return start;
		}

		
		public int end() {
			return end;
		}

		
		/**
		 * If the within-query has no match, the queue is left empty and the first next returns
		 * false. Otherwise every clause span is advanced once, so each has a valid doc before
		 * fillQueue reads it.
		 */
		private void init() throws IOException {			
			if (!withinSpans.next())
				return;
			
			docId = withinSpans.doc();
			
			for (Spans ss : subSpans)
				ss.next();
			fillQueue();
		}
		
		
		/**
		 * Clause spans behind docId are skipped to it, and a span that is then on docId exactly is
		 * queued. Spans past docId or exhausted are left out. Returns whether any span landed on
		 * this document.
		 */
		private boolean fillQueue() throws IOException {
			pq.clear();
			for (Spans ss : subSpans) {
				if (ss.doc() < docId) {
					if (!ss.skipTo(docId))
						continue;
				}
				if (ss.doc() == docId)
					pq.insert(ss);
			}
			return pq.size() > 0;
		}
		
		
		/**
		 * Each pass pops one clause span and compares it with the current within match. A span on
		 * an earlier doc is skipped forward, and a span on a later doc moves the within spans on.
		 * On the same doc, a span inside the within match is reported. Example: within 5–10,
		 * clause 6–8 is reported, clause 3–4 is advanced, and clause 12–13 moves within on. The
		 * loop ends when the within spans or the queue run out.
		 */
		public boolean next() throws IOException {
			if (first) {
				init();
				first = false;
			}
			boolean more = pq.size() > 0;
			while (more) {
				// docId is re-read on each pass because the branches below may have advanced the
				// within spans.
				docId = withinSpans.doc();
				Spans ss = (Spans) pq.pop();
				if (ss.doc() < docId) {
					if (ss.skipTo(docId))
						pq.insert(ss);
				} else if (ss.doc() > docId) {
					more = withinSpans.next();
					pq.insert(ss);
				} else {
					if ((ss.start() >= withinSpans.start()) && (ss.end() <= withinSpans.end())) {
						start = ss.start();
						end = ss.end();
						if (ss.next())
							pq.insert(ss);
						return true;
					}
					
					if (ss.start() >= withinSpans.end()) {
						more = withinSpans.next();
						pq.insert(ss);
					} else {
						if (ss.next())
							pq.insert(ss);
					}										
				}
				// Stops once every clause span has been exhausted or dropped.
				more &= pq.size() > 0;
			}
			return false;
		}

		
		/**
		 * Setting first to false keeps init from running later, since fillQueue has already
		 * positioned the clause spans for the target document.
		 */
		public boolean skipTo(int target) throws IOException {
			first = false;
			if (withinSpans.skipTo(target)) {
				docId = withinSpans.doc();
				if (fillQueue())
					return next();
			}
			return false;
		}
	}
}
