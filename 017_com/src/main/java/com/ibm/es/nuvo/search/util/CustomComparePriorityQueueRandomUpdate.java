package com.ibm.es.nuvo.search.util;

import com.ibm.es.nuvo.util.PriorityQueueSupportRandomUpdate;

import java.util.Arrays;
import java.util.Comparator;

public class CustomComparePriorityQueueRandomUpdate<T> extends PriorityQueueSupportRandomUpdate
{
  private static final String COPYRIGHT = 
     "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
     "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
     "The source code for this program is not published or otherwise divested of " +
     "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private Comparator<T> comp;

  public CustomComparePriorityQueueRandomUpdate(Comparator<T> comp, int size)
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
   *  Boost up the element in a heap. Intentionally a no-op; it would only be
   *  needed if objects in the queue were updated.
   *  @param element Points to the element that should be boosted up. */
  protected void makeMinPriority(Object element, Object start) {
  }

  public Object[] getSortedList() {
    Arrays.sort(objectList, 1, size()+1, (Comparator) comp);
    return objectList;
  }
}

/* eof */
