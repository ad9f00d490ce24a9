/*
 * Reports a URL and an integer reason code as a crawler exception.
 */
package com.ibm.es.wc.err.uf;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class FBAFailedException extends WebCrawlerException {

  public FBAFailedException(final int fid,
                            final CURL url,
                            final int reason) {
    // url must be non-null since toString is called on it; reason is boxed to fit the Object
    // array, so reason 3 becomes the second argument, Integer 3, after the URL text.
    super(new Message(fid, MSG_CODE, new Object[] {url.toString(),
                                                   Integer.valueOf(reason)
                                                   
    }));
  }

  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113779;

}
