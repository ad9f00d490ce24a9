/*
 * Encodes an index build state as a long bit mask. Zero means not running and 1 means queued. Each
 * higher constant is a separate power-of-two flag, so flags combine with bitwise OR: main plus
 * main index gives 2 | 16 = 18.
 */
package com.ibm.es.control.controller.common;

public interface IIndexBuildState
{
  public static final long STATE_NOT_RUNNING               = 0x0000; // 0
  public static final long STATE_QUEUED                    = 0x0001; // 1

  public static final long STATE_BIT_MAIN                  = 0x0002; // 2
  public static final long STATE_BIT_MAIN_STORE            = 0x0004; // 4
  public static final long STATE_BIT_MAIN_GA               = 0x0008; // 8
  public static final long STATE_BIT_MAIN_INDEX            = 0x0010; // 16

  public static final long STATE_BIT_DELTA                 = 0x0020; // 32
  public static final long STATE_BIT_DELTA_INDEX           = 0x0040; // 64

  public static final long STATE_BIT_COPYING               = 0x0080; // 128
  public static final long STATE_BIT_INDEX_PHASE_DONE      = 0x0100; // 256

}
