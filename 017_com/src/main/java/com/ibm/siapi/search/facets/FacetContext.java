/*
 * Holds the target facets of a faceted query, added one at a time or replaced as a whole array.
 */
package com.ibm.siapi.search.facets;

public interface FacetContext
{
    void add(TargetFacet targetFacet);
    TargetFacet[] getTargetFacets();
    void setTargetFacets(TargetFacet[] targetFacets);
}
