/*
 * Defines a component's life-cycle states as long constants numbered 0 to 19, and a String array
 * whose entry at each number is that state's display text.
 */
package com.ibm.es.control.communication.common;

public interface IComponentState {

  // Note 1. If any state is added here, add a corresponding state string below in
  //         the same order. The two needs to be in sync.
  //      2. The string array is added to aid in human readable state info. 
  //         During the run time, the code should use this state number instead of 
  //         the string.

  public static final long STATE_NOT_RUNNING                  = 0;
  /**
   * The numbers run without gaps from 0, which is what lets a state value serve directly as an
   * index into states.
   */
  public static final long STATE_NEW                          = 1;
  public static final long STATE_CONFIG_INITIALIZING          = 2;
  public static final long STATE_CONFIG_INITIALIZE_ERROR      = 3;
  public static final long STATE_CONFIG_INITIALIZED           = 4;
  public static final long STATE_INITIALIZING                 = 5;
  public static final long STATE_INITIALIZE_ERROR             = 6;
  public static final long STATE_INITIALIZED                  = 7;
  public static final long STATE_STARTING                     = 8;
  public static final long STATE_START_ERROR                  = 9;
  public static final long STATE_STARTED                      = 10;
  public static final long STATE_STOPPING                     = 11;
  public static final long STATE_STOP_ERROR                   = 12;
  public static final long STATE_STOPPED                      = 13;
  public static final long STATE_REINITIALIZING               = 14;
  public static final long STATE_REINITIALIZE_ERROR           = 15;
  public static final long STATE_REINITIALIZED                = 16;
  /**
   * STATE_REQUEST_STOP (17) sits after the reinitialize group rather than beside the stop states;
   * its number, not its place in the life cycle, fixes its slot in the name array.
   */
  public static final long STATE_REQUEST_STOP                 = 17;
  public static final long STATE_PROCESS_DEFAULT              = 18;
  /**
   * STATE_NOT_AVAILABLE is the largest value, so states.length is 20; a new state would take 20
   * and need its string appended last.
   */
  public static final long STATE_NOT_AVAILABLE                = 19;
  /**
   * Look up a name with states[(int) state], since array indexes must be int: states[(int)
   * STATE_STARTED] is states[10], "Started". Any value below 0 or above 19 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final String states[]                          = 
                                                                 { "Not Running",
                                                                   "New",
                                                                   "Initializing configuration",
                                                                   "Error initializing configuration",
                                                                   "Configuration initialized",
                                                                   "Initializing component",
                                                                   "Error initializing component",
                                                                   "Component initialized",
                                                                   "Starting component",
                                                                   "Error starting component",
                                                                   "Started",
                                                                   "Stopping component",
                                                                   "Error stopping component",
                                                                   "Stopped",
                                                                   "Reinitializing",
                                                                   "ReinitializeError",
                                                                   "Reinitialized",
                                                                   "Request stop",
                                                                   "Process default",
                                                                   "State not available"
                                                                 };
}
