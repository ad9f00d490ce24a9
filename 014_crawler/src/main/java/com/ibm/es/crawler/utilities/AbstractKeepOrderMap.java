package com.ibm.es.crawler.utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Map to keep the order of input.
 * 
 */
public abstract class AbstractKeepOrderMap {

  /**
   * keyList holds each key once, in the order of its latest add. map holds the values.
   */
  private List keyList;
  private Map map;

  /**
   * Constructor for AbstractKeepOrderMap.
   */
  public AbstractKeepOrderMap() {
    keyList = new Vector();
    map = new HashMap();
  }

  /**
   * Constructor for AbstractKeepOrderMap.
   * 
   * @param capacity The initial capacity; values of zero or less are treated as 1.
   */
  public AbstractKeepOrderMap(int capacity) {
    // With load factor 1 the map does not rehash until it holds more than cap entries. The Vector
    // grows one slot at a time.
    int cap = (capacity <= 0) ? 1 : capacity;
    keyList = new Vector(cap, 1);
    map = new HashMap(cap, 1f);
  }

  /**
   * Associates the specified value with the specified key in this map. 
   * If the map previously contained a mapping for this key, the old value is replaced.
   * 
   * @param key The key with which the specified value is to be associated
   * @param value The value to be associated
   * @return boolean true If the put operation succeeds.
   */
  public boolean add(Object key, Object value) {
    synchronized (map) {
      // Adding a key again moves it to the end. For example, adding a, b and then a gives the
      // order b, a, with a's new value.
      if (map.containsKey(key)) {
        keyList.remove(key);
      }
      boolean b = keyList.add(key);
      map.put(key, value);
      return b;
    }
  }

  /**
   * Returns the value to which key is mapped in this map, or null if the map contains no mapping for this key. 
   * 
   * @param key The key whose value is returned
   * @return value to which this key is mapped.
   */
  public Object get(Object key) {
    
    return map.get(key);
  }

  /**
   * Returns a collection view of the keys contained in this map. The iterator returned has same order while adding the keys.
   * 
   * @return the collection view of the keys
   */
  public Iterator keyIterator() {
    // Iterates the live Vector. An add during iteration makes the iterator fail.
    return keyList.iterator();
  }
  
  /**
   * Returns a collection view of the values contained in this map.
   * 
   * @return the collection view of the values
   */
  public Iterator valueIterator() {
    // Values come in HashMap order, not insertion order. For ordered values, walk keyIterator and
    // call get.
    return map.values().iterator();
  }

  /**
   * Returns true if this map contains a mapping for the specified key.
   * 
   * @param key The key to be searched for.
   * @return boolean  True if this map contains a mapping for the specified key.
   */
  public boolean containsKey(Object key) {
    return map.containsKey(key);
  }
}
