/*
 * Reports a CURL by its string form as a crawler exception with one fixed code; cu must be
 * non-null, since toString is called on it.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class RevisitInvalidHostException extends WebCrawlerException {

  public RevisitInvalidHostException(
                                     final int fid, final CURL cu) {
    super(

          new Message(fid, MSG_CODE, cu.toString())

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113740;

}
