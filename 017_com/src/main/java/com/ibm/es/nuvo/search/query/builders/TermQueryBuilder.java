/*
 * Converts parsed query-tree nodes into Lucene queries. Field and quoted-field nodes go to the
 * LinguisticQueryParser given to the constructor. Tokenized phrase, auto-phrase and single-term
 * nodes are turned into a list of ExtendedTermQuery objects and wrapped in an EnhancedPhraseQuery.
 * setFieldBoost then applies a boost looked up by field name in a QueryFieldConfiguration. That
 * configuration is built once, from the parser's collection config, when the builder is created.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.search.query.QueryFieldConfiguration;
import com.ibm.es.nuvo.search.query.lucene.EnhancedPhraseQuery;
import com.ibm.es.nuvo.search.query.lucene.ExtendedTermQuery;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.parser.ParseException;

import java.util.ArrayList;

import org.apache.lucene.search.Query;

public class TermQueryBuilder {
	private static final String copyright = "Acme Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2006, 2008. " + //$NON-NLS-1$
			"All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the " + //$NON-NLS-1$
			"U.S. Copyright Office."; //$NON-NLS-1$
	
	private static final long serialVersionUID = 1L;
	private QueryFieldConfiguration fieldConfig = null;
	private LinguisticQueryParser lqp = null;
	
	public TermQueryBuilder(LinguisticQueryParser lqp) {
		this.lqp = lqp;
		// lqp must be non-null and expose its query config here, since it is read at construction.
		fieldConfig = new QueryFieldConfiguration(
				lqp.getQueryConfig().options.getCollectionConfig());
	}
	
	
	/**
	 * An unquoted field node is passed through with quotedByUser false.
	 */
	public Query convert(FieldQueryNode node) throws ParseException {
		return lqp.getFieldQuery(node.getFieldAsString(), node
				.getTermAsString(), node.getStart(), node.getEnd(), false);
	}
	
	public Query convert(QuotedFieldQueryNode node) throws ParseException {
		boolean quotedByUser = false;
		int slop = 0;
		// eDiscovery fields bypass normal analysis and go to getEDiscoveryQuery with the flags
		// true and false.
		if (lqp.isEDiscoveryField(node.getFieldAsString())) {
			return lqp.getEDiscoveryQuery(node.getFieldAsString(), node
					.getTermAsString(), true, false);
		} else {
			Query q = lqp.getFieldQuery(node.getFieldAsString(), node
					.getTermAsString(), node.getStart(), node.getEnd(),
					quotedByUser);
			// setSlop(0) also clears autoQuote on the phrase, so a quoted field renders as "x y"
			// instead of (a)"x y".
			if (q instanceof EnhancedPhraseQuery) {
				((EnhancedPhraseQuery) q).setSlop(slop);
			}
			return q;
		}
	}

	/**
	 * Every child must be a TermQueryNode, or the cast throws ClassCastException. A node with no
	 * children yields null, which callers must handle. Unlike the auto-phrase form, setSlop is
	 * called here, which marks the phrase as not auto-quoted.
	 */
	public Query convert(TokenizedPhraseQueryNode node) throws ParseException {
		ArrayList<ExtendedTermQuery> terms = new ArrayList<ExtendedTermQuery>();
		for (QueryNode child : node.getChildren()) {
			TermQueryNode term = (TermQueryNode) child;
			terms.add( new ExtendedTermQuery(term) );
		}
		if (terms.size() == 0) {
			return null;
		} else {
			int slop = 0;
			EnhancedPhraseQuery pq = new EnhancedPhraseQuery(terms, false);
			// Only the first child's field decides the boost; the fields of the other children are
			// not consulted.
			TermQueryNode qn = (TermQueryNode) node.getChildren().get(0);
			setFieldBoost(qn, pq);
			pq.setSlop(slop);
			return pq;
		}
	}

	/**
	 * Same as the tokenized phrase case, but slop is never set, so autoQuote stays true and the
	 * phrase renders with the (a) prefix.
	 */
	public Query convert(TokenizedAutoPhraseQueryNode node) {
		ArrayList<ExtendedTermQuery> terms = new ArrayList<ExtendedTermQuery>();
		for (QueryNode child : node.getChildren()) {
			TermQueryNode term = (TermQueryNode) child;
			terms.add( new ExtendedTermQuery(term) );
		}
		if (terms.size() == 0) {
			return null;
		} else {
			EnhancedPhraseQuery pq = new EnhancedPhraseQuery(terms, false);
			TermQueryNode qn = (TermQueryNode) node.getChildren().get(0);
			setFieldBoost(qn, pq);
			return pq;
		}
	}

	/**
	 * A single term becomes a one-term phrase that is not field-attached. For a term t it renders
	 * as (a)"t", since slop is never set.
	 */
	public Query convert(TermQueryNode node) throws ParseException {
		ArrayList<ExtendedTermQuery> terms = new ArrayList<ExtendedTermQuery>();
		terms.add( new ExtendedTermQuery(node) );
		Boolean attached = false;
		
		EnhancedPhraseQuery pq = new EnhancedPhraseQuery(terms, attached );
		
		setFieldBoost(node, pq);
		return pq;
	}
	/**
	 * When the configuration has no boost for the field, the query keeps whatever boost it already
	 * had.
	 */
	private void setFieldBoost(TermQueryNode node, Query q) {
		Float boost = fieldConfig.getFieldBoost(node.getFieldAsString());
		if (boost != null) {
			q.setBoost(boost.floatValue());
		}
	}
}
