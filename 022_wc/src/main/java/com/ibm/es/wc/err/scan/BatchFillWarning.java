/*
 * Reports a SQLException raised at a named point as a crawler exception.
 */
package com.ibm.es.wc.err.scan;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.sql.SQLException;

public class BatchFillWarning extends WebCrawlerException {

  public BatchFillWarning(final int fid,
                          final String when,
                          final SQLException sqle) {
    // sqle goes both into the Message and to the superclass constructor as its second argument.
    super(new Message(fid, MSG_CODE, when, sqle), sqle);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113744;

}
