/*
 * Reports an issuer string as a crawler exception by building a Message from fid, a fixed code and
 * that single issuer value.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class IssuerHostnameMissingException extends WebCrawlerException {

  public IssuerHostnameMissingException(final int fid,
                                        final String issuer) {
    super(new Message(fid, MSG_CODE, issuer));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113717;

}
