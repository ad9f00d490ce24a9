/*
 * Parses query strings with QueryNodeUtil.toQueryTree, runs the trees through a chain of
 * query-node processors, and checks the node types, fields, terms and the query string that
 * toQueryString writes back. Parse errors are checked by their formatted text, which lists the
 * expected tokens followed by line and column. Escaped operator words and an escaped ideographic
 * space must survive a round trip. Modifiers, proximity and boost are checked after processing, as
 * is the refusal of proximity outside the default field.
 */
package com.ibm.es.nuvo.search.query.tree.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.search.query.processors.DateRangeQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.HandleSingleTermQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.MatchAllQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.ModifierQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.NegatedBooleanRearrangeQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.NormalizeFieldNameQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.RemoveNoTokenFoundQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.ResetFieldDefaultValueQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.ValidateSyntaxRestrictionsQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.DateRangeQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.NegatedQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.util.List;

import org.junit.Test;

/** The query syntax through the parser and the query-tree processors that need no running server. */
public class QueryParserTest {

	/** The first steps of the server's pipeline (EDALevel1QueryNodeProcessor's order, then the rearranging steps). */
	private static QueryNode process(QueryNode tree) throws Exception {
		// processNode is left empty in this anonymous subclass; the processors added below act on
		// the tree, kept in the server's order.
		QueryNodeProcessorImpl pipeline = new QueryNodeProcessorImpl() {
			public void processNode(QueryNode node) {
			}
		};
		pipeline.addProcessor(new ResetFieldDefaultValueQueryNodeProcessor());
		pipeline.addProcessor(new ValidateSyntaxRestrictionsQueryNodeProcessor());
		pipeline.addProcessor(new ModifierQueryNodeProcessor());
		pipeline.addProcessor(new NormalizeFieldNameQueryNodeProcessor());
		pipeline.addProcessor(new DateRangeQueryNodeProcessor());
		pipeline.addProcessor(new MatchAllQueryNodeProcessor());
		pipeline.addProcessor(new RemoveNoTokenFoundQueryNodeProcessor());
		pipeline.addProcessor(new HandleSingleTermQueryNodeProcessor());
		pipeline.addProcessor(new NegatedBooleanRearrangeQueryNodeProcessor());
		return pipeline.process(tree);
	}

	@Test
	public void queryStringThroughTreeAndProcessors() throws Exception {
		// The query gives five top-level clauses: the AND group, the date range, the match-all,
		// the escaped term and the prefix wildcard.
		QueryNode tree = QueryNodeUtil.toQueryTree(null,
				"Title:apple AND (pear OR -\"cherry pie\") docdate>=2008-01-01 *:* te\\*st pre*");
		QueryNode result = process(tree);

		assertTrue(result instanceof BooleanQueryNode);
		List<QueryNode> clauses = result.getChildren();
		assertEquals(5, clauses.size());
		AndQueryNode and = (AndQueryNode) clauses.get(0);
		FieldQueryNode title = (FieldQueryNode) and.getChildren().get(0);
		// The field name Title comes back as title, and the term starts at offset 6, right after
		// the six characters of Title:.
		assertEquals("title", title.getFieldAsString());
		assertEquals("apple", title.getTermAsString());
		assertEquals(6, title.getStart());
		// a prohibited clause inside an OR stands alone: it becomes a negation
		OrQueryNode or = (OrQueryNode) and.getChildren().get(1);
		// An unfielded term gets the default field _plain.
		assertEquals("_plain", ((FieldQueryNode) or.getChildren().get(0)).getFieldAsString());
		assertTrue(or.getChildren().get(1) instanceof NegatedQueryNode);
		assertTrue(clauses.get(1) instanceof DateRangeQueryNode);
		// The date bound is written back quoted inside parentheses.
		assertEquals("(docdate>=\"2008-01-01\")", QueryNodeUtil.toQueryString(clauses.get(1)));
		assertTrue(clauses.get(2) instanceof MatchAllQueryNode);
		// an escaped * is no wildcard
		FieldQueryNode escaped = (FieldQueryNode) clauses.get(3);
		assertEquals(FieldQueryNode.class, escaped.getClass());
		assertEquals("te*st", escaped.getTermAsString());
		assertTrue(clauses.get(4) instanceof PrefixWildcardQueryNode);
		// Writing the whole tree back keeps the backslash of the escaped *, joins the top-level
		// clauses with spaces and shows the negation as NOT.
		assertEquals("(title:apple AND (_plain:pear OR NOT _plain:\"cherry pie\")) (docdate>=\"2008-01-01\") *:* _plain:te\\*st _plain:pre*",
				QueryNodeUtil.toQueryString(result));
	}

	@Test
	public void unparsableQueryGivesItsError() {
		// The input ends after OR at column 16, where a term, quoted text or ( is expected, and
		// the error raised is a ParseException.
		try {
			QueryNodeUtil.toQueryTree(null, "title:(apple OR");
			fail("parsed");
		} catch (QueryNodeParseException e) {
			assertTrue(e instanceof ParseException);
			assertEquals("Invalid syntax detailed: <EOF>, <TERM> | <QUOTED> | \"(\", 1, 16", e.getFormattedText());
		}
		try {
			// The quote is never closed, so the input runs out at column 13, one past its twelve
			// characters.
			QueryNodeUtil.toQueryTree(null, "\"open phrase");
			fail("parsed");
		} catch (QueryNodeParseException e) {
			assertEquals("Invalid syntax detailed: <EOF>, <QUOTED>, 1, 13", e.getFormattedText());
		}
	}

	/** A term that reads as an operator word or holds an ideographic space is written back escaped, as it was parsed. */
	@Test
	public void writesBackOperatorWordsAsTerms() throws Exception {
		// Each string is the Java form of the query, so \\WITHIN is the query \WITHIN; the parsed
		// term drops the backslash, and toQueryString puts it back.
		for (String query : new String[] { "\\WITHIN", "\\INORDER", "\\&&", "\\||", "a\\\u3000b" }) {
			QueryNode tree = QueryNodeUtil.toQueryTree(null, query);
			assertEquals(query.replace("\\", ""), ((FieldQueryNode) tree).getTermAsString());
			assertEquals(query, QueryNodeUtil.toQueryString(tree));
		}
	}

	@Test
	public void modifiersProximityAndBoost() throws Exception {
		// After processing, NOT -a becomes a required a, the group (b c) with WITHIN 3 INORDER
		// becomes a proximity node on _plain, and d keeps its boost of 2.
		QueryNode tree = process(QueryNodeUtil.toQueryTree(null, "NOT -a (b c) WITHIN 3 INORDER d^2"));
		List<QueryNode> clauses = tree.getChildren();
		// NOT -a: a double negation is a required clause
		ModifierQueryNode required = (ModifierQueryNode) clauses.get(0);
		assertEquals(ModifierQueryNode.Modifier.MOD_REQ, required.getModifier());
		ProximityQueryNode near = (ProximityQueryNode) clauses.get(1);
		assertEquals(3, near.getDistance());
		assertTrue(near.isInOrder());
		assertEquals("_plain", near.getFieldAsString());
		assertEquals("+_plain:a ( _plain:b _plain:c ) WITHIN 3 INORDER _plain:d^2.0", QueryNodeUtil.toQueryString(tree));
		// proximity is for the default field only
		try {
			// A proximity inside a field other than the default one is refused during processing,
			// with a message that names the field.
			process(QueryNodeUtil.toQueryTree(null, "title:((b c) WITHIN SENTENCE)"));
			fail("accepted");
		} catch (QueryNodeParseException e) {
			assertTrue(e.getFormattedText(), e.getFormattedText().startsWith("Proximity not supported: title"));
		}
	}
}
