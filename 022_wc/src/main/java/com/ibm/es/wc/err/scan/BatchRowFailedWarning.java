/*
 * Reports a failed step at a named point as a crawler exception, with or without the SQLException
 * behind it.
 */
package com.ibm.es.wc.err.scan;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.sql.SQLException;

public class BatchRowFailedWarning extends WebCrawlerException {

  public BatchRowFailedWarning(final int fid, final String when) {
    super(new Message(fid, MSG_CODE, when));
  }

  public BatchRowFailedWarning(final int fid, final String when, final SQLException sqle) {
    // With a SQLException, it goes both into the Message and to the superclass as the cause.
    super(new Message(fid, MSG_CODE, when, sqle), sqle);
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113746;

}
