package com.ibm.es.takmi.succinct.dic;

import com.ibm.es.takmi.succinct.prim.BitArray;

/**
 * Bit array with rank operation.
 */
public interface BitStaticRankDirectory {
  /**
   * Returns the number of 1-bits in the sub-array from pos 0 to pos - 1.
   * 
   * @param pos
   *          0-origin offset
   * @return rank of the sub array.
   */
  int rank1(int pos);

  /**
   * Returns the number of 0-bits in the sub-array from pos 0 to pos - 1.
   * 
   * @param pos
   *          0-origin offset
   * @return rank of the sub array.
   */
  int rank0(int pos);

  /**
   * Build index of rank.
   */
  void buildIndex();

  /**
   * Returns the memory usage of this object.
   * 
   * @return the memory usage
   */
  int getMemoryUsage();

  /**
   * Close this directory.
   */
  void close();

  /**
   * Returns the bit value at index.
   * 
   * @param index
   *          the index of target bit
   * @return the value at index
   */
  boolean get(int index);

  /**
   * Returns the 32-bit chunk starting with index, with the rightmost bits masked to 0.
   * 
   * @param index
   *          0-origin offset
   * @param rightMasks
   *          the number of the 0-masking bits from the rightmost
   * @return the chunk of bits.
   */
  int get(int index, int rightMasks);

  /**
   * Returns the number of 0-bits in the whole array.
   * 
   * @return the number of 0-bits
   */
  int getNumZero();

  /**
   * Returns the number of 1-bits in the whole array.
   * 
   * @return the number of 1-bits
   */
  int getNumOne();

  /**
   * Returns the length of the array in bits.
   * 
   * @return length of the array in bits
   */
  int length();

  /**
   * Copy this array.
   * 
   * @return the copied array
   */
  BitArray copy();
}
