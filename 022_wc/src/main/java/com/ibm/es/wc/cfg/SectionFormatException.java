/*
 * Exception carrying a logging Message; the config file parser throws it for a wrong root element,
 * missing attributes, duplicate servers or bad schedule values.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class SectionFormatException extends WebCrawlerException {

	private static final long serialVersionUID = 1L;

	public SectionFormatException(Message s) {
		super(s);
	}

}
