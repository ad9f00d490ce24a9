/*
 * Configuration error type in the web crawler exception hierarchy; both constructors forward a
 * message, and optionally a cause, to WebCrawlerException.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class WCConfigurationException extends WebCrawlerException{

	private static final long serialVersionUID = 1L;

	public WCConfigurationException(Message msg) {
      super(msg);
   }
  
   public WCConfigurationException(Message msg, Throwable exc) {
      super(msg, exc);
   }
}
