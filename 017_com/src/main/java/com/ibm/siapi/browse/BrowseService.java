/*
 * Declares lookup of taxonomy browsers for one collection on behalf of an application identity:
 * all available ones, or one by taxonomy id.
 */
package com.ibm.siapi.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface BrowseService
{
    TaxonomyBrowser[] getAvailableTaxonomyBrowsers(ApplicationInfo appInfo, String collectionID) throws SiapiException;
    TaxonomyBrowser getTaxonomyBrowser(ApplicationInfo appInfo, String collectionID, String taxonomyID) throws SiapiException;
}
