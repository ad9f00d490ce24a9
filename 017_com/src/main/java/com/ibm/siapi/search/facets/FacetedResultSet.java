/*
 * Declares a ResultSet that also returns facet cubes and facet sets.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.search.ResultSet;

public interface FacetedResultSet extends ResultSet
{
    Cube[] getCubes();
    FacetSet[] getFacetSets();
}
