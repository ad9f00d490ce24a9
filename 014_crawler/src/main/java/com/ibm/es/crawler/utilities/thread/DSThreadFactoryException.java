/*
 * Thread-factory failure that carries a logged Message and, with the second constructor, a root
 * cause.
 */
package com.ibm.es.crawler.utilities.thread;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class DSThreadFactoryException extends CrawlerException {
    public DSThreadFactoryException(Message message) {
        super(message);

    }
    public DSThreadFactoryException(Message message, Throwable rootcause) {
        super(message, rootcause);
    }
}
