/*
 * Supplies stored documents one at a time through nextDocument, reporting failures as PSException.
 */
package com.ibm.es.crawler.ps;

public interface NormalizedDocumentIterator {
    NormalizedDocument nextDocument() throws PSException;
}
