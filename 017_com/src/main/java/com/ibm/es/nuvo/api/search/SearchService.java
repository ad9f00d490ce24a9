/*
 * Opens for an application the Searchable collection named by id.
 */
package com.ibm.es.nuvo.api.search;

import com.ibm.es.nuvo.common.ExtendedException;

public interface SearchService
{
    Searchable getSearchable(ApplicationInfo appInfo, String collectionID) throws ExtendedException;
}
