/*
 * Unchecked exception, so callers of Content stream, size and file methods need not declare it;
 * CrawlerPluginContent throws it with the failing ContentRepositoryException as its cause.
 */
package com.ibm.es.crawler.plugin;

/**
 * An internal unchecked exception thrown when accessing plugin contents fails.
 */
public class CrawlerPluginInternalException extends RuntimeException {

    /**
     * Message and cause are both left null.
     */
    public CrawlerPluginInternalException() {
        
    }

    public CrawlerPluginInternalException(String message) {

        super(message);
        
    }

    public CrawlerPluginInternalException(String message, Throwable cause) {
        
        super(message, cause);
        
    }

    public CrawlerPluginInternalException(Throwable cause) {
        
        super(cause);
        
    }
    
}
