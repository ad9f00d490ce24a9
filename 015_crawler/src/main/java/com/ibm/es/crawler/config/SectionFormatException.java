/*
 * A CrawlerException subtype that only passes its Message to the parent constructor.
 */
package com.ibm.es.crawler.config;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class SectionFormatException extends CrawlerException {
  public SectionFormatException(Message msg) {
    super(msg);
  }
}
