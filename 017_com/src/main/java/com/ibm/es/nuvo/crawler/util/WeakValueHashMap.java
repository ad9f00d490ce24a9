/*
 * Maps keys to values that the garbage collector may reclaim: each value is wrapped in a
 * KeyWeakReference registered with a shared ReferenceQueue, and the reference remembers its key.
 * When a value is collected its reference is queued, and release drains the queue and removes the
 * matching entries; isEmpty, size, keySet and values call it first, while get, put and remove do
 * not. A read-write lock guards the backing HashMap, with reads under the read lock and changes
 * under the write lock. containsValue, entrySet and putAll throw UnsupportedOperationException.
 */
package com.ibm.es.nuvo.crawler.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Map that holds its values through weak references. */
public class WeakValueHashMap<K,V> implements Map<K,V> {
  private static final String COPYRIGHT = 
    "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  /** Map of keys to weak references */
  private HashMap<K, WeakValueHashMap<K,V>.KeyWeakReference<V>> map = new HashMap<K, WeakValueHashMap<K,V>.KeyWeakReference<V>>();
  /** Reference queue for cleared WeakReference objects */
  private ReferenceQueue<V> queue = new ReferenceQueue<V>();
  private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
  private ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

  public void clear() {
    writeLock.lock();
    try {
      map.clear();
    } finally {
      writeLock.unlock();
    }
  }

  /**
   * Looks up through get, so a key whose value has been collected reports false even while its
   * stale entry is still in the map.
   */
  public boolean containsKey(Object key) {
    return get(key) != null;
  }
  
  public boolean containsValue(Object value) {
    throw new UnsupportedOperationException("Unsupported");
  }

  public Set<Map.Entry<K, V>> entrySet() {
    throw new UnsupportedOperationException("Unsupported");
  }

  public V get(Object key) {
    readLock.lock();
    try {
      return value(map.get(key));
    } finally {
      readLock.unlock();
    }
  }
  
  public boolean isEmpty() {
    release();
    return map.isEmpty();
  }

  public Set<K> keySet() {
    release();
    readLock.lock();
    try {
      // The copy is a TreeSet with natural ordering, so keys must be mutually Comparable or this
      // throws ClassCastException; callers get a snapshot, not a live view.
      Set<K> set = new TreeSet<K>();
      set.addAll(map.keySet());
      return set;
    } finally {
      readLock.unlock();
    }
  }

  public void putAll(Map<? extends K,? extends V> m) {
    throw new UnsupportedOperationException("Unsupported");
  }

  public V remove(Object key) {
    writeLock.lock();
    try {
      return value(map.remove(key));
    } finally {
      writeLock.unlock();
    }
  }

  public int size() {
    release();
    return map.size();
  }

  public Collection<V> values() {
    release();
    readLock.lock();
    try {
      ArrayList<V> list = new ArrayList<V>();
      for (WeakValueHashMap<K,V>.KeyWeakReference<V> ref : map.values()) {
        // A value collected after release ran yields null here and is skipped, so the list can be
        // shorter than size().
        V val = ref.get();
        if (val != null) {
          list.add(val);
        }
      }
      return list;
    } finally {
      readLock.unlock();
    }
  }

  public V put(K key, V value) {
    // The reference is built outside the lock; the previous mapping's value is returned, or null
    // if there was none or it was already collected.
    WeakValueHashMap<K,V>.KeyWeakReference<V> sr = new KeyWeakReference<V>(key, value, queue);
    WeakValueHashMap<K,V>.KeyWeakReference<V> ret = null;
    writeLock.lock();
    try {
      ret = map.put(key, sr);
    } finally {
      writeLock.unlock();
    }
    return value(ret);
  }

  private V value(WeakValueHashMap<K,V>.KeyWeakReference<V> ret) {
    return ret == null ? null : ret.get();
  }
  
  /** Removes the entries whose values have been garbage collected. */
  @SuppressWarnings("unchecked")
  private void release() {
    writeLock.lock();
    try {
      WeakValueHashMap<K,V>.KeyWeakReference<V> sr = null;
      while ((sr = (KeyWeakReference<V>)queue.poll()) != null) {
        // Removes the entry only if it still holds this reference; KeyWeakReference does not
        // override equals, so the match is by identity.
        map.remove(sr.key, sr);
      }
    } finally {
      writeLock.unlock();
    }
  }    
  
  /** Custom reference class that also remembers the key used for the map. */
  public class KeyWeakReference<T> extends WeakReference<T> {
    /**
     * Kept so release can find the entry that a queued reference belongs to.
     */
    private K key;
    public KeyWeakReference(K key, T r, ReferenceQueue<? super T> q) {
      super(r, q);
      this.key = key;
    }
    
    public String toString() {
      T value = get();
      return value == null ? "{null}" : value.toString();
    }
    
  }

  public String toString() {
    readLock.lock();
    try {
      return map.toString();
    } finally {
      readLock.unlock();
    }
  }
}
