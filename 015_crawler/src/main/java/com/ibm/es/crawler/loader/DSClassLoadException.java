/*
 * Signals class-loading failures; both constructors hand a logging Message, and optionally its
 * cause, straight to CrawlerException.
 */
package com.ibm.es.crawler.loader;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class DSClassLoadException extends CrawlerException {

    public DSClassLoadException(Message message) {
        super(message);
    }

    public DSClassLoadException(Message message, Throwable cause) {
        super(message, cause);
    }
}
