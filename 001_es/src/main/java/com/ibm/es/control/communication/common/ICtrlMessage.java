/*
 * Declares byte conversion for control messages, plus shared return codes and a charset name.
 */
package com.ibm.es.control.communication.common;

/**
 * <font color=maroon> The interface for control message.. </font>
 */
public interface ICtrlMessage
{
  public static final int RC_ERROR_BASE = 1000;
  public final static String CHARSET = "UTF-8";
  public final static byte[] CONSTANT_ZeroByteArray = new byte[0];
  
  public static final int NO_ERROR       = 0;
  /**
   * Error codes sit above RC_ERROR_BASE: ERROR is 1001 and CCL_ERROR is 1002.
   */
  public static final int ERROR          = RC_ERROR_BASE + 1;
  public static final int CCL_ERROR      = RC_ERROR_BASE + 2;

  public byte[] toBytes();
  public void fromBytes(byte[] bytes);
}
