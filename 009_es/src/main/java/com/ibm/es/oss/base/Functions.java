/*
 * Public int constants identify the Logger's init, log, destroy and main functions.
 */
package com.ibm.es.oss.base;

public class Functions {
  
  // Logger

  public final static int base_Logger_init    = 0x0400013F;
  public final static int base_Logger_log     = 0x04000140;
  public final static int base_Logger_destroy = 0x04000141;
  public final static int base_Logger_main    = 0x04000142;

}
