/*
 * Reports an operation name and an index as a crawler exception.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class PrefetchException extends WebCrawlerException {

  public PrefetchException(final int fid,
                           final String op,
                           final int idx) {
    // The index comes first in the arguments though it is the last parameter: op read with idx 4
    // yields the arguments 4 and read.
    super(
          new Message(fid, MSG_CODE, new Object[] { Integer.valueOf(idx),
                                                    op})

    );
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113753;

}
