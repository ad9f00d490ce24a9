/*
 * Indexes three documents once for the class into a RAM directory: doc 0 "a b c d", doc 1 "c x a"
 * and doc 2 "b b". It then checks extended span queries either as doc:start-end strings from
 * spans() or as sorted doc ids from docs(). t() and or() build term and union queries on field f.
 * The other tests use the same reader for skipTo and optimize, wildcard and all-near spans, the
 * penalty scorer over stored SpanResults, and collecting one document's spans through a
 * SpansPriorityQueue.
 */
package org.apache.lucene.search.spans.extended;

import static org.junit.Assert.assertEquals;

import com.ibm.supa.search.PenaltyScore;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanUtils;
import com.ibm.supa.search.spans.extended.ExtSpanWildcardQuery;
import com.ibm.supa.search.spans.extended.SpanResultExtSpanScorer;
import com.ibm.supa.search.spans.extended.SpansPriorityQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.store.RAMDirectory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The extended span queries over a small index: term leaves, their union, the first-n and the
 * "far from" constraints, read both as spans and through a search.
 */
public class ExtSpanQueryTest {

	/**
	 * Opened once in index() and shared by every test.
	 */
	static IndexReader reader;
	static IndexSearcher searcher;

	@BeforeClass
	public static void index() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		// Whitespace splitting makes positions follow word order: in doc 0, a is 0, b is 1, c is 2
		// and d is 3.
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		for (String text : new String[] {"a b c d", "c x a", "b b"}) {
			Document d = new Document();
			d.add(new Field("f", text, Field.Store.NO, Field.Index.ANALYZED));
			w.addDocument(d);
		}
		w.close();
		reader = IndexReader.open(dir);
		searcher = new IndexSearcher(reader);
	}

	static ExtSpanQuery t(String text) {
		return new ExtSpanTermQuery(new Term("f", text));
	}

	static ExtSpanQuery or(ExtSpanQuery... clauses) {
		return new ExtSpanOrQuery(clauses);
	}

	/** doc:start-end of every span */
	static List<String> spans(ExtSpanQuery q) throws Exception {
		// Calls next() until it returns false and records each span in the order the spans give
		// them.
		List<String> out = new ArrayList<String>();
		ExtSpans s = q.getExtSpans(reader);
		while (s.next()) {
			out.add(s.doc() + ":" + s.start() + "-" + s.end());
		}
		return out;
	}

	static List<Integer> docs(ExtSpanQuery q) throws Exception {
		List<Integer> out = new ArrayList<Integer>();
		// Ten hits cover all three documents. The ids are sorted afterwards because hits come back
		// in score order.
		for (ScoreDoc sd : searcher.search(q, null, 10).scoreDocs) {
			out.add(sd.doc);
		}
		java.util.Collections.sort(out);
		return out;
	}

	@Test
	public void termOrFirstAndFar() throws Exception {
		// "b" is at position 1 in doc 0 and at positions 0 and 1 in doc 2.
		assertEquals(Arrays.asList("0:1-2", "2:0-1", "2:1-2"), spans(t("b")));
		assertEquals(Arrays.asList("0:0-1", "0:2-3", "1:0-1", "1:2-3"), spans(or(t("a"), t("c"))));
		// A union with no clauses gives no spans.
		assertEquals(Arrays.asList(), spans(or()));
		assertEquals(Arrays.asList(0, 1, 2), docs(or(t("a"), t("b"))));
		// Only doc 0's "a" at 0-1 lies within the first position; doc 1's "a" (2-3) and doc 0's
		// "d" (3-4) do not.
		assertEquals(Arrays.asList(0), docs(new ExtSpanFirstQuery(or(t("a"), t("d")), 1)));
		// In docs 0 and 1, "a" and "c" sit at positions 0 and 2, one word apart: far enough for a
		// distance of 1, but not for 2.
		assertEquals(Arrays.asList(0, 1), docs(new ExtSpanFarQuery(t("a"), t("c"), 1)));
		assertEquals(Arrays.asList(), docs(new ExtSpanFarQuery(t("a"), t("c"), 2)));
	}

	@Test
	public void skipToAndOptimize() throws Exception {
		ExtSpans s = or(t("a"), t("b")).getExtSpans(reader);
		// Skipping to doc 1 lands on its only "a" or "b", the "a" at position 2; next() then goes
		// to doc 2's "b" at 0.
		assertEquals(true, s.skipTo(1));
		assertEquals("1:2", s.doc() + ":" + s.start());
		assertEquals(true, s.next());
		assertEquals("2:0", s.doc() + ":" + s.start());
		ExtSpanQuery single = t("a");
		// A union of one clause optimizes to a query equal to that clause.
		assertEquals(single, or(single).optimize(false));
	}

	@Test
	public void laterMatchesAreKept() throws Exception {
		// "c" comes after "b", which the char class leaves out
		assertEquals(Arrays.asList("0:0-1", "0:2-3", "1:0-1", "1:2-3"), spans(new ExtSpanWildcardQuery("f", "[ac]")));
		// a lone "a" matches in "a b c d", and in the last doc, "c x a", after the match of "x a"
		ExtSpanQuery xa = new ExtSpanAllNearQuery(new ExtSpanQuery[] {t("x"), t("a")}, 0, true);
		// 1:1-3 is the "x a" match itself, and 1:2-3 is the lone "a" that follows it.
		assertEquals(Arrays.asList("0:0-1", "1:1-3", "1:2-3"),
			spans(new ExtSpanAllNearQuery(new ExtSpanQuery[] {or(t("a"), xa), t("a")}, 0, true)));
	}

	@Test
	public void storedResultsPenalizeOnlyTheirOwnSpans() throws Exception {
		// stored results 0:0-1 (penalty 1) and 0:1-2 (penalty 2)
		List<SpanResult> results = new ArrayList<SpanResult>();
		// Builds stored results in doc position terms: 0-1 with penalty 1 and 1-2 with penalty 2.
		for (int start = 0; start < 2; start++) {
			SpanResult result = new SpanResult(null, start, start + 1, 0);
			result.setPenaltyScore(new PenaltyScore());
			result.getPenaltyScore().penalize(start + 1);
			results.add(result);
		}
		PenaltyScore score = new PenaltyScore();
		// The first ordered "a b" span is 0:0-2.
		ExtSpans ab = new ExtSpanAllNearQuery(new ExtSpanQuery[] {t("a"), t("b")}, 0, true).getExtSpans(reader);
		ab.next();
		// 0:0-2 ends where 0:1-2 ends, but starts elsewhere
		new SpanResultExtSpanScorer(results, true).updatePenaltyScore(ab, score, false);
		ExtSpans b = t("b").getExtSpans(reader);
		b.skipTo(2);
		// 2:0-1 lies past the last result
		new SpanResultExtSpanScorer(results, true).updatePenaltyScore(b, score, false);
		// Neither scored span matches a stored result, so no penalty is added.
		assertEquals(0, score.getPenalty(), 0);
	}

	@Test
	public void aQueueBuiltWithoutASizeTakesTheSpansOfADoc() throws Exception {
		// The first "c" is at doc 0, position 2, and the first "a" is at doc 0, position 0.
		ExtSpans c = t("c").getExtSpans(reader);
		ExtSpans a = t("a").getExtSpans(reader);
		c.next();
		a.next();
		List<ExtSpans> found = new ArrayList<ExtSpans>();
		ExtSpanUtils.extractDocSpans(found, new SpansPriorityQueue(), null, true, c, a);
		List<String> out = new ArrayList<String>();
		for (ExtSpans s : found) {
			out.add(s.doc() + ":" + s.start() + "-" + s.end());
		}
		// Only doc 0's spans are collected, ordered by start, and doc 1's are left out.
		assertEquals(Arrays.asList("0:0-1", "0:2-3"), out);
	}
}
