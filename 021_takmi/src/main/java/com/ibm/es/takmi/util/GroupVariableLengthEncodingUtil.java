/*
 * Declares two 256-by-4 int tables, offsets and masks, in a class whose private constructor blocks
 * instantiation.
 */
package com.ibm.es.takmi.util;

public final class GroupVariableLengthEncodingUtil {
  private GroupVariableLengthEncodingUtil() {
    //　util クラスのため何もしない
  }
  
  private static final int[][] offsets = new int[256][4];
  private static final int[][] masks = new int[256][4];
}
