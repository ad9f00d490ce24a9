/*
 * Entry filter whose public constructor builds a fixed chain holding only an
 * UnrequiredModifierEliminator, and whose apply returns that chain's result.
 */
package com.ibm.es.oze.api.siapi.search.query.filter;

import com.ibm.siapi.SiapiException;

public class SiapiQueryTextFilter extends AbstractQueryTextFilter {
    public SiapiQueryTextFilter() {
        this(new UnrequiredModifierEliminator(null));
    }

    private SiapiQueryTextFilter(QueryTextFilter nextFilter) {
        super(nextFilter);
    }

    public String apply(String queryText) throws SiapiException {
        return nextFilter.apply(queryText);
    }
}
