package com.ibm.es.crawler.plugin;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Exception of the crawler plugin client that carries a Message and an optional nested exception
 * until they are passed on to the logger to be logged.
 */
public class CrawlerPluginClientException extends CrawlerException {
    
    private static final long serialVersionUID = 1L;

    /**
     * Carries a logging Message. The nested exception keeps the original cause so it can be logged
     * together with the message.
     */
    public CrawlerPluginClientException(Message message, Throwable nestedException) {
        
        super(message, nestedException);
        
    }

    public CrawlerPluginClientException(Message message) {
        
        super(message);
        
    }
    
}
