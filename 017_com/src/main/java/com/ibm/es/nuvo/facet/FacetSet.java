/*
 * Read-only view of the facets found for one qualified category: ordered facets, a self facet, an
 * other facet and a count status code.
 */
package com.ibm.es.nuvo.facet;

public interface FacetSet
{

    public static final int COUNT_STATUS_AS_REQUESTED    = 0;

    public static final int COUNT_STATUS_NOT_EXPANDED    = 1;

    public static final int COUNT_STATUS_CHILDREN_EXPANDED = -1;

	public QualifiedCategory getQualifiedCategory();

	public Facet getOtherFacet();

	public Facet[] getFacets();
	
	public Facet getSelfFacet();
	
	
	public int getCountStatus();
}
