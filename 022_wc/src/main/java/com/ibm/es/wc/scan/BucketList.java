/*
 * Keeps buckets reachable two ways: by Hash64 key through a map, and by position through a list
 * that is re-sorted after every insertion so buckets in site crawl mode come first. Every method
 * takes the same private lock, so lookups, index reads and size see a consistent pair of
 * collections. Because Collections.sort is stable, buckets of equal mode keep their insertion
 * order.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.wc.util.Hash64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BucketList {
    private HashMap<Hash64, Bucket> map;

    private ArrayList <Bucket>list;

    /**
     * Guards both map and list; it is a separate object rather than either collection because
     * clear replaces both collections.
     */
    private Object lock;

    static final int INIT_LIST_SIZE = 3000;

    public BucketList() {
        map = new HashMap(INIT_LIST_SIZE);
        list = new ArrayList <Bucket>(INIT_LIST_SIZE);
        lock = new Object();
    }

    public void clear() {
        synchronized (lock) {
            map.clear();
            map = new HashMap(INIT_LIST_SIZE);
            list.clear();
            list = new ArrayList <Bucket>(INIT_LIST_SIZE);
        }
    }

    /**
     * Putting an existing key replaces the map entry, but the list gains the new bucket alongside
     * the old one, so getSize counts both. Each call sorts the whole list.
     */
    public void put(Hash64 key, Bucket value) {
        synchronized (lock) {
            map.put(key, value);
            list.add(value);
            Collections.sort( list, new BucketComparator() );
        }
    }

    public Bucket get(Hash64 key) {
        synchronized (lock) {
            return map.get(key);
        }
    }

    public Bucket get(long key) {
        synchronized (lock) {
            return map.get(new Hash64(key));
        }
    }

    /**
     * Index follows the sorted order; an index outside 0 to getSize minus one makes ArrayList
     * throw IndexOutOfBoundsException.
     */
    public Bucket getBucket(int index) {
        synchronized (lock) {
            return list.get(index);
        }
    }

    public int getSize() {
        synchronized (lock) {
            return list.size();
        }
    }

    // just returns an unmodifiable copy of this list
    public List <Bucket>asList() {
        synchronized (lock) {
            return Collections.unmodifiableList(new ArrayList <Bucket>(list));
        }
    }

    public static class BucketComparator implements Comparator <Bucket>, Serializable {

       private static final long serialVersionUID = 8722617298076504810L;

       private boolean ascending=true;

       public BucketComparator() {
       }

       public BucketComparator(boolean ascending) {
          this.ascending = ascending;
       }

       /**
        * Only site crawl mode is compared, so any two buckets with the same mode tie at 0.
        * Ascending, a site crawl bucket A against a non-site-crawl bucket B gives -1, placing A
        * first; descending flips the sign.
        */
       public int compare(Bucket obj1, Bucket obj2) {              
          if (ascending == true) {                                
             if (!obj1.isSiteCrawlMode() && obj2.isSiteCrawlMode()) {
                return 1;                                           
             } else if (obj1.isSiteCrawlMode() && !obj2.isSiteCrawlMode()) {
                return -1;                                              
             } else {                                                   
                return 0;                                               
             }                                                          
          } else {                                                      
             if (!obj1.isSiteCrawlMode() && obj2.isSiteCrawlMode()) {
                return -1;                                              
             } else if (obj1.isSiteCrawlMode() && !obj2.isSiteCrawlMode()) {
                return 1;                                              
             } else {                                                  
                return 0;                                              
             }                                                        
          }                                                            
       }
    }
}
