/*
 * Builds a two-document index once for all tests, each laid out as doc(title, body). The words go
 * in the content field and the element tags in _xmltags, at matching positions. The tests check
 * which documents a tag-contains query finds, that rewriting keeps score parameters and boost, and
 * that skipTo on multi-phrase spans passes a document where a sentence token separates the words.
 */
package com.ibm.es.nuvo.markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.common.Constants;
import com.ibm.es.nuvo.markup.query.MarkupAndQuery;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.markup.query.MarkupLeafQuery;
import com.ibm.es.nuvo.markup.query.MarkupTagQuery;
import com.ibm.es.nuvo.markup.search.ScoreParameters;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.markup.util.MarkupPayload;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Payload;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.store.RAMDirectory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Structural (XML markup) queries over a small index: element tags are tokens of the _xmltags
 * field whose payload gives the tag's serial number, its length in tokens, depth and number of
 * descendants; the text is the content field in the same position space.
 */
public class MarkupQueryTest {

	/**
	 * Shared by every test and set once in index().
	 */
	static IndexSearcher searcher;

	/** tokens given as text, position increment and payload (or null) */
	static final class ListTokenStream extends TokenStream {
		private final List<Object[]> tokens;
		/**
		 * Cursor into tokens: each next call takes one entry, and nothing resets it, so a stream
		 * can be read only once.
		 */
		private int i;

		ListTokenStream(List<Object[]> tokens) {
			this.tokens = tokens;
		}

		/**
		 * Makes a new Token for each entry and ignores the reusable one; offsets cover just the
		 * token text. Returning null after the last entry ends the field.
		 */
		public Token next(Token reusable) {
			if (i == tokens.size()) {
				return null;
			}
			Object[] t = tokens.get(i++);
			String text = (String) t[0];
			Token token = new Token(text.toCharArray(), 0, text.length(), 0, text.length());
			// An increment of 0 puts the token at the same position as the one before it.
			token.setPositionIncrement((Integer) t[1]);
			if (t[2] != null) {
				token.setPayload(new Payload((byte[]) t[2]));
			}
			return token;
		}
	}

	/** one document: doc(title(titleWords) body(bodyWords)) */
	static Document doc(String[] title, String[] body) {
		List<Object[]> text = new ArrayList<Object[]>();
		for (String w : title) text.add(new Object[] {w, 1, null});
		for (String w : body) text.add(new Object[] {w, 1, null});
		// n is the number of words in both elements, which is the length of the doc element.
		int n = title.length + body.length;
		List<Object[]> tags = new ArrayList<Object[]>();
		// The first token lands at position 0 with serial 0, length n, depth 0 and its 2 children.
		tags.add(new Object[] {"doc", 1, MarkupPayload.newPayload(0, n, 0, 2)});
		// Increment 0 starts title at position 0 too, one level deep.
		tags.add(new Object[] {"title", 0, MarkupPayload.newPayload(1, title.length, 1, 0)});
		// The increment moves body to the first body word. For the first document, title covers
		// content positions 0-1 and body starts at 2, covering 2-4.
		tags.add(new Object[] {"body", title.length, MarkupPayload.newPayload(2, body.length, 1, 0)});
		Document d = new Document();
		d.add(new Field("content", new ListTokenStream(text)));
		d.add(new Field("_xmltags", new ListTokenStream(tags)));
		return d;
	}

	@BeforeClass
	public static void index() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		// The analyzer does not touch these fields, since each one is given as a ready token
		// stream.
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		w.addDocument(doc(new String[] {"fast", "search"}, new String[] {"slow", "markup", "search"}));
		w.addDocument(doc(new String[] {"slow"}, new String[] {"fast", "search"}));
		w.close();
		// Opened after close so it sees both documents, numbered 0 and 1 in the order they were
		// added.
		searcher = new IndexSearcher(dir);
	}

	/**
	 * The same term is used both for document matching and for the span positions.
	 */
	static MarkupLeafQuery word(String w) {
		Term t = new Term("content", w);
		return new MarkupLeafQuery(new TermQuery(t), new SpanTermQuery(t));
	}

	static List<Integer> search(String tag, String... words) throws Exception {
		// Every word is added as MUST, so all of them have to fall inside the named element.
		MarkupContainsQuery q = new MarkupContainsQuery(BooleanClause.Occur.MUST, new MarkupTagQuery(tag, false), -1);
		for (String w : words) {
			q.add(word(w), BooleanClause.Occur.MUST);
		}
		List<Integer> docs = new ArrayList<Integer>();
		// Hits come in score order, so the ids are sorted before they are compared.
		for (ScoreDoc sd : searcher.search(q, null, 10).scoreDocs) {
			docs.add(sd.doc);
		}
		java.util.Collections.sort(docs);
		return docs;
	}

	@Test
	public void wordInsideElement() throws Exception {
		// Document 0 has title fast search and body slow markup search; document 1 has title slow
		// and body fast search. So "search" in title matches only 0, "fast" in body only 1, and
		// slow+search in body only 0.
		assertEquals(java.util.Arrays.asList(0), search("title", "search"));
		assertEquals(java.util.Arrays.asList(1), search("body", "fast"));
		assertEquals(java.util.Arrays.asList(0, 1), search("doc", "search"));
		assertEquals(java.util.Arrays.asList(0), search("body", "slow", "search"));
		assertEquals(java.util.Arrays.asList(), search("title", "markup"));
	}

	@Test
	public void rewrittenContainsQueryKeepsScoreParametersAndBoost() throws Exception {
		MarkupContainsQuery q = new MarkupContainsQuery(BooleanClause.Occur.MUST, new MarkupTagQuery("body", false), -1);
		MarkupAndQuery and = new MarkupAndQuery();
		and.add(word("search"), BooleanClause.Occur.MUST);
		q.add(and, BooleanClause.Occur.MUST);
		// The exact parameters object is kept so that assertSame can check that rewrite carries
		// the same instance over.
		ScoreParameters parameters = new ScoreParameters(true, false);
		q.setScoreParameters(parameters);
		q.setBoost(2f);
		Query rewritten = q.rewrite(searcher.getIndexReader());
		// Rewriting is expected to give a new query that still holds the parameters and the boost
		// of 2.
		assertNotSame(q, rewritten);
		assertSame(parameters, ((MarkupContainsQuery) rewritten).getScoreParameters());
		assertEquals(2f, rewritten.getBoost(), 0f);
	}

	@Test
	public void phraseSkipPassesOverASentenceBreak() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		// Three documents are indexed as 0, 1 and 2; only document 1 has a sentence token between
		// the words.
		for (boolean sentenceBreak : new boolean[] {false, true, false}) {
			List<Object[]> text = new ArrayList<Object[]>();
			text.add(new Object[] {"fast", 1, null});
			// The sentence token shares the position of "fast", so "search" is at position 1 in
			// all three documents and only this token marks document 1.
			if (sentenceBreak) text.add(new Object[] {Constants.SENTENCE_TOKEN_TEXT, 0, null});
			text.add(new Object[] {"search", 1, null});
			Document d = new Document();
			d.add(new Field("content", new ListTokenStream(text)));
			w.addDocument(d);
		}
		w.close();
		MultiPhraseQuery phrase = new MultiPhraseQuery();
		phrase.add(new Term("content", "fast"));
		phrase.add(new Term("content", "search"));
		Spans spans = new SpanMultiPhraseQuery(phrase).getSpans(new IndexSearcher(dir).getIndexReader());
		assertTrue(spans.next());
		assertEquals(0, spans.doc());
		// skipTo(1) asks for the first match at document 1 or later; it is expected to pass
		// document 1 and stop at 2.
		assertTrue(spans.skipTo(1));
		assertEquals(2, spans.doc());
	}
}
