/*
 * Exception for permanent-store failures, a CrawlerException carrying a log Message and,
 * optionally, the underlying cause.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class PSException extends CrawlerException {
    public PSException(Message msg) {
        super(msg);
    }
    
    public PSException(Message msg, Throwable cause) {
        super(msg, cause);
    }    
}
