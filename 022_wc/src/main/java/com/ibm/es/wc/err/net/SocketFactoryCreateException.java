/*
 * Turns a caught exception into a crawler exception; only its detail text reaches the Message, so
 * e must be non-null.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class SocketFactoryCreateException extends WebCrawlerException {

  public SocketFactoryCreateException(final int fid, final Exception e) {
    super(new Message(fid, MSG_CODE, e.getMessage()));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113713;

}
