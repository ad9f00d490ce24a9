package com.ibm.es.crawler.plugin;

/**
 * This exception class is to be used by plugin developers in order to report errors of a plugin.
 *
 */
public class CrawlerPluginException extends Exception {

    /**
     * Checked exception for plugins to throw from init, updateDocument and term.
     * CrawlerPluginManager logs it and turns it into a status code.
     */
    public CrawlerPluginException() {
        
    }

    public CrawlerPluginException(String message) {

        super(message);
        
    }

    public CrawlerPluginException(String message, Throwable cause) {
        
        super(message, cause);
        
    }

    public CrawlerPluginException(Throwable cause) {
        
        super(cause);
        
    }
    
}
