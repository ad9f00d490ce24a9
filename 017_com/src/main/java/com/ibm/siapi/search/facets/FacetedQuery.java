/*
 * Declares a Query that also carries a FacetContext of target facets.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.search.Query;

public interface FacetedQuery extends Query
{
    FacetContext getFacetContext();
    void setFacetContext(FacetContext facetContext);
}
