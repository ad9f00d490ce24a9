/*
 * Reports an issuer and a subject that do not match as a crawler exception; the Message receives
 * issuer first and subject second under one fixed code.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class IssuerSubjectMismatchException extends WebCrawlerException {

  public IssuerSubjectMismatchException(final int fid,
                                        final String issuer,
                                        final String subject) {
    super(new Message(fid, MSG_CODE, new String[] {issuer,
                                                   subject}));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113716;

}
