/*
 * Declares the entry point of a search implementation: it gives the service for configuration
 * properties and makes application identities, queries and sort keys.
 */
package com.ibm.siapi.search;

import java.util.Properties;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface SearchFactory
{
    SearchService getSearchService(Properties configProps) throws SiapiException;
    ApplicationInfo createApplicationInfo(String name) throws SiapiException;
    Query createQuery(String queryString) throws SiapiException;
    SortKey createSortKey(String name) throws SiapiException;
}
