package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

/**
 * Gives access to the index of one collection.
 */
public interface IndexService
{
    Index getIndex(ApplicationInfo appInfo, String collectionId) throws SiapiException;
}
