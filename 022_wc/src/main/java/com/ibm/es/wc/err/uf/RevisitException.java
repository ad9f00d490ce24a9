/*
 * Reports a caught exception as a crawler exception, with the text msrc and the cause in the
 * Message and the cause also passed to the superclass.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RevisitException extends WebCrawlerException {

  public RevisitException(final int fid, final Exception cause, final String msrc) {
    super(

          new Message(fid, MSG_CODE, msrc, cause)

          , cause);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113741;

}
