/*
 * Runs ingestion of a Notes database through a fenced process. Each execute variant prepares the
 * process, has it ingest the target URI and returns an NSFResult bound to that process and URI,
 * from which the messages are then read. A FencedProcessException is wrapped as an
 * IngestException.
 */
package com.ibm.es.nuvo.dataio.handler.nsf;

import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.handler.FencedHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.dataio.ingest.IngestResult;
import com.ibm.es.nuvo.dataio.util.fenced.FencedProcessException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;

public class NSFHandler extends FencedHandler {
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	public NSFHandler() {
		super();
	}

	public NSFHandler(IngestManager mgr) {
		super(mgr);
	}

	public IngestResult execute(String originalURI) throws IngestException {
		try {
			// No document is passed here, and the crawl space id of the result stays unset.
			prepareFencedProcess(null);
			fencedProcess.ingestFile(originalURI);
			NSFResult result = new NSFResult(this);
			result.setFencedProcess(fencedProcess);
		    result.setOriginalURI(originalURI);
		    return result;
		} catch (FencedProcessException e) {
	    	throw new IngestException(originalURI, e);
		}
	}

	/**
	 * In push API mode, the document's own URI is replaced by getNewURI(); the new URI is the one
	 * ingested and used to build message URIs, yet failures are still reported under the
	 * document's URI. Unlike the string variant, this one records the document's crawl space id.
	 */
	public IngestResult execute(BaseDocument doc) throws IngestException {
		try {
			prepareFencedProcess(doc);
			String docURI = doc.getUri();
			if (isPushAPI()) {
				docURI = getNewURI();
			}
			fencedProcess.ingestFile(docURI);
			NSFResult result = new NSFResult(this);
			result.setFencedProcess(fencedProcess);
		    result.setOriginalURI(docURI);
		    result.setOriginalCrawlSpaceId(getCrawlSpaceId(doc));

			return result;
		} catch (FencedProcessException e) {
	    	throw new IngestException(doc.getUri(), e);
		}
	}

	@Override
	protected DataIOType.ExtType getExtType() {
		return DataIOType.ExtType.NSF;
	}

}
