/*
 * Indexes three documents in memory, each with a uri, an untokenized status and a price stored as
 * a Decimal payload. Query strings are parsed with a LinguisticQueryParser built over a two-field
 * collection configuration, and the test checks the Lucene query text, the query fields and which
 * uris each query finds. The tokenizer pool is a proxy that throws on any call, so these queries
 * must never reach a tokenizer. A value that is not a decimal gives one message and no query.
 */
package com.ibm.es.nuvo.search.query.lucene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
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
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * A query string through the query tree, its processors and builders and the linguistic query parser into a Lucene
 * query, searched on a small index. The fields are untokenized or parametric, so no tokenizer is needed.
 */
public class LinguisticQueryParserTest {

	/**
	 * status is searched only as whole values, and price is a parametric decimal field.
	 */
	private static final String COLLECTION = "<config><collection><fields>"
			+ "<field name='status'><fieldsearchable enabled='true' tokenized='false'/></field>"
			+ "<field name='price'><parametricsearchable enabled='true' type='decimal'/></field>"
			+ "</fields></collection></config>";

	private static ParsedQuery parse(String query) throws Exception {
		CollectionConfiguration config = CollectionConfiguration.loadFrom(
				new ByteArrayInputStream(COLLECTION.getBytes("UTF-8")), null);
		// the parser is handed a tokenizer pool; these queries never tokenize
		RuntimeTokenizerPool pool = (RuntimeTokenizerPool) Proxy.newProxyInstance(
				RuntimeTokenizerPool.class.getClassLoader(), new Class[] { RuntimeTokenizerPool.class },
				(proxy, method, args) -> { throw new IllegalStateException("no tokenizer here"); });
		// Each parse gets its own Properties with earlyTerminationTimeout set to 0.
		Properties properties = new Properties();
		properties.setProperty("earlyTerminationTimeout", "0");
		return new LinguisticQueryParser(pool, null, config, null, null)
				.parseAndExtract(QueryNodeUtil.toQueryTree(null, query), "en", properties);
	}

	/** A parametric value as the indexer stores it: the payload of the term (field, ""). */
	private static Field price(final double value) {
		// The stream yields a single token with an empty term text and then null; done makes the
		// second call end the stream.
		return new Field("price", new TokenStream() {
			private boolean done;

			public Token next(Token token) {
				if (done) {
					return null;
				}
				done = true;
				token.clear();
				token.setTermBuffer("");
				// The value goes into the payload as the bytes of a Decimal built with 3 as its
				// second argument.
				token.setPayload(new Payload(new Decimal(value, 3).toByteArray()));
				return token;
			}
		});
	}

	@Test
	public void queryStringIsParsedAndSearched() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		String[][] docs = { { "a", "open", "15" }, { "b", "open", "25" }, { "c", "closed", "12" } };
		for (String[] d : docs) {
			Document doc = new Document();
			doc.add(new Field("uri", d[0], Field.Store.YES, Field.Index.UN_TOKENIZED));
			doc.add(new Field("status", d[1], Field.Store.YES, Field.Index.UN_TOKENIZED));
			doc.add(price(Double.parseDouble(d[2])));
			writer.addDocument(doc);
		}
		writer.close();
		IndexSearcher searcher = new IndexSearcher(dir);

		// Prices are 15, 25 and 12 with statuses open, open and closed, so only a is open with a
		// price from 10 up to but not including 20.
		ParsedQuery parsed = parse("status:open price>=10 price<20");
		// the two bounds on price are merged into one range
		assertEquals("<static score>(+status:open +price>=10<20)", parsed.getQuery().toString());
		assertEquals("[a]", hits(searcher, parsed));
		assertEquals("[status, price]", Arrays.toString(parsed.getQueryFields()));

		// The prefix op* matches the untokenized value open, which finds a and b.
		assertEquals("[a, b]", hits(searcher, parse("status:op*")));
		// c is closed, but its price of 12 is under 13, so the OR adds it to a and b.
		assertEquals("[a, b, c]", hits(searcher, parse("status:open OR price<13")));
		searcher.close();
	}

	@Test
	public void invalidParametricValueGivesMessageAndNoQuery() throws Exception {
		// cheap is no decimal, so the parser reports S0230E with the field and the value instead
		// of building a query.
		ParsedQuery parsed = parse("price>=cheap");
		assertNull(parsed.getQuery());
		assertEquals(1, parsed.getMessages().size());
		Message message = parsed.getMessages().get(0);
		assertEquals("S0230E.INVALID_DECIMAL_VALUE [price] [cheap]", message.toString());
	}

	/**
	 * Collects the uris of at most ten hits and sorts them, so the string does not depend on score
	 * order.
	 */
	private static String hits(IndexSearcher searcher, ParsedQuery parsed) throws Exception {
		List<String> uris = new ArrayList<String>();
		for (ScoreDoc sd : searcher.search(parsed.getQuery(), null, 10).scoreDocs) {
			uris.add(searcher.doc(sd.doc).get("uri"));
		}
		Collections.sort(uris);
		return uris.toString();
	}
}
