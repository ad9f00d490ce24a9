/*
 * Lends out int arrays of one fixed dimension, never more than maxCounterArrays at a time, and
 * takes them back for reuse. Callers that find every array lent out block in getCounterArray until
 * releaseCounterArray notifies them. Both methods synchronize on the factory, and the count of
 * lent arrays falls only on release.
 */
package com.ibm.es.nuvo.facet;

import java.util.Arrays;

public class BoundedCounterArrayFactory {
  
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private int numUsedCounterArrays;
  private int numCreatedCounterArrays;
  private int maxCounterArrays;
  private int[][] counterArrays;
  private int dimension;

  public BoundedCounterArrayFactory(int maxCounterArrays, int dimension) {
    this.maxCounterArrays = maxCounterArrays;
    this.dimension = dimension;
    counterArrays = new int[maxCounterArrays][];
  }

  public synchronized int[] getCounterArray() {
    while (numUsedCounterArrays == maxCounterArrays) {
      try {
        wait();
      } catch (InterruptedException e) {}
    }
    int[] ret = null;
    // Used differs from created only after some array was released and parked in a slot, where it
    // is found and zeroed before reuse. Example with a limit of 2: two calls create arrays, a
    // third waits, a release parks one in slot 0, and the next call takes and clears it.
    if (numUsedCounterArrays != numCreatedCounterArrays) {
      for (int i = 0; i < maxCounterArrays; i++) {
        if (counterArrays[i] != null) {
          ret = counterArrays[i];
          Arrays.fill(ret, 0);
          counterArrays[i] = null;
          numUsedCounterArrays++;
          return ret;
        }
      }
    }
    else {
      numUsedCounterArrays++;
      numCreatedCounterArrays++;
      ret = new int[dimension];
    }
    return ret;
  }

  public synchronized void releaseCounterArray(int[] counterArray) {
    for (int i = 0; i < maxCounterArrays; i++) {
      if (counterArrays[i] == null) {
        counterArrays[i] = counterArray;
        break;
      }
    }
    numUsedCounterArrays--;
    this.notify();
  }

}
