/*
 * Turns a caught exception into a crawler exception whose Message holds the fid, a fixed code and
 * only that exception's detail text, not the exception itself.
 */
package com.ibm.es.wc.err.net;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class DefaultCertCheckException extends WebCrawlerException {

  public DefaultCertCheckException(final int fid,
                                         final Exception e) {
    super(new Message(fid, MSG_CODE, e.getMessage()));
  }

  /**
   * Changing this value makes instances serialized under the old value fail to deserialize.
   */
  private static final long serialVersionUID = 8722617298076504810L;

  private static final int MSG_CODE = 67113718;

}
