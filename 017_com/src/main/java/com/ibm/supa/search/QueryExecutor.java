/*
 * Contract for executors: create queries of getQueryClass for given collections, optionally from a
 * query string, and run them over search wrappers, feeding a ResultsProcessor.
 */
package com.ibm.supa.search;

import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.ResultSet;

public interface QueryExecutor
{
    String getDescription();

    Class<? extends SupaQuery> getQueryClass();

    SupaQuery createQuery(String... collectionIds) throws SiapiException;

    SupaQuery createQuery(String[] collectionIds, String queryString) throws SiapiException;

    ResultSet execute(SupaQuery query, ResultsProcessor processor, SearchWrapper... wrappers)
            throws SiapiException;
}
