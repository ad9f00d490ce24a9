/*
 * Reports two hostnames that do not match as a crawler exception, passing the first hostname and
 * then the crawler hostname to the Message.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class IssuerHostnameMismatchException extends WebCrawlerException {

  public IssuerHostnameMismatchException(final int fid,
                                         final String hostname,
                                         final String crawlerHostname) {
    // The array order fixes each hostname's position among the Message arguments, so swapping them
    // changes what each slot shows.
    super(new Message(fid, MSG_CODE, new String[] {hostname,
                                                   crawlerHostname}));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113690;

}
