/*
 * Callback for WriteSynchronisedIndexWriter's consumer thread: rewrites each document before
 * writing and receives every queued-command failure.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;

import org.apache.lucene.document.Document;

public interface WriteSynchronisedIndexerOperation {
  void modifyDocument(Document doc) throws ExtendedException;
  void handleError(Exception e, WriteSynchronisedIndexWriter.Command cmd, Object param);
}
