/*
 * Declares a Searchable with a search overload that takes a FacetedQuery and returns faceted
 * results.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Searchable;

public interface FacetedSearchable extends Searchable
{
    FacetedResultSet search(FacetedQuery query) throws SiapiException;
}
