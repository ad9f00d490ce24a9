/*
 * Reports a table by name as a crawler exception whose Message holds fid, a fixed code and the
 * table name.
 */
package com.ibm.es.wc.err.scan;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class TableFullWarning extends WebCrawlerException {

  public TableFullWarning(final int fid, final String table) {
    super(
          new Message(fid, MSG_CODE, table)

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113777;

}
