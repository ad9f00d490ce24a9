/*
 * Reports a SQLException raised at a named point as a crawler exception; when and sqle both go
 * into the Message, and no separate cause is passed to the superclass.
 */
package com.ibm.es.wc.err.scan;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.sql.SQLException;

public class BatchClearWarning extends WebCrawlerException {

  public BatchClearWarning(final int fid, final String when, final SQLException sqle) {
    super(new Message(fid, MSG_CODE, when, sqle));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113743;

}
