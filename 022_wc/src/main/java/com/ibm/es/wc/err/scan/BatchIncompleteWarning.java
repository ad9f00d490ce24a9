/*
 * Reports a location and two counts, attempted and done, as a crawler exception.
 */
package com.ibm.es.wc.err.scan;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class BatchIncompleteWarning extends WebCrawlerException {

  public BatchIncompleteWarning(final int fid,
                                final String whence,
                                final int attempted,
                                final int done) {
    // The counts are boxed with Integer.valueOf so they fit the Object array; for example whence
    // fill, attempted 10 and done 7 give the arguments fill, 10 and 7 in that order.
    super(
          new Message(fid, MSG_CODE, new Object[] { whence,
                                                    Integer.valueOf(attempted),
                                                    Integer.valueOf(done)})

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113745;

}
