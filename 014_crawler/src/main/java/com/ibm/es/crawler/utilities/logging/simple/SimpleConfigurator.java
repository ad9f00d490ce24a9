package com.ibm.es.crawler.utilities.logging.simple;

import com.ibm.es.crawler.utilities.logging.AbstractLogConfigurator;
import com.ibm.es.crawler.utilities.logging.Logger;

public class SimpleConfigurator extends AbstractLogConfigurator {

  /**
   * params[0] is the log file name, or null for standard output. params[1] must be an Integer
   * level. An optional third Boolean turns on pseudo thread ids.
   */
  public void doConfigure(Object[] params) { 
    // extract initialization parameter values
    boolean pseudoThreadId = false;
    if (params.length == 3 && params[2] instanceof Boolean)
      pseudoThreadId = ((Boolean) params[2]).booleanValue();
    int logLevel = ((Integer) params[1]).intValue(); // actual value
    // set all lower bits so the level also includes every more severe level
    int traditionalLevel = logLevel;
    for (int t = logLevel >> 1; t > 0; t >>= 1) {
      // ex. actual logLevel=4 --> INFO --> return value=7 = with WARN and ERROR
      // ex. actual logLevel=16 --> TRACE --> return value=31 = with DEBUG and below
      traditionalLevel += t;
    }
    SimpleLogger.doInitialize((String) params[0], traditionalLevel, pseudoThreadId);
  }

  public void doRelease() {
    SimpleLogger.doTerminate();
  }

  protected Logger createInstance() {
    return new SimpleLogger();
  }

}
