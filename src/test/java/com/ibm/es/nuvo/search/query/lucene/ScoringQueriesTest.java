package com.ibm.es.nuvo.search.query.lucene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/** The wrapping and proximity queries that the linguistic query parser builds, searched on a small index of _plain text. */
public class ScoringQueriesTest {

	private static IndexSearcher index(String... texts) throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		for (int i = 0; i < texts.length; i++) {
			Document doc = new Document();
			doc.add(new Field("uri", "d" + i, Field.Store.YES, Field.Index.UN_TOKENIZED));
			doc.add(new Field("_plain", texts[i], Field.Store.NO, Field.Index.TOKENIZED));
			writer.addDocument(doc);
		}
		writer.close();
		return new IndexSearcher(dir);
	}

	private static String hits(IndexSearcher searcher, Query query) throws Exception {
		List<String> uris = new ArrayList<String>();
		for (ScoreDoc sd : searcher.search(query, null, 10).scoreDocs) {
			uris.add(searcher.doc(sd.doc).get("uri"));
		}
		Collections.sort(uris);
		return uris.toString();
	}

	/** The score of each document in index order. */
	private static float[] scores(IndexSearcher searcher, Query query) throws Exception {
		float[] scores = new float[searcher.maxDoc()];
		for (ScoreDoc sd : searcher.search(query, null, 10).scoreDocs) {
			scores[sd.doc] = sd.score;
		}
		return scores;
	}

	private static Term t(String text) {
		return new Term("_plain", text);
	}

	private static ProximityQuery proximity(Query text, Term[]... group) {
		ProximityQuery query = new ProximityQuery();
		query.setTextQuery(text);
		query.addTermGroup(Arrays.asList(group));
		return query;
	}

	/** A required clause whose weight has no scorer (an empty phrase) leaves its boolean query without one. */
	@Test
	public void wrappersOfAQueryWithoutScorerSearch() throws Exception {
		IndexSearcher searcher = index("a b", "c");
		BooleanQuery none = new BooleanQuery();
		none.add(new TermQuery(t("a")), Occur.MUST);
		none.add(new PhraseQuery(), Occur.MUST);
		assertEquals("[d0, d1]", hits(searcher, new NegatedQuery(none)));
		assertEquals("[d0, d1]", hits(searcher, new com.ibm.es.nuvo.search.query.NegatedQuery(none)));
		assertEquals("[]", hits(searcher, new EarlyTerminationQuery(none, 1000, new EarlyTerminationIndicator())));
		assertEquals("[]", hits(searcher, new com.ibm.es.nuvo.search.query.EarlyTerminationQuery(none, 1000,
				new EarlyTerminationIndicator())));
		assertEquals("[]", hits(searcher, new StaticScoreQuery(none)));
		assertEquals("[]", hits(searcher, proximity(none, new Term[] { t("a") }, new Term[] { t("b") })));
		searcher.close();
	}

	/** Terms that each occur once score for being adjacent, in both copies of the query. */
	@Test
	public void adjacentTermsThatOccurOnceScoreHigher() throws Exception {
		IndexSearcher searcher = index("a b c c c c c c c", "a c c c c c c c b");
		BooleanQuery text = new BooleanQuery();
		text.add(new TermQuery(t("a")), Occur.SHOULD);
		text.add(new TermQuery(t("b")), Occur.SHOULD);
		float[] s = scores(searcher, proximity(text, new Term[] { t("a") }, new Term[] { t("b") }));
		assertTrue(Arrays.toString(s), s[0] > s[1]);
		com.ibm.es.nuvo.search.query.ProximityQuery other = new com.ibm.es.nuvo.search.query.ProximityQuery();
		other.setTextQuery(text);
		other.addTermGroup(Arrays.asList(new Term[] { t("a") }, new Term[] { t("b") }));
		s = scores(searcher, other);
		assertTrue(Arrays.toString(s), s[0] > s[1]);
		searcher.close();
	}

	/** Two groups that share a term score as the one group that they chain into. */
	@Test
	public void groupsSharingATermScoreAsTheirChain() throws Exception {
		IndexSearcher searcher = index("a b c x a b c", "a x b c b a c", "c b a x c b a");
		ProximityQuery shared = proximity(new MatchAllDocsQuery(), new Term[] { t("a") }, new Term[] { t("b") });
		shared.addTermGroup(Arrays.asList(new Term[] { t("b") }, new Term[] { t("c") }));
		float[] chain = scores(searcher, proximity(new MatchAllDocsQuery(), new Term[] { t("a") }, new Term[] { t("b") },
				new Term[] { t("c") }));
		assertEquals(Arrays.toString(chain), Arrays.toString(scores(searcher, shared)));
		searcher.close();
	}

	/** Adjacent rare terms add more proximity score than adjacent common ones (idf weights). */
	@Test
	public void adjacentRareTermsScoreAboveCommonOnes() throws Exception {
		IndexSearcher searcher = index("r s x x", "c d x x", "c d y y", "c d z z");
		ProximityQuery query = proximity(new MatchAllDocsQuery(), new Term[] { t("r") }, new Term[] { t("s") });
		query.addTermGroup(Arrays.asList(new Term[] { t("c") }, new Term[] { t("d") }));
		float[] s = scores(searcher, query);
		assertTrue(Arrays.toString(s), s[0] > s[1]);
		com.ibm.es.nuvo.search.query.ProximityQuery other = new com.ibm.es.nuvo.search.query.ProximityQuery();
		other.setTextQuery(new MatchAllDocsQuery());
		other.addTermGroup(Arrays.asList(new Term[] { t("r") }, new Term[] { t("s") }));
		other.addTermGroup(Arrays.asList(new Term[] { t("c") }, new Term[] { t("d") }));
		s = scores(searcher, other);
		assertTrue(Arrays.toString(s), s[0] > s[1]);
		searcher.close();
	}

	/** Equal queries are one key in a hash set, as a cache of queries keys them. */
	@Test
	public void equalQueriesAreOneHashKey() throws Exception {
		Query[][] pairs = { { new FacetRefineQuery("_facet", "/color", "red"), new FacetRefineQuery("_facet", "/color", "red") },
				{ new MatchNoDocsQuery(), new MatchNoDocsQuery() },
				{ new com.ibm.es.nuvo.search.query.MatchNoDocsQuery(), new com.ibm.es.nuvo.search.query.MatchNoDocsQuery() },
				{ new MatchAllPositiveDocsQuery(), new MatchAllPositiveDocsQuery() } };
		for (Query[] pair : pairs) {
			assertTrue(pair[0].toString(), new HashSet<Query>(Arrays.asList(pair[0])).contains(pair[1]));
		}
	}

	/** A document with breaks that follows a match without any still has its sentences told apart. */
	@Test
	public void orderedWithinSentenceSeesBreaksAfterADocumentWithout() throws Exception {
		// d1: "a" ends a sentence, and "b a b" is the next one; "a . b" crosses the break
		IndexSearcher searcher = index("a b", "a s\u0002 b a b", "a s\u0002 b");
		SpanWithinQuery query = new SpanWithinQuery(new SpanQuery[] { new SpanTermQuery(t("a")),
				new SpanTermQuery(t("b")) }, SpanWithinQuery.SubspanRange.SENTENCE, SpanWithinQuery.SubspanOrder.STRICT);
		assertEquals("[d0, d1]", hits(searcher, query));
		searcher.close();
	}
}
