/*
 * Declares the facets found under one qualified category, plus a self facet.
 */
package com.ibm.siapi.search.facets;

public interface FacetSet
{
    Facet[] getFacets();
    QualifiedCategory getQualifiedCategory();
    Facet getSelfFacet();
}
