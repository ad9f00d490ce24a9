/*
 * Entry point for searching: a SearchService from configuration properties, and Queries from a
 * query string or a query tree.
 */
package com.ibm.es.nuvo.api.search;

import java.util.Properties;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.common.ExtendedException;

public interface SearchFactory extends BaseFactory
{
    SearchService getSearchService(Properties configProps) throws ExtendedException;
    Query createQuery(String queryString) throws ExtendedException;
    Query createQuery(QueryNode queryNode) throws ExtendedException;
}
