/*
 * Static converters from wildcard, prefix-wildcard and match-all tree nodes to Lucene queries. The
 * class keeps no state, so every call works only from its arguments.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.lucene.MatchAllPositiveDocsQuery;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.parser.ParseException;

import org.apache.lucene.search.Query;

public class WildcardQueryBuilder {
	private static final String COPYRIGHT = "Acme Confidential OCO " //$NON-NLS-1$
			+ "Source Materials Program Number: " //$NON-NLS-1$
			+ "5724-V36 (c) Copyright Acme Ltd. " //$NON-NLS-1$
			+ "2006, 2008. All Rights Reserved." //$NON-NLS-1$
			+ "The source code for this program is " //$NON-NLS-1$
			+ "not published or otherwise divested of " //$NON-NLS-1$
			+ "its trade secrets, irrespective of what " //$NON-NLS-1$
			+ "has been deposited with the U.S. " //$NON-NLS-1$
			+ "Copyright Office."; //$NON-NLS-1$
	
	
	public static Query convert(LinguisticQueryParser lqp,
			WildcardQueryNode wqNode) throws ParseException {
		// The term object's toString() is the pattern handed to the parser.
		return lqp.getWildcardQuery(wqNode.getFieldAsString(), wqNode.getTerm()
				.toString());
	}
	
	/**
	 * Both arguments are ignored; every call returns a new MatchAllPositiveDocsQuery.
	 */
	public static Query convert(LinguisticQueryParser lqp,
			MatchAllQueryNode matchAllNode) throws ParseException {
		
		return new MatchAllPositiveDocsQuery();
	}
	
	/**
	 * A prefix node takes the same path as a general wildcard, so any prefix handling is left to
	 * getWildcardQuery.
	 */
	public static Query convert(LinguisticQueryParser lqp,
			PrefixWildcardQueryNode prNode) throws ParseException {
		return lqp.getWildcardQuery(prNode.getFieldAsString(), prNode.getTerm()
				.toString());
	}
}
