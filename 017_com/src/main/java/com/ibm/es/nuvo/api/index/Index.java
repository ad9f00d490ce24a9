/*
 * One collection's index: add, replace or remove documents by id, build it, read its statistics.
 */
package com.ibm.es.nuvo.api.index;

import com.ibm.es.nuvo.common.ExtendedException;

public interface Index
{
    void addOrReplaceDocument(Document doc) throws ExtendedException;
    void removeDocument(String docId) throws ExtendedException;
    void build() throws ExtendedException;
    IndexStats getStatistics();
}
