/*
 * Results are read through hasNext with nextDocument or nextDocumentCache, then closed; getHandler
 * returns the handler that produced them.
 */
package com.ibm.es.nuvo.dataio.ingest;

import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;

public interface IngestResult {
	boolean hasNext() throws IngestException;
	BaseDocument nextDocument() throws IngestException;
	DocumentImpl nextDocumentCache() throws IngestException;
	void close() throws IngestException;
	IngestHandler getHandler();
}
