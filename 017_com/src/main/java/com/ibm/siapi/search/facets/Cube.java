/*
 * Declares a facet cube: its facet sets, plus counts and expression values addressed by coordinate
 * arrays.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.SiapiException;

public interface Cube
{
    FacetSet[] getFacetSets();
    int getCount(int[] coordinates) throws SiapiException;
    double getExpressionValue(String expressionID, int[] coordinates) throws SiapiException;
}
