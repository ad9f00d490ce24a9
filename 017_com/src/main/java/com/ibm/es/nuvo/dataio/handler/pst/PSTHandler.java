/*
 * Ingests PST mail files through a fenced process and wraps the outcome in a PSTResult. Each
 * execute prepares the fenced process, has it ingest a URI, then builds a result bound to this
 * handler and that process. A FencedProcessException is rethrown as an IngestException that names
 * the URI.
 */
package com.ibm.es.nuvo.dataio.handler.pst;

import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.handler.FencedHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.dataio.ingest.IngestResult;
import com.ibm.es.nuvo.dataio.util.fenced.FencedProcessException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;

public class PSTHandler extends FencedHandler {
	
	public PSTHandler() {
		super();
	}
	
	public PSTHandler(IngestManager manager) {
		super(manager);
	}

	@Override
	protected DataIOType.ExtType getExtType() {
		return DataIOType.ExtType.PST;
	}

	@Override
	public IngestResult execute(String uri) throws IngestException {
		try {
			this.prepareFencedProcess(null);
			this.fencedProcess.ingestFile( uri );
			PSTResult result = new PSTResult( this );
			result.setFencedProcess(this.fencedProcess);
			result.setOriginalURI(uri);
			return result;
		}
		catch( FencedProcessException fpe ) {
			throw new IngestException( uri, fpe );
		}
	}

	@Override
	public IngestResult execute(BaseDocument document) throws IngestException {
		try {
			this.prepareFencedProcess(document);
			String uri = document.getUri();
			// For push API input, the file is read from a URI the handler supplies, not from the
			// document's own URI. That supplied URI is also what the result records as its
			// original URI.
			if ( this.isPushAPI() ) {
				uri = this.getNewURI();
			}
			this.fencedProcess.ingestFile( uri );

			PSTResult result = new PSTResult( this );
			result.setFencedProcess(this.fencedProcess);
			result.setOriginalURI(uri);
			result.setOriginalCrawlSpaceId(this.getCrawlSpaceId (document));
			return result;
		}
		catch( FencedProcessException fpe ) {
			// The error names the document's own URI even when a push API URI was ingested.
			throw new IngestException( document.getUri(), fpe );
		}
	}
}
