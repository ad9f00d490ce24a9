/*
 * Reports a throwable raised for a URL as a crawler exception; the URL text and t go to the
 * Message, t also to the superclass, and url must be non-null.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class ExtractCookiesException extends WebCrawlerException {

  public ExtractCookiesException(final int fid,
                                 final CURL url,
                                 final Throwable t) {
    super(new Message(fid, MSG_CODE, url.toString(), t), t);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113754;

}
