/*
 * Reports a single rejected value as a crawler exception, passing fid, a fixed code and that value
 * to the Message.
 */
package com.ibm.es.wc.err.smtp;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class InvalidSendMailException extends WebCrawlerException {

  public InvalidSendMailException(final int fid, final String val) {
    super(new Message(fid, MSG_CODE, val));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113751;

}
