package com.ibm.es.takmi.succinct.dic;

import com.ibm.es.takmi.succinct.prim.BitArray;

/**
 * Bit array with select operation.
 */
public interface BitStaticSelectDirectory {

  /**
   * Returns the address of i-th 1-bit.
   * 
   * @param i
   *          1 for the first 1-bit.
   * @return The address of i-th 1-bit. Returns -1 if no such bit exists.
   */
  int select1(int i);

  /**
   * Returns the address of i-th 0-bit.
   * 
   * @param i
   *          1 for the first 0-bit.
   * @return The address of i-th 0-bit. Returns -1 if no such bit exists.
   */
  int select0(int i);

  /**
   * Build index of select.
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
