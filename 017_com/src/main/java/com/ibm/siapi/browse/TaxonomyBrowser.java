/*
 * Declares access to one taxonomy: its own info, its root category, and its categories by id.
 */
package com.ibm.siapi.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CategoryInfo;

public interface TaxonomyBrowser
{
    CategoryInfo getTaxonomyInfo();
    Category getRootCategory();
    Category getCategory(String categoryID);
}
