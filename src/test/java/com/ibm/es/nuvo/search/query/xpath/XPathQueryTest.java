/*
 * Builds an in-memory markup index of two documents by hand, with one token stream per markup
 * field, and parses @xpath queries with a LinguisticQueryParser to check which documents each
 * query finds. Numeric comparisons and paths are parsed over an empty collection configuration,
 * with a tokenizer pool proxy that throws on every call. String literals need the real tokenizer
 * pool, so that test starts the server parts and uses the fixture collection's configuration. A
 * malformed predicate must fail with an XML message whose cause carries the XPath parser's own
 * message.
 */
package com.ibm.es.nuvo.search.query.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.markup.util.MarkupPayload;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Payload;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * An @xpath::'...' query through the query tree, the processors and builders, the linguistic query parser and the
 * XPath parser into a markup query, searched on a small markup index: doc(@price, title(word)).
 */
public class XPathQueryTest {

	/** tokens as text, position increment, payload (or null) */
	private static Field field(String name, final Object... tokens) {
		// Each call takes the next triple from tokens; i counts items rather than tokens, so it
		// moves by three per token, and the stream ends when i reaches the array length.
		return new Field(name, new TokenStream() {
			private int i;

			public Token next(Token token) {
				if (i == tokens.length) {
					return null;
				}
				String text = (String) tokens[i++];
				token.clear();
				token.setTermBuffer(text);
				token.setPositionIncrement((Integer) tokens[i++]);
				byte[] payload = (byte[]) tokens[i++];
				// A null payload leaves the token without one, as for _xmlvals and _plain.
				if (payload != null) {
					token.setPayload(new Payload(payload));
				}
				return token;
			}
		});
	}

	/** <doc price="price"><title>word</title></doc>: the price value at position 0, the title word at 1 */
	private static Document doc(String uri, int price, String word) {
		Document d = new Document();
		d.add(new Field("uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
		// Every token has a position increment of 1, so the first token of each field sits at
		// position 0 and the next at 1.
		d.add(field("_xmltags", "doc", 1, MarkupPayload.newPayload(0, 2, 0, 1),
				"title", 1, MarkupPayload.newPayload(1, 1, 1, 0)));
		// an attribute carries the serial number of its element
		d.add(field("_xmlatts", "price", 1, MarkupPayload.newPayload(0, 1, 1, 0)));
		d.add(field("_xmlvals", String.valueOf(price), 1, null));
		// The attribute's value goes in twice: as text in _xmlvals and as a Decimal payload on the
		// term price in _numvals.
		d.add(field("_numvals", "price", 1, new Decimal((long) price).toByteArray()));
		// _plain starts with an empty token so that the title word lands at position 1, as the
		// method comment describes.
		d.add(field("_plain", "", 1, null, word, 1, null));
		return d;
	}

	/** the index of a (price 15, "fast") and b (price 25, "slow") */
	private static IndexSearcher index() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		writer.addDocument(doc("a", 15, "fast"));
		writer.addDocument(doc("b", 25, "slow"));
		writer.close();
		return new IndexSearcher(dir);
	}

	static Query parse(String query) throws Exception {
		Properties properties = new Properties();
		// Queries parsed with this overload get earlyTerminationTimeout set to 0.
		properties.setProperty("earlyTerminationTimeout", "0");
		return parse(query, properties);
	}

	static Query parse(String query, Properties properties) throws Exception {
		CollectionConfiguration config = CollectionConfiguration.loadFrom(
				new ByteArrayInputStream("<config><collection><fields/></collection></config>".getBytes("UTF-8")), null);
		// numeric comparisons and paths need no tokenizer
		RuntimeTokenizerPool pool = (RuntimeTokenizerPool) Proxy.newProxyInstance(
				RuntimeTokenizerPool.class.getClassLoader(), new Class[] { RuntimeTokenizerPool.class },
				(proxy, method, args) -> { throw new IllegalStateException("no tokenizer here"); });
		// parseAndExtract returns a parsed result, and only its query is kept.
		return new LinguisticQueryParser(pool, null, config, null, null)
				.parseAndExtract(QueryNodeUtil.toQueryTree(null, query), "en", properties).getQuery();
	}

	@Test
	public void xpathQueryIsParsedAndSearched() throws Exception {
		IndexSearcher searcher = index();

		// a has price 15 and b has 25, so > 10 keeps both, < 20 keeps only a, >= 25 keeps only b,
		// and the bare path /doc/title matches both.
		assertEquals("[a, b]", hits(searcher, parse("@xpath::'/doc[@price > 10]'")));
		assertEquals("[a]", hits(searcher, parse("@xpath::'/doc[@price < 20]'")));
		assertEquals("[b]", hits(searcher, parse("@xpath::'/doc[@price >= 25]'")));
		assertEquals("[a, b]", hits(searcher, parse("@xpath::'/doc/title'")));
		// the XPath parser's own syntax
		assertEquals("[b]", hits(searcher, new XPathQueryParser().parse("//doc[@price != 15]")));
		try {
			parse("@xpath::'/doc[@price > ]'");
			fail("no error");
		} catch (QueryNodeException e) {
			// The outer error names the whole XPath, and the XPath parser's own error is its
			// cause.
			assertEquals("X0074E.XML [/doc[@price > ]]", e.getNonLocalizedMessage().toString());
			assertEquals("X0034E.XML [15]", ((ExtendedException) e.getCause()).getNonLocalizedMessage().toString());
		}
		searcher.close();
	}

	/** A query without properties, and the XPath parser without options, where "=" keeps its literal. */
	@Test
	public void xpathQueryIsParsedWithoutPropertiesOrOptions() throws Exception {
		IndexSearcher searcher = index();

		// Null properties still parse, and price 25 is the only one above 20.
		assertEquals("[b]", hits(searcher, parse("@xpath::'/doc[@price > 20]'", null)));
		// Compared with = against the quoted "25", only b matches.
		assertEquals("[b]", hits(searcher, new XPathQueryParser().parse("//doc[@price = \"25\"]")));
		searcher.close();
	}

	/** String literals are text: the XPath parser hands them to the linguistic parser, which tokenizes them. */
	@Test
	public void stringLiteralsAreTokenizedAndSearched() throws Exception {
		// The real tokenizer pool and the fixture collection's configuration come from the started
		// server parts.
		ServerParts.start();
		CollectionConfiguration config = ConfigurationManager.getConfigurationManager().getCollection(
				InstallationFixture.COLLECTION);
		Properties properties = new Properties();
		properties.setProperty("earlyTerminationTimeout", "0");
		IndexSearcher searcher = index();
		// Each case is an XPath and the uris it should find: a holds fast and b holds slow, so
		// excludes keeps b; the quoted "25" matches b's price, and the and needs both fast and a
		// price under 20.
		String[][] cases = { { "/doc[title contains(\"fast\")]", "[a]" }, { "/doc[title excludes(\"fast\")]", "[b]" },
				{ "/doc[@price = \"25\"]", "[b]" }, { "/doc[title contains(\"fast\") and @price < 20]", "[a]" } };
		for (String[] c : cases) {
			Query q = new LinguisticQueryParser(GlobalSystem.getSingleInstance().getRuntimeTokenizerPool(), null, config,
					null, null).parseAndExtract(QueryNodeUtil.toQueryTree(null, "@xpath::'" + c[0] + "'"), "en",
					properties).getQuery();
			// The XPath is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], hits(searcher, q));
		}
		searcher.close();
	}

	/**
	 * Collects the uris of at most ten hits and sorts them, so the result does not depend on score
	 * order.
	 */
	private static String hits(IndexSearcher searcher, Query query) throws Exception {
		List<String> uris = new ArrayList<String>();
		for (ScoreDoc sd : searcher.search(query, null, 10).scoreDocs) {
			uris.add(searcher.doc(sd.doc).get("uri"));
		}
		Collections.sort(uris);
		return uris.toString();
	}
}
