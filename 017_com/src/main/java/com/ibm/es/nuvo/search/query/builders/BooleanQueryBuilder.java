/*
 * Turns boolean query-tree nodes into Lucene queries by reading the query each child already
 * carries under the "LUCENE23_QUERY" tag. OR nodes give each child SHOULD by default, and AND and
 * plain boolean nodes give MUST. A child wrapped in a modifier node can override that default with
 * MUST_NOT. Modifier nodes pass their child's query through, so their effect appears only when the
 * parent builds its clause.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.lucene.ExtendedBooleanClause;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.lucene.NegatedQuery;
import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.NegatedQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.util.Vector;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class BooleanQueryBuilder {
	
    private final static long serialVersionUID = 1L;	

	/**
	 * Builds one clause per child whose query was already built and tagged, so children must be
	 * converted before their parent, and a child with no tagged query is dropped. The BooleanQuery
	 * only gathers the clauses, which are copied into a Vector for the parser to build the final
	 * query. For example, an OR over "a" and "-b" gives a SHOULD clause for a and a MUST_NOT
	 * clause for b.
	 */
	private static Query _convert(LinguisticQueryParser parser, BooleanQueryNode node,
			Occur defaultOccur) throws QueryNodeException {
		BooleanQuery bQuery = new BooleanQuery(false);

		for (QueryNode child : node.getChildren()) {
			Query luceneSubQuery = (Query) child
					.getTag("LUCENE23_QUERY");
			if (luceneSubQuery != null) {
				bQuery.add(new ExtendedBooleanClause(luceneSubQuery,
						getModifierValue(child, defaultOccur),
						hasModifier(child)));
			}
		}
		return parser.getBooleanQuery(new Vector<BooleanClause>(bQuery
				.clauses()), false);
	}

	static public Query convert(LinguisticQueryParser parser, OrQueryNode node)
			throws QueryNodeException {
		return _convert(parser, node, Occur.SHOULD);
	}

	static public Query convert(LinguisticQueryParser parser, AndQueryNode node)
			throws QueryNodeException {
		return _convert(parser, node, Occur.MUST);
	}

	static public Query convert(LinguisticQueryParser parser, BooleanQueryNode node)
			throws QueryNodeException {
		return _convert(parser, node, Occur.MUST);
	}

	/**
	 * Returns the child's query unchanged, because the enclosing boolean node applies the modifier
	 * through getModifierValue.
	 */
	static public Query convert(ModifierQueryNode node)
			throws QueryNodeException {
		return (Query) node.getChild().getTag(
				"LUCENE23_QUERY");
	}

	static public Query convert(NegatedQueryNode node)
			throws QueryNodeException {
		return new NegatedQuery((Query) node.getChild().getTag(
				"LUCENE23_QUERY"));
	}

	static private boolean hasModifier(QueryNode node) {
		if (node instanceof ModifierQueryNode) {
			return true;
		}
		return false;
	}

	/**
	 * MOD_REQ and MOD_NONE both keep the parent's default, so a required child under an OR node
	 * stays SHOULD. Any other modifier value raises a conversion error that names the query text
	 * and the node class.
	 */
	static private Occur getModifierValue(QueryNode node, Occur defaultValue) 
		throws QueryNodeException
	{
		if (node instanceof ModifierQueryNode) {
			ModifierQueryNode mNode = (ModifierQueryNode) node;
			switch (mNode.getModifier()) {
			case MOD_REQ:			  
				return defaultValue;
	
			case MOD_NOT:
				return Occur.MUST_NOT;
	
			case MOD_NONE:
				return defaultValue;
			default:
				String queryString = QueryNodeUtil.toQueryString(node);
				throw new QueryNodeException(
						new Message("S0237E.LUCENE_QUERY_CONVERSION_ERROR",
								new Object[] {
										queryString,
										node
												.getClass()
												.getName() }));
			}
		}
		return defaultValue;
	}
}
