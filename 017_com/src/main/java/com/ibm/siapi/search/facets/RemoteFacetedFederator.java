/*
 * Declares a faceted search run over the collections named by id.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.SiapiException;

public interface RemoteFacetedFederator
{
    FacetedResultSet search(FacetedQuery query, String[] collectionIDs) throws SiapiException;
}
