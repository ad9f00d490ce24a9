/*
 * Builds query objects and returns the search service. A query string is parsed into a QueryNode
 * tree through QueryNodeUtil.toQueryTree with a null first argument, while a ready-made tree is
 * attached unchanged.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.SearchService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.util.Properties;

public class SearchFactoryImpl extends BaseFactoryImpl implements SearchFactory {

	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public SearchService getSearchService(Properties configProps) throws ExtendedException {
		// The configProps argument is not used; every caller receives the shared SearchServiceImpl
		// singleton.
		return SearchServiceImpl.getInstance();
	}

	public Query createQuery(String queryString) throws ExtendedException {
		QueryImpl query = new QueryImpl();
		query.setQueryTree(QueryNodeUtil.toQueryTree(null, queryString));
		return query;
	}

	public Query createQuery(QueryNode queryNode) throws ExtendedException {
		QueryImpl query = new QueryImpl();
		query.setQueryTree(queryNode);
		return query;
	}
}
