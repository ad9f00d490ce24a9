/*
 * Transforms query text in one step and may fail with SiapiException.
 */
package com.ibm.es.oze.api.siapi.search.query.filter;

import com.ibm.siapi.SiapiException;

public interface QueryTextFilter {
    public String apply(String queryText) throws SiapiException;
}
