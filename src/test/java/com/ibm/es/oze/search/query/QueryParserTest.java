/*
 * Parses SIAPI query strings with QueryParserUtil.toQueryTree and writes each tree back with
 * toSiapiQueryString, checking that the text comes back unchanged. A bare docid value comes back
 * quoted, a prefix term and a term with = and ~ parse to the expected node types, and escaped
 * operator words stay terms. Malformed queries must raise ParseException with the token sequences
 * that were expected.
 */
package com.ibm.es.oze.search.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.oze.search.query.nodes.DefaultBooleanQueryNode;
import com.ibm.es.oze.search.query.nodes.LinguisticFieldQueryNode;
import com.ibm.es.oze.search.query.parser.ParseException;
import com.ibm.es.oze.search.query.parser.QueryParserUtil;

import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.standard.nodes.PrefixWildcardQueryNode;
import org.junit.Test;

/** The SIAPI query syntax parsed into 002's query tree and written back as the SIAPI text the search server reads. */
public class QueryParserTest {

	/**
	 * Both write-back tests use this round trip; their inputs already have the spacing and
	 * parentheses of the written form, so the comparison is exact.
	 */
	private static String roundTrip(String query) throws QueryNodeParseException {
		return QueryParserUtil.toSiapiQueryString(QueryParserUtil.toQueryTree(null, query));
	}

	@Test
	public void writesBackWhatItParses() throws Exception {
		String[] same = {"( ferry AND ( fjord OR canal ) ) -barge", "title:\"big cat\" +date>=\"2009\"", "facet::/\"a b\"/\"c\"",
			"@xpath::'/doc[@id=\\'1\\']'", "fer* cat~0.5", "title:(( ferry fjord ) WITHIN 5 INORDER)", "( a b c ) ANY 2",
			"#price::>=10<=20", "$similar::file:///a.txt~0.8", "docid:\"file:///a.txt\"", "scopes::s1", "=~ferry~",
			"a\\:b \\AND", "( ferry fjord ) IN news"};
		for (String query : same) {
			assertEquals(query, roundTrip(query));
		}
		// A docid value given without quotes comes back quoted, so it is checked apart from the
		// list of unchanged queries.
		assertEquals("docid:\"file:///a.txt\"", roundTrip("docid:file:///a.txt"));
		// The result is a default boolean node whose first child is a prefix-wildcard node and
		// whose second child is a linguistic node of type FORCE_EXACT_AND_BASE.
		QueryNode tree = QueryParserUtil.toQueryTree(null, "fer* =ferry~");
		assertTrue(tree instanceof DefaultBooleanQueryNode);
		assertTrue(tree.getChildren().get(0) instanceof PrefixWildcardQueryNode);
		assertEquals(LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT_AND_BASE,
			((LinguisticFieldQueryNode) tree.getChildren().get(1)).getLinguisticType());
	}

	@Test
	public void writesBackOperatorWordsAsTerms() throws Exception {
		// Each operator word is escaped with a backslash so that it parses as a term, and the
		// backslash must survive the round trip.
		for (String query : new String[] {"\\WITHIN", "\\INORDER", "\\&&", "\\||"}) {
			assertEquals(query, roundTrip(query));
		}
	}

	@Test
	public void refusesWhatDoesNotFollowTheSyntax() throws Exception {
		// Empty text, an unclosed quote, an unclosed parenthesis, a trailing AND and a numeric
		// value with no comparison must each be refused; reaching fail means the parser accepted
		// the query.
		for (String query : new String[] {"", "\"fjord", "(ferry", "ferry AND", "#price::10"}) {
			try {
				QueryParserUtil.toQueryTree(null, query);
				fail(query);
			} catch (ParseException expected) {
				// The exception must list at least one expected token sequence.
				assertTrue(expected.getExpectedTokenSequences().length > 0);
			}
		}
	}
}
