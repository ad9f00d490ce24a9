package com.ibm.es.nuvo.crawler.admin;

import java.util.Date;

/**
 * Accesses document status in a crawling.
 *
 */
public interface CrawledDocumentStatus {
    /**
     * Moves to the next document.
     *
     * @return {@code true} if there is a next document.
     */
    boolean next();
    
    /**
     * Returns the URI of the document.
     *
     * @return the URI of the document.
     */
    String getURI();
    
    /**
     * Returns the operation code of the document.
     *
     * @return the operation code of the document.
     */
    int getCode();
    
    /**
     * Returns the date of when the document is processed.
     *
     * @return the date of when the document is processed.
     */
    Date getDate();
    
    /**
     * Returns the last error that happens during document processing.
     *
     * @return the last error that happens during document processing.
     */
    Throwable getLastError();
}
