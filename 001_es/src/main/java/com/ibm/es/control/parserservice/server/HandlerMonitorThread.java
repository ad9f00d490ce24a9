/*
 * Runs a handler's monitorHandler on its own thread. Any Throwable is wrapped in a BaseException
 * that is not rethrown, so run ends normally.
 */
package com.ibm.es.control.parserservice.server;

import com.ibm.es.oss.BaseException;

public class HandlerMonitorThread implements Runnable {

  private static final String ES_FILE = "HandlerMonitorThread";
  private ParseServerHandler handler = null;
  
  public HandlerMonitorThread(ParseServerHandler aHandler) {
    handler = aHandler;
  }
  public void run() {
    int functionId = 855639057;
    try {
      handler.monitorHandler();
    } catch(Throwable e) {
      new BaseException(functionId, 50336469,e);
    }
  }
}
