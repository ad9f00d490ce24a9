/*
 * Contract for per-format ingesters: execute a URI or queued document into a result, release the
 * handler, and term to shut it down.
 */
package com.ibm.es.nuvo.dataio.ingest;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;

public interface IngestHandler {
	IngestResult execute(String uri) throws IngestException;
	IngestResult execute(BaseDocument document) throws IngestException;
	
	void release() throws IngestException;
	void term() throws ExtendedException;
}
