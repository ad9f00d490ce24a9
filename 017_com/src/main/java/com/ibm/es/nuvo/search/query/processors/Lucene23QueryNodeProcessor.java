/*
 * Converts each node of a query tree into a Lucene Query and stores it on the node as a tag.
 * convertNode picks a conversion by node type, mostly through builder classes or the
 * LinguisticQueryParser held by the processor. A boost node does not convert anything itself; it
 * reads the query already tagged on its child, so children must be processed before their parent.
 * A node whose conversion yields null gets a separate marker tag instead of a query. The static
 * queryNodeToLucene later reads the stored query back from a processed node.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.builders.BooleanQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.DateRangeQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.FacetRefineQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.FlagRefineQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.ProximityQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.TermQueryBuilder;
import com.ibm.es.nuvo.search.query.builders.WildcardQueryBuilder;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.BoostQueryNode;
import com.ibm.es.nuvo.search.query.tree.DateRangeQueryNode;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.FlagRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FuzzyQueryNode;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.NegatedQueryNode;
import com.ibm.es.nuvo.search.query.tree.NoTokenFoundQueryNode;
import com.ibm.es.nuvo.search.query.tree.OpaqueQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import org.apache.lucene.search.Query;

/**
 * Creates Lucene Query objects and attaches them to QueryNodes.
 * This processor uses Builders to convert query tree nodes to
 * Lucene Query objects.
 */
public class Lucene23QueryNodeProcessor extends  QueryNodeProcessorImpl
{

	private static final String COPYRIGHT = 
	"Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft Inc. 2006, 2008. " +
	"All Rights Reserved." +
	"" +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	* Lucene 2.3 query conversion tag.
	*/
	public static final String LUCENE23_QUERY_TAGID = "LUCENE23_QUERY";
	/**
	 * Marker tag set instead of LUCENE23_QUERY_TAGID when conversion returns null, so
	 * queryNodeToLucene can tell a deliberate null result from a node that was never processed.
	 */
	private static final String LUCENE23_NULLQUERY_TAGID = "LUCENE23_NULLQUERY";
	/**
	 * Parser given to the constructor; it supplies the query configuration, the field, wildcard
	 * and date builders' context, and the parametric, fuzzy and opaque query factories, so every
	 * branch that calls getLQP() expects it to be set.
	 */
	private LinguisticQueryParser utilLQP = null;

	/**
	 * Creates a Lucene23QueryNodeProcessor
	 */
	public Lucene23QueryNodeProcessor(LinguisticQueryParser lqp) {
		setLQP(lqp);
	    
	    // Only the inherited post flag is enabled; the boost branch reads its child's stored
	    // query, so it relies on children being handled before the parent.
	    preProcessTree = false;
	    postProcessTree = true;
	}

	/**
	 * Holds LinguisticQueryParser
	 */
	private void setLQP (LinguisticQueryParser lqp) {
		utilLQP = lqp;
	}
	/**
	 * Returns LinguisticQueryParser
	 * @return LinguisticQueryParser
	 */
	private LinguisticQueryParser getLQP () {
		return utilLQP;
	}

	/**
	 * Implementation of abstract non-traversal processNode method.
	 * This is given a node and assigns it the 
	 * conversion of that node.
	 */
	public void processNode(QueryNode n) throws QueryNodeException {
		// Exactly one of the two tags is set per call: a null result, such as from a
		// NoTokenFoundQueryNode or a boost whose child has no query, becomes the null marker
		// rather than a missing tag.
		Query q = convertNode(n);
		if (q != null)
			n.setTag(LUCENE23_QUERY_TAGID,q);
		else
			n.setTag(LUCENE23_NULLQUERY_TAGID,"NULL QUERY");
	}

	/**
	 * Converts a node tree into an equivalent Query
	 * @param n Query Node Tree
	 * @return Converted Lucene Query
	 * @throws QueryNodeException
	 */
	private Query convertNode(QueryNode n) throws QueryNodeException {
		Query ret = null;
		
		// The first matching instanceof test wins, so a type that extends another must be tested
		// before it; e.g. QuotedFieldQueryNode is checked before FieldQueryNode, and the specific
		// boolean kinds before BooleanQueryNode.
		if (n instanceof ProximityQueryNode)
			ret = ProximityQueryBuilder.convert((ProximityQueryNode)n, utilLQP);
		else if (n instanceof BoostQueryNode) {
			// Boost node
			BoostQueryNode qr = (BoostQueryNode)n;
			ret = convertBoostQueryNode(qr);
		}
		else if (n instanceof FlagRefineQueryNode)
			ret = FlagRefineQueryBuilder.convert(getLQP().getQueryConfig().options.getCollectionConfig().getId(), (FlagRefineQueryNode)n);
		else if (n instanceof AndQueryNode)
			ret = BooleanQueryBuilder.convert(getLQP(), (AndQueryNode)n);
		else if (n instanceof OrQueryNode)
			ret = BooleanQueryBuilder.convert(getLQP(), (OrQueryNode)n);
		else if (n instanceof NegatedQueryNode)
			ret = BooleanQueryBuilder.convert((NegatedQueryNode)n);
		else if (n instanceof ModifierQueryNode)
			ret = BooleanQueryBuilder.convert((ModifierQueryNode)n);
		else if (n instanceof FacetRefineQueryNode)
			ret = FacetRefineQueryBuilder.convert((FacetRefineQueryNode)n);
		else if (n instanceof BooleanQueryNode)
			ret = BooleanQueryBuilder.convert(getLQP(), (BooleanQueryNode)n);
		else {
			// One TermQueryBuilder, created per call with the parser, serves the phrase, quoted,
			// field and term branches below.
			TermQueryBuilder tqb = new TermQueryBuilder(getLQP());
            // The two tokenized phrase types are tested before the children check, so they are
            // converted even though they may carry child nodes.
            if (n instanceof TokenizedAutoPhraseQueryNode) {
			    TokenizedAutoPhraseQueryNode qr = (TokenizedAutoPhraseQueryNode)n;
			    ret = tqb.convert(qr);
            }
            else if (n instanceof TokenizedPhraseQueryNode) {
			    TokenizedPhraseQueryNode qr = (TokenizedPhraseQueryNode)n;
			    ret = tqb.convert(qr);
            }
            else if (n.getChildren() != null) {
    			String qs = QueryNodeUtil.toQueryString(n);
	    		throw new QueryNodeException(new Message
		    	("S0237E.LUCENE_QUERY_CONVERSION_ERROR",
			    	qs,
    				n.getClass().getName()
	    		));
            }
            else if (n instanceof DateRangeQueryNode) {
    			DateRangeQueryNode qr = (DateRangeQueryNode)n;
    			ret = DateRangeQueryBuilder.convert(getLQP(), qr);
            }
			else if (n instanceof ParametricQueryNode) {
				ParametricQueryNode pn = (ParametricQueryNode)n;
				ret = convertParametricQueryNode(pn);
			}
			else if (n instanceof FuzzyQueryNode) {
				FuzzyQueryNode fqn = (FuzzyQueryNode)n;
				ret = convertFuzzyQueryNode(fqn);
			}
			else if (n instanceof MatchAllQueryNode)
				ret = WildcardQueryBuilder.convert(getLQP(), (MatchAllQueryNode)n);
			else if (n instanceof PrefixWildcardQueryNode)
				ret = WildcardQueryBuilder.convert(getLQP(), (PrefixWildcardQueryNode)n);
			else if (n instanceof WildcardQueryNode)
				ret = WildcardQueryBuilder.convert(getLQP(), (WildcardQueryNode)n);
			else if (n instanceof OpaqueQueryNode) {
				OpaqueQueryNode qr = (OpaqueQueryNode)n;
				ret = convertOpaqueQueryNode(qr);
			}
			else if (n instanceof QuotedFieldQueryNode) {
			    QuotedFieldQueryNode qr = (QuotedFieldQueryNode)n;
			    ret = tqb.convert(qr);
			}
			else if (n instanceof FieldQueryNode) {
			    FieldQueryNode qr = (FieldQueryNode)n;
			    ret = tqb.convert(qr);
			}
			else if (n instanceof TermQueryNode) {
			    TermQueryNode qr = (TermQueryNode)n;
			    ret = tqb.convert(qr);
			}
			else if (n instanceof NoTokenFoundQueryNode)
				ret = null;
			else {
    			// Unknown leaf types fail with the same conversion error as unexpected inner
    			// nodes.
    			String qs = QueryNodeUtil.toQueryString(n);
	    		throw new QueryNodeException(new Message
		    	("S0237E.LUCENE_QUERY_CONVERSION_ERROR",
			    	qs,
    				n.getClass().getName()
	    		));
			}
		}
		
		return ret;
	}

	/**
	 * Converts Lucene Parametric Query
	 * @param pn - ParametricQueryNode
	 * @return - Lucene Query
	 * @throws QueryNodeException
	 */
	private Query convertParametricQueryNode(ParametricQueryNode pn)
			throws QueryNodeException {
		// Field and term are passed as strings with the comparison operator; the parser builds the
		// actual query.
		String fname = pn.getField().toString();
		String text  = pn.getTerm().toString();
		ParametricQueryNode.CompareOperator op = pn.getOperator();
		return getLQP().getParametricQuery(fname, op, text);
	}

	/**
	 * Converts Lucene Fuzzy Query
	 * @param fn - FuzzyQueryNode
	 * @return - Lucene Query
	 * @throws QueryNodeException
	 */
	private Query convertFuzzyQueryNode(FuzzyQueryNode fn)
	throws QueryNodeException
	{
		String fname = fn.getField().toString();
		String text = fn.getTerm().toString();
		// The node's similarity is passed through unchanged to the parser's fuzzy query factory.
		float similarity = fn.getSimilarity();
		return getLQP().getFuzzyQuery(fname, text, similarity);
	}

	/**
	 * Handles boost nodes. Fetches child and sets boost.
	 * @throws QueryNodeException
	 */
	private Query convertBoostQueryNode(BoostQueryNode qr)
	throws QueryNodeException
	{
		QueryNode child = qr.getChild();
		// The child's query was stored by an earlier processNode call on that child; when this
		// gives null the boost node itself ends up with the null marker.
		Query ret = (Query)child.getTag(LUCENE23_QUERY_TAGID);
		// The boost value is set on the query read from the child's tag, and that query is
		// returned as the boost node's own conversion.
		if (ret != null)
			ret.setBoost(qr.getValue());
		return ret;
	}

	/**
	 * Handles opaque nodes.
	 * @param qr - OpaqueQueryNode
	 * @return - Conversion, converting a leaf (no child nodes)
	 * @throws QueryNodeException
	 */
	private Query convertOpaqueQueryNode(OpaqueQueryNode qr)
	throws QueryNodeException
	{
		// Schema and value are handed as strings to the parser, which decides how the opaque query
		// is built.
		String schema = qr.getSchema().toString();
		String value = qr.getValue().toString();
		return getLQP().getOpaqueQuery(schema,value);
	}

	/**
	 * Convenience routine to turn a node into a Lucene Query.
	 * @param node The node tree to convert
	 * @return Lucene Query from conversion
	 * @throws QueryNodeException
	 */
	public static Query queryNodeToLucene(QueryNode node) throws QueryNodeException {

		Query ret = null;
	    // Must be called on a node this processor has handled: a query tag returns that query, a
	    // null marker returns null, and a node with neither tag throws the conversion error. E.g.
	    // a tree whose root is a NoTokenFoundQueryNode yields null here.
	    if (node.containsTag(LUCENE23_QUERY_TAGID))
			ret = (Query)node.getTag(LUCENE23_QUERY_TAGID);
		else if (node.containsTag(LUCENE23_NULLQUERY_TAGID))
			ret = null;
		else {
			String qs = QueryNodeUtil.toQueryString(node);
			throw new QueryNodeException(new Message
			("S0237E.LUCENE_QUERY_CONVERSION_ERROR",
			qs,
			node.getClass().getName()
			));
		}
		return ret;
	}
}
