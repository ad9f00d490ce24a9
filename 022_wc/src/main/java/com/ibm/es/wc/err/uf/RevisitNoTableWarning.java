/*
 * Raised with fid alone: the Message holds fid and a fixed code with no arguments and no cause.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RevisitNoTableWarning extends WebCrawlerException {

  public RevisitNoTableWarning(
                               final int fid) {
    super(

          new Message(fid, MSG_CODE

          )

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113742;

}
