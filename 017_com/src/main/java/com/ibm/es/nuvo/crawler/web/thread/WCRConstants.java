/*
 * Integer codes shared by the worker threads. TM_ values record how a run ended and index the
 * termination-name table. RL_ values are lifecycle run levels that index both the run-level name
 * table and the legal-transition table.
 */
package com.ibm.es.nuvo.crawler.web.thread;

/**
 * These constants are for WC threads.
 */
public interface WCRConstants {
  public static final int TM_NOT = 0;
  public static final int TM_OKAY = 1;
  public static final int TM_ERROR = 2;
  public static final int TM_THROW = 3;

  public static final int RL_BLANK = 0;
  public static final int RL_INIT = 1;
  public static final int RL_READY = 2;
  public static final int RL_STARTING = 3;
  public static final int RL_RUNNING = 4;
  public static final int RL_STOPPING = 5;
  public static final int RL_STOPPED = 6;
  public static final int RL_PAUSING = 7;
  public static final int RL_PAUSED = 8;
  public static final int RL_RESUMING = 9;
  public static final int RL_RELEASING = 10;

  /**
   * These bound the valid run-level range that is checked before a level is mapped to its name.
   */
  public static final int RL_LOW = RL_BLANK;
  public static final int RL_HIGH = RL_RELEASING;

  public static final int RL_NOT = -1;

}
