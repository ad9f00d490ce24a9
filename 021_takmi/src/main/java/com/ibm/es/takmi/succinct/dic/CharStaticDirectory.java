package com.ibm.es.takmi.succinct.dic;

import com.ibm.es.takmi.succinct.prim.CharArray;

import java.io.Serializable;

/**
 * Char array with rank and select operations.
 */
public interface CharStaticDirectory extends CharArray, Serializable {

  /**
   * Returns the number of <code>symbol</code> between 0 and <code>index - 1</code>.
   * 
   * @param symbol
   *          the target symbol.
   * @param index
   *          the index in this array.
   * @return the number of the symbol.
   */
  int rank(char symbol, int index);

  /**
   * Returns the first appearance index where the symbol appears exactly <code>order</code> times
   * from beginning of this array. All symbols except the target symbol are ignored.
   * 
   * @param symbol
   *          the target symbol.
   * @param order
   *          the number of the target symbol appearance from the beginning of this array.
   * @return the first appearance index of the symbol in this array.
   */
  int select(char symbol, int order);

  /**
   * Build index for all operations described above.
   */
  void buildIndex();

  /**
   * Close this dictionary.
   */
  void close();
}
