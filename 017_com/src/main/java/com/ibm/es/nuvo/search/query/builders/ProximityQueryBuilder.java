/*
 * Converts a proximity node into a SpanWithinQuery. Each child becomes a span query through
 * SpanQueryBuilder, and the spans are bounded by a word distance, a paragraph or a sentence, in
 * strict order when the node asks for it. A node with fewer than two children, a child of an
 * unsupported type, or more terms than the word distance is rejected with a parse error. A built
 * query is also registered as a highlight term for the summarizer of the node's field.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.lucene.SpanWithinQuery;
import com.ibm.es.nuvo.search.query.lucene.SpanWithinQuery.SubspanOrder;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.summarizer.HighlightProximityQuery;

import java.util.List;

import org.apache.lucene.search.Query;
import org.apache.lucene.search.spans.SpanQuery;

@SuppressWarnings("deprecation")
public class ProximityQueryBuilder {
	    
	    private final static long serialVersionUID = 1L;

	public static Query convert(ProximityQueryNode node, LinguisticQueryParser parser)
			throws QueryNodeException {


		List<QueryNode> children = node.getChildren();

		SpanQuery[] clauses = null;

		// a proximity with a single term is rejected
		if (children.size() == 1) {
			String queryString = QueryNodeUtil.toQueryString(node);
			throw new QueryNodeParseException(new Message(
					"S0240E.PROXIMITY_INVALID_NUMBER_OF_TERMS_1",
					new Object[] { queryString }));
		}

		if (children.size() >= 1) {

			clauses = new SpanQuery[children.size()];

			int i = 0;
			// Each child is converted by the first branch whose type it matches, so reordering
			// these checks can change which converter a child gets.
			for (QueryNode cNode : children) {
				if (cNode instanceof QuotedFieldQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((QuotedFieldQueryNode)cNode));
				} else if (cNode instanceof PrefixWildcardQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((PrefixWildcardQueryNode)cNode));
				} else if (cNode instanceof WildcardQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((WildcardQueryNode)cNode));
				} else if (cNode instanceof FieldQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((FieldQueryNode)cNode));
				} else if (cNode instanceof TokenizedAutoPhraseQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((TokenizedAutoPhraseQueryNode)cNode));
				} else if (cNode instanceof TokenizedPhraseQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((TokenizedPhraseQueryNode)cNode));
				} else if (cNode instanceof TermQueryNode) {
					clauses[i] = SpanQueryBuilder.convert(((TermQueryNode)cNode));
				} else {
					String queryString = QueryNodeUtil.toQueryString(node);
					throw new QueryNodeParseException(new Message(
							"S0236E.PROXIMITY_TYPE_NOT_SUPPORTED",
							new Object[] { queryString }));    			 
				}
				i++;
			}

			// len always equals the number of children here, since an unconvertible child throws
			// before the loop ends.
			int len = i;
			SubspanOrder order = SubspanOrder.ANY;
			if (node.isInOrder()) {
				order = SubspanOrder.STRICT;
			}
			try {
				SpanWithinQuery resultQ = null;

				// For example, three terms with distance 2 fail the check below, while three terms
				// with distance 3 pass.
				if (node.getProximityType() == ProximityQueryNode.Type.NUMBER) {

					// more terms than the allowed distance is an error
					if (len > node.getDistance()) {
						String queryString = QueryNodeUtil.toQueryString(node);
						throw new QueryNodeParseException(new Message(
								"S0239E.PROXIMITY_INVALID_NUMBER_OF_TERMS",
								new Object[] { queryString, len,
										node.getDistance() }));						
					}
					
					resultQ = new SpanWithinQuery(clauses, node.getDistance(), order);
				} else if (node.getProximityType() == ProximityQueryNode.Type.PARAGRAPH) {
					resultQ = new SpanWithinQuery(clauses, SpanWithinQuery.SubspanRange.PARAGRAPH, order);
				} else if (node.getProximityType() == ProximityQueryNode.Type.SENTENCE) {
					resultQ = new SpanWithinQuery(clauses, SpanWithinQuery.SubspanRange.SENTENCE, order);
				}

				// Any other proximity type leaves resultQ null, so nothing is registered for
				// highlighting and null is returned.
				if (resultQ != null ) {
					HighlightProximityQuery proximityQuery = new HighlightProximityQuery(resultQ);
					parser.getParsedQuery().getTermsForSummarizer(node.getFieldAsString())
							.addTerm(proximityQuery);
				}						

				return resultQ;

			} catch (QueryNodeParseException nxp) {
				// Parse errors are rethrown as they are, so the handler below does not wrap them
				// in a QueryNodeException.
				throw nxp;
			} catch (com.ibm.es.nuvo.common.ExtendedException xp) {
				throw new QueryNodeException(xp);
			}
		}
		// Reached only when there are no children, since a single child has already thrown and two
		// or more children return or throw inside the block.
		String queryString = QueryNodeUtil.toQueryString(node);
		throw new QueryNodeParseException(new Message(
				"S0240E.PROXIMITY_INVALID_NUMBER_OF_TERMS_1",
				new Object[] { queryString }));
	}

}
