/*
 * Declares two callbacks that write ingest content, or export metadata and content, to a
 * caller-given output stream.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import java.io.IOException;
import java.io.OutputStream;

public interface DataReceiver {

	public void ingesting(OutputStream os, String content) throws IOException;
	
	public void exporting(OutputStream os, String[] metadata, String content, boolean terminateStream) throws IOException;
}
