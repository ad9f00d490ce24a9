/*
 * Declares an expression text kept under an id, as FacetsFactory.createExpression makes it.
 */
package com.ibm.siapi.search.facets;

public interface Expression
{
    String getId();
    String getExpression();
}
