/*
 * Checks summaries in two ways. First, a one-document Lucene index in memory supplies the matches
 * of fox and cat, and each highlight strategy must wrap those words in highlight spans within the
 * field's token vector. Second, a HighlightedText built token by token must report fragment
 * character offsets that agree with its text. tokens builds the token vectors that the first test
 * hands to the summarizer.
 */
package com.ibm.es.nuvo.search.summarizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;


import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * Summaries of a hit: the query term's matches in the index are highlighted in the field's
 * token vector, in the best fragments or from the start of the document.
 */
public class SummarizerTest {

	/**
	 * Splits on single blanks and puts a whitespace token between each two words, so the vector
	 * spells the same text as the indexed field: "a b" becomes a, whitespace, b.
	 */
	static TokenVector tokens(String text) {
		TokenVector tv = new TokenVector();
		String[] words = text.split(" ");
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				tv.addToken(TToken.newWhitespace());
			}
			tv.addToken(TToken.newToken(words[i], TToken.Type.ORIGINAL));
		}
		return tv;
	}

	@Test
	public void highlightsTheMatchesOfAHit() throws Exception {
		String text = "the quick brown fox jumps over the lazy dog while the cat sleeps";
		RAMDirectory dir = new RAMDirectory();
		// WhitespaceAnalyzer splits the field the same way tokens does, so index terms and vector
		// tokens line up word for word.
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		Document d = new Document();
		d.add(new Field("body", text, Field.Store.NO, Field.Index.ANALYZED));
		w.addDocument(d);
		w.close();
		// The reader opens after the writer is closed, so the added document is visible to it.
		IndexReader reader = IndexReader.open(dir);

		HighlightQueryTerms terms = new HighlightQueryTerms();
		terms.addTerm(new HighlightSingleTerm(new Term("body", "fox"), null));
		terms.addTerm(new HighlightSingleTerm(new Term("body", "cat"), null));
		// The summarizer finds the terms' occurrences through this reader.
		Summarizer summarizer = new Summarizer(reader, DefaultFormattingRules.getDefaultRulesForDynamicSummary());

		for (Summarizer.HighlightStrategy strategy : Summarizer.HighlightStrategy.values()) {
			// A new field and vector for each strategy, so each run starts from unhighlighted
			// tokens.
			SummarizeableField field = new SummarizeableField(0, tokens(text));
			field.setHighlightStrategy(strategy);
			Summarizer.Summary[] summaries = summarizer.getSummaries("body", new SummarizeableField[] {field}, terms);
			assertEquals(1, summaries.length);
			String html = summaries[0].toString();
			// Every strategy must give the same start: the text from its beginning, with both
			// matches highlighted.
			assertTrue(html, html.startsWith("the quick brown <SPAN class=\"highlight\">fox</SPAN> jumps over the lazy dog while the <SPAN class=\"highlight\">cat</SPAN>"));
		}
		reader.close();
	}

	@Test
	public void fragmentOffsetsAreThoseOfTheirOwnTokens() {
		HighlightedText text = new HighlightedText(0, 3);
		String[] words = {"alpha", "beta", "gamma", "delta"};
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				// One blank between words, so the text reads "alpha beta gamma delta": alpha at
				// 0-4, beta at 6-9, gamma at 11-15 and delta at 17-21.
				text.addText(new char[] {' '}, 0, 1);
			}
			// Token number i; the fragments below refer to tokens by these numbers.
			text.addToken(words[i], i);
		}
		// "beta gamma", a two-token fragment
		text.addFragment(1, 2);
		// "delta", a one-token fragment on the last token
		text.addFragment(3, 3);
		java.util.Iterator<HighlightedText.OffsetSpan> it = text.getFragmentsOffsetIterator();
		HighlightedText.OffsetSpan twoTokens = it.next();
		// beta starts at character 6.
		assertEquals(6, twoTokens.start());
		// The end is the last character of gamma, 15, not the position after it (16).
		assertEquals(15, twoTokens.end());
		// The second fragment starts where delta does, at character 17.
		assertEquals(17, it.next().start());
	}
}
