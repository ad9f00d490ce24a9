/*
 * Reports a caught exception as a crawler exception; the cause is the Message's only argument and
 * is also handed to the superclass.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RevisitInitException extends WebCrawlerException {

  public RevisitInitException(final int fid, final Exception cause) {
    super(

          new Message(fid, MSG_CODE, cause)

          , cause);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113748;

}
