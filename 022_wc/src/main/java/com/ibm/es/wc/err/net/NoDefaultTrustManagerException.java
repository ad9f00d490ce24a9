/*
 * Raised with no detail beyond fid: the Message carries only fid and a fixed code, with no
 * arguments or cause.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class NoDefaultTrustManagerException extends WebCrawlerException {

  public NoDefaultTrustManagerException(final int fid) {
    super(new Message(fid, MSG_CODE));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113715;

}
