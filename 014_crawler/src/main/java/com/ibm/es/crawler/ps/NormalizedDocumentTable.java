/*
 * Operations on a stored table of normalized documents: clear it, test that it exists, move its
 * content to another named table, iterate over all documents with or without their data, and read
 * or write one document by URI.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.net.TreviURI;

public interface NormalizedDocumentTable {
    public abstract void deleteAll() throws PSException;

    public abstract boolean isCompressionAvailable();

    public abstract boolean isExists() throws PSException;

    public abstract void moveContentTo(String toTableName) throws PSException;

    public abstract NormalizedDocumentIterator getAllDocuments(boolean withData) throws PSException;

    public abstract NormalizedDocument getDocument(TreviURI treviURI) throws PSException;

    public abstract void writeDocument(NormalizedDocument document) throws PSException;

}
