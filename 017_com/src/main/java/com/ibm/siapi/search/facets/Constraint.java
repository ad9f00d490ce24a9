/*
 * Facet constraint contract where one method sets mode, sub-category limit, ordering and
 * expression ID, and getters read them back.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.SiapiException;

public interface Constraint
{
    /**
     * May throw SiapiException; the numeric limits have getters but no setter here.
     */
    void set(int mode, int maxReturnedSubCategories, boolean isSubCategoriesInAscendingOrder, String expressionID) throws SiapiException;
    int getMode();
    double getLowerLimit();
    double getUpperLimit();
    int getMaxReturnedSubCategories();
    String getExpression();
}
