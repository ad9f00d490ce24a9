package com.ibm.es.takmi.succinct.dic;

import com.ibm.es.takmi.succinct.prim.IntArray;

import java.io.Serializable;

/**
 * Int array with rank and select operations.
 */
public interface IntegerStaticDirectory extends IntArray, Serializable {

  /**
   * Returns the number of <code>symbol</code> between 0 and <code>index - 1</code>.
   * 
   * @param symbol
   *          the target symbol.
   * @param index
   *          the index in this array.
   * @return the number of the symbol.
   */
  int rank(int symbol, int index);

  /**
   * Returns the first appearance index where the symbol appears exactly <code>order</code> times
   * from beginning of this array. All symbols except target symbol are ignored.
   * 
   * @param symbol
   *          the target symbol.
   * @param order
   *          the number of the target symbol appearance from the beginning.
   * @return the first appearance index of the symbol in this array.
   */
  int select(int symbol, int order);

  /**
   * Build index for all operations described above.
   */
  void buildIndex();

  /**
   * Close this dictionary.
   */
  void close();
}
