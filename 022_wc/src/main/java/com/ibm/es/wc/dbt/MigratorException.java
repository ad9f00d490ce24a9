/*
 * Carries a logging Message, and optionally its cause, as a WebCrawlerException by passing both
 * straight to the superclass constructor.
 */
package com.ibm.es.wc.dbt;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * MigratorException is a subclass of WebCrawlerException
 */

public class MigratorException extends WebCrawlerException {

	private static final long serialVersionUID = 8722617298076504810L;

	public MigratorException(Message msg) {
        super(msg);
    }

    public MigratorException(Message msg, Throwable e) {
        super(msg,e);
    }
}
