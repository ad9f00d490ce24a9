/*
 * Declares a category named within a taxonomy, with a depth mode and a constraint that can both be
 * set.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.common.CategoryInfo;

public interface QualifiedCategory
{
    String getTaxonomyID();
    CategoryInfo getCategoryInfo();
    int getDepthMode();
    void setDepthMode(int depthMode);
    Constraint getConstraint();
    void setConstraint(Constraint constraint);
}
