/*
 * A collection that runs a Query into a ResultSet and describes itself.
 */
package com.ibm.es.nuvo.api.search;

import com.ibm.es.nuvo.common.ExtendedException;

public interface Searchable
{
    ResultSet search(Query query) throws ExtendedException;
    CollectionInfo getCollectionInfo();
}
