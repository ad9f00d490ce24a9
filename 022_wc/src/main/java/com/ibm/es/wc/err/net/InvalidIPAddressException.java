/*
 * Reports an IP address and hostname pair as a crawler exception, with an optional cause; both
 * constructors build the same two-argument Message under one fixed code.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.util.Strings;

public class InvalidIPAddressException extends WebCrawlerException {

  public InvalidIPAddressException(final int fid,
                                   final byte[] ip,
                                   final String hostname) {
    // The address bytes go through Strings.bas with 20 before they become the first argument;
    // hostname is the second.
    super(new Message(fid, MSG_CODE, new String[] {Strings.bas(ip, 20), hostname}));
  }

  public InvalidIPAddressException(final int fid,
                                   final byte[] ip,
                                   final String hostname,
                                   final Exception e) {
    // Same arguments as above, with the cause also handed to the Message.
    super(new Message(fid, MSG_CODE, new String[] {Strings.bas(ip, 20), hostname}, e));
  }
  
  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113774;

}
