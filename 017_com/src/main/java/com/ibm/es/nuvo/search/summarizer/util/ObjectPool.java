package com.ibm.es.nuvo.search.summarizer.util;

import java.util.LinkedList;
import java.util.List;

/** This class specifies the behavior of an object pool for objects of a
 *  certain class. Subclasses must implement just one method, <code>initItem</code>. */
public abstract class ObjectPool<T> {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private final List<T> pool;       // the actual pool
  private int maxSize;              // the maximum number of items the pool should contain
  
  /** This method is called by the pool to create new objects on-the-fly when it's impossible to
   *  grant a request. */
  protected abstract T initItem();
  
  /** Constructs a pool<br>
   *  <code>initialSize</code> specifies how many items the pool already contains when it's created<br>
   *  <code>maxSize</code> specifies how many items the pool can contain at most */
  public ObjectPool(int initialSize, int maxSize)
  {
    this.maxSize = maxSize;
    pool = new LinkedList<T>();
    for (int i = 0; i < initialSize; i++) {
      pool.add(initItem());
    }
  }

  /** Appends an item to the pool. If the pool is full, the item is ignored.  */
  public final synchronized void releaseItem(T item)
  {
    if (pool.size() < this.maxSize) pool.add(item);
  }

  /** Returns an item from the pool. If the pool is empty, a new item is created by calling
   *  <code>initItem</code>. */
  public final synchronized T requestItem()
  {
    return (pool.isEmpty()) ? initItem() : pool.remove(0);
  }
  
}

/* end of ObjectPool.java */
