/*
 * Lucene priority queue ordered by a supplied Comparator in reverse: lessThan holds when compare
 * returns a positive value, so the head is the element the comparator ranks highest.
 */
package com.ibm.es.nuvo.search.util;

import java.util.Arrays;
import java.util.Comparator;

import org.apache.lucene.util.PriorityQueue;

public class CustomComparePriorityQueue<T> extends PriorityQueue
{
  private static final String COPYRIGHT = 
     "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
     "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
     "The source code for this program is not published or otherwise divested of " +
     "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private Comparator<T> comp;

  public CustomComparePriorityQueue(Comparator<T> comp, int size)
  {
    initialize(size);
    this.comp = comp;
  }

  @SuppressWarnings("unchecked")
  protected boolean lessThan(Object a, Object b)
  {
    return (comp.compare((T)a, (T)b)>0);
  }
  
  /**
   * Sorts heap slots 1 through size() in place into ascending comparator order and returns the
   * whole backing array, whose slot 0 and slots past size() are not queue entries.
   */
  public Object[] getSortedList() {
    Arrays.sort(heap, 1, size()+1, (Comparator) comp);
    return heap;
  }
}

/* eof */
