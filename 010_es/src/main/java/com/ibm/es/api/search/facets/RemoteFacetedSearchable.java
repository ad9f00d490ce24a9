package com.ibm.es.api.search.facets;

import com.ibm.es.api.common.RemoteCategoryInfo;
import com.ibm.es.api.search.RemoteTypeAheadSuggestion;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedSearchable;

/** A faceted collection of the search service, with its type-ahead suggestions and prefix facets. */
public interface RemoteFacetedSearchable extends FacetedSearchable {
	RemoteTypeAheadSuggestion[] getTypeAheadSuggestions(String prefix, String language, int numberOfResults)
			throws SiapiException;

	/** The values of the facet at path (of the given facet type) that start with prefix, at most maxSize. */
	CategoryInfo[] getPrefixFacets(FacetedQuery query, String facetType, RemoteCategoryInfo[] path, String prefix,
			int maxSize) throws SiapiException;
}
