/*
 * Declares one facet: its category, count, expression values by id, and path from its qualified
 * category.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.common.CategoryInfo;

public interface Facet
{
    CategoryInfo getCategoryInfo();
    int getCount();
    double getExpressionValue(String expressionID);
    CategoryInfo[] getPathFromQualifiedCategory();
}
