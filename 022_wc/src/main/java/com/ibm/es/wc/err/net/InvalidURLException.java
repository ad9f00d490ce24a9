/*
 * Reports a rejected URL as a crawler exception with a reason, the URL text and its owner; the two
 * constructors differ in which of URL and owner is a CURL.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class InvalidURLException extends WebCrawlerException {

  public InvalidURLException(final int fid,
                             final String reason,
                             final CURL url,
                             final String owner) {
    // A null CURL is shown as the text null; otherwise its badString form is used, and owner goes
    // in unchanged.
    super(new Message(fid, MSG_CODE, new String[] {reason, url == null ? "null" : url.badString(), owner}));
  }

  public InvalidURLException(final int fid,
                             final String reason,
                             final String url,
                             final CURL owner) {
    // Here the URL string may be null, but owner must not be, since owner.toString() would throw a
    // NullPointerException.
    super(new Message(fid, MSG_CODE, new String[] {reason, url == null ? "null" : url, owner.toString()}));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113775;

}
