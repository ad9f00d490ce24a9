/*
 * Crawler exception raised for optional-data problems, carrying a logging Message and an optional
 * cause.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class DSOptionalDataException extends CrawlerException {

	public DSOptionalDataException(Message message) {
		super(message);
	}

	public DSOptionalDataException(Message message, Throwable cause) {
		super(message, cause);
	}

}
