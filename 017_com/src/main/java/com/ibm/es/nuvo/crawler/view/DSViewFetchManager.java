/*
 * Fetches raw content, a whole document or a document's numbered attachment, each located by
 * crawler id, space id and URI, and reports failures as ViewFetchException.
 */
package com.ibm.es.nuvo.crawler.view;

import java.io.InputStream;

public interface DSViewFetchManager {
	public InputStream getContentStream(String crawlerId, String spaceId,
			String uri) throws ViewFetchException;

	public DSViewFetchDocument getDocument(String crawlerId, String spaceId,
			String uri) throws ViewFetchException;

	public DSViewFetchDocument getDocumentAttachment(String crawlerId,
			String spaceId, String parentUri, int attachmentId)
			throws ViewFetchException;
}
