/*
 * Base for query text filters that hold the next filter of a chain, possibly null; the
 * package-private constructor keeps subclasses in this package.
 */
package com.ibm.es.oze.api.siapi.search.query.filter;

import com.ibm.siapi.SiapiException;

public abstract class AbstractQueryTextFilter implements QueryTextFilter {
    protected final QueryTextFilter nextFilter;

    AbstractQueryTextFilter(QueryTextFilter nextFilter) {
        this.nextFilter = nextFilter;
    }

    public abstract String apply(String queryText) throws SiapiException;
}
