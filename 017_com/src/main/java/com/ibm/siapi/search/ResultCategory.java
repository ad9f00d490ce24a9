/*
 * Declares a category a result was assigned to, with its taxonomy, path from root and confidence.
 */
package com.ibm.siapi.search;

import com.ibm.siapi.common.CategoryInfo;

public interface ResultCategory
{
    String getTaxonomyID();
    CategoryInfo getInfo();
    CategoryInfo[] getPathFromRoot();
    double getConfidence();
}
