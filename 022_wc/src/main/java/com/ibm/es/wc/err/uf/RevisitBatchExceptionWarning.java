/*
 * Reports a caught exception as a crawler exception, giving it both to the Message as its only
 * argument and to the superclass as the cause.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RevisitBatchExceptionWarning extends WebCrawlerException {

  public RevisitBatchExceptionWarning(final int fid, final Exception e) {
    super(

          new Message(fid, MSG_CODE, e)

          , e);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113747;

}
