package com.ibm.es.fetch;

import java.io.InputStream;

/**
 * A fetched document: its content, or a URI where the client is sent instead when the URI is set.
 */
public interface Document {

	String getURI();

	InputStream getBytesAsStream();

	String getDocumentType();

	String getEncoding();

	String getFileName();
}
