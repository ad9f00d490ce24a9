/*
 * Declares lookup, for an application identity, of the faceted searchables and faceted federators
 * available to it.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface FacetsService
{
    FacetedSearchable[] getAvailableFacetedSearchables(ApplicationInfo appInfo) throws SiapiException;
    RemoteFacetedFederator[] getAvailableFacetedFederators(ApplicationInfo appInfo) throws SiapiException;
}
