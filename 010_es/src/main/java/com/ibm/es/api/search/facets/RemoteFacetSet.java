package com.ibm.es.api.search.facets;

import com.ibm.siapi.search.facets.FacetSet;

/** The facet set the search service returns (its own facet carries the count of the parent). */
public interface RemoteFacetSet extends FacetSet {
}
