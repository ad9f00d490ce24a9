/*
 * Declares a browsable category: its own info, its children, and its path from the root.
 */
package com.ibm.siapi.browse;

import com.ibm.siapi.common.CategoryInfo;

public interface Category
{
    CategoryInfo getInfo();
    CategoryInfo[] getChildren();
    CategoryInfo[] getPathFromRoot();
}
