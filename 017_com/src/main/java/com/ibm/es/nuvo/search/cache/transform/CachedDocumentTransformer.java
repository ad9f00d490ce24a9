package com.ibm.es.nuvo.search.cache.transform;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.cache.CachedDocument;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Turns the content of a cached document into what a cache responder sends back: bytes to an
 * output stream or characters to a writer, with the mime type of the result.
 */
public interface CachedDocumentTransformer {

    void transform(CachedDocument doc, OutputStream os) throws ExtendedException;

    void transform(CachedDocument doc, PrintWriter pw) throws ExtendedException;

    String getTransformedMimeType();
}
