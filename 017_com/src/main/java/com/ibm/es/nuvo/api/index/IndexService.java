/*
 * Hands out an application the Index of a collection named by id.
 */
package com.ibm.es.nuvo.api.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.common.ApplicationInfo;

public interface IndexService
{
    Index getIndex(ApplicationInfo appInfo, String collectionId) throws ExtendedException;
}
