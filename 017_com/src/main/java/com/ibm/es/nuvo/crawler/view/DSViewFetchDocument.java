/*
 * One fetched document: its metadata entries, content stream and content file name, each able to
 * fail with ViewFetchException.
 */
package com.ibm.es.nuvo.crawler.view;

import java.io.InputStream;

public abstract class DSViewFetchDocument {
	public abstract DSViewFetchMetadata[] getMetadata(boolean properties)
			throws ViewFetchException;

	public abstract InputStream getContentStream() throws ViewFetchException;

	public abstract String getContentFilename() throws ViewFetchException;
}
