/*
 * Declares a Searchable that can also count over chosen collection ids and list the collections it
 * reaches.
 */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CollectionInfo;

public interface RemoteFederator extends Searchable
{
    int count(Query query, String[] collectionIDs) throws SiapiException;
    CollectionInfo[] getCollectionInfos() throws SiapiException;
}
