/*
 * Reports a failure as a crawler exception, giving the Message a text describing it plus the
 * caught exception, and handing the same exception to the superclass.
 */
package com.ibm.es.wc.err.smtp;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class SendMailException extends WebCrawlerException {

  public SendMailException(
                           final int fid, final Exception cause, final String msgcause) {

    super(

          new Message(fid, MSG_CODE, msgcause, cause),
          cause

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113750;

}
