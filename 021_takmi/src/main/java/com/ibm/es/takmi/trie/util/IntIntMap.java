/*
 * Maps int keys to int values in one open-addressing hash table. Each slot is a key/value pair
 * interleaved in a single int array, found by linear probing from key*7 masked to the power-of-two
 * slot count. Removal keeps the key and marks the value with REMOVED, so probe chains stay
 * unbroken. put reuses such slots, and reflesh rebuilds the table at the same size once enough
 * have piled up. put doubles the table when half the slots are live. posIterator, getKey,
 * getValue, setValue and removeEntry work on raw slot indices, so callers can walk and edit
 * entries without hashing again.
 */
package com.ibm.es.takmi.trie.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntIntMap {
    
    /**
     * NOT_FOUND marks an empty key slot and is what lookups return for absent keys. REMOVED has
     * the same value, so neither a key nor a value may be Integer.MIN_VALUE, which put rejects.
     */
    public  static final int NOT_FOUND = Integer.MIN_VALUE;
    public static final int REMOVED    = Integer.MIN_VALUE;
    
    /**
     * Slot-count limits; getCapacity never yields a count outside 2..MAX_CAPACITY.
     */
    private static final int MAX_CAPACITY = 0x20000000;
	private static final int MIN_CAPACITY = 2;
    
    /**
     * Slot i keeps its key at 2*i and its value at 2*i+1, so the array is twice the slot count.
     */
    private int[] entries;
    /**
     * Counts live entries only; tombstoned slots are counted in removed instead.
     */
    private int size;
    
    /**
     * Slot count minus one; because the slot count is a power of two, hash & mask is always a
     * valid slot index.
     */
    private int mask;
    
    /**
     * Tombstones made since the last rehash; reflesh compares this with the table size.
     */
    private int removed;
    
    public IntIntMap() {
        this(MIN_CAPACITY);
    }
    
    /**
     * The requested capacity is rounded by getCapacity, e.g. 5 becomes 8 slots, a 16-int array and
     * mask 7. Filling with NOT_FOUND marks every slot empty.
     */
    public IntIntMap(int capacity) {
        entries = new int[getCapacity(capacity) * 2];
        Arrays.fill(entries, NOT_FOUND);
        mask = entries.length / 2 - 1;
        size = 0;
        removed = 0;
    }
    
	/**
	 * Returns the smallest power of two, starting at MIN_CAPACITY, that is not below reqCapacity,
	 * doubling from 2 (5 goes 2, 4, 8). A negative request, or one at or above MAX_CAPACITY,
	 * yields MAX_CAPACITY.
	 */
	private static int getCapacity(int reqCapacity) {
		int capacity = MAX_CAPACITY;
		
		if (reqCapacity >= 0 && reqCapacity < MAX_CAPACITY) {
			for (capacity = MIN_CAPACITY; capacity < reqCapacity; capacity <<= 1)
				;
		}
		
		return capacity;
	}
    
    /**
     * Estimates bytes as four per int of the entries array plus two constant overheads.
     */
    public int getMemoryUsage() {
        return entries.length * 4 
            + 8
            + 16; // object overhead
    }
    
    /**
     * Doubles the table once live entries fill half the slots (entries.length / 4 is half of
     * entries.length / 2). With 8 slots, the fourth live entry triggers a rehash to 16.
     */
    private void extend() {
        if (size >= entries.length / 4) {
			if (entries.length >= MAX_CAPACITY) {
				throw new RuntimeException("exceed the maximum capacity");
			}
    		rehash(new int[entries.length * 2]);
    	}
    }
    
    /**
     * Rebuilds at the same size once tombstones reach a quarter of the slots (entries.length / 8).
     * This drops them, shortens probes and resets removed to zero. put and remove call it; callers
     * that use removeEntry directly can call it themselves.
     */
    public void reflesh() {
    	if (removed >= entries.length / 8) {
    		rehash(new int[entries.length]);
    	}
    }
    
    /**
     * Reinserts each slot whose key is set and whose value is not a tombstone into newEntries by
     * the same linear probing, then swaps in the new array and mask. Slot indices held by callers
     * or iterators are stale afterwards.
     */
    private void rehash(int[] newEntries) {
		if (entries.length >= MAX_CAPACITY) {
			throw new RuntimeException("exceed the maximum capacity");
		}
        
        Arrays.fill(newEntries, NOT_FOUND);
        
        final int mask = newEntries.length / 2 - 1;
        
        for (int i = 0; i < entries.length / 2; i++) {
            int key = entries[i * 2];
            int value = entries[i * 2 + 1];
            if (key != NOT_FOUND && value != NOT_FOUND) {
                // No key comparison is needed here, because each key occurs at most once among
                // live slots.
                int j = hash(key) & mask;
                while (newEntries[j * 2] != NOT_FOUND) {
                    j = (j + 1) & mask;
                }
                newEntries[j * 2] = key;
                newEntries[j * 2 + 1] = value;
            }
        }
        
        entries = newEntries;
        removed = 0;
        this.mask = mask;
    }
    
    /**
     * Multiplying by 7 spreads consecutive keys over slots; e.g. key 3 gives 21, and 21 & 7 puts
     * it in slot 5 of an 8-slot table. Overflow just wraps, and the mask still gives a valid slot.
     */
    private int hash(int id) {
        return id * 7;
    }
    
    /**
     * Walks the probe chain from the home slot until it meets an empty key. The first slot holding
     * the key decides the result: its index when live, NOT_FOUND when it is a tombstone.
     */
    private int getIndex(int key) {
        int i = hash(key) & mask;
        int k;
        while ((k = entries[i * 2]) != NOT_FOUND) {
            if (k == key) {
                if (entries[i * 2 + 1] != REMOVED) {
                	return i;
                } else {
                	return NOT_FOUND;
                }
            }
            i = (i + 1) & mask;
        }
        
        return NOT_FOUND;
    }
    
    /**
     * The size check skips probing when the map is empty.
     */
    public boolean containsKey(int key) {
        return size > 0 && getIndex(key) != NOT_FOUND;
    }
    
    public void put(int key, int value) {
        if (key == NOT_FOUND || value == NOT_FOUND) {
            throw new RuntimeException("invalid key/value: key=" + key + ", value=" + value);
        }
        
        // update in place if the key is already present further along the probe chain
        int index = getIndex(key);
        if (index != NOT_FOUND) {
            entries[index * 2 + 1] = value;
            return;
        }
        
        // For a new key, the first tombstone on the chain is reused, otherwise the first empty
        // slot. Only the empty-slot path can grow the table, since reusing a tombstone leaves live
        // plus dead slots unchanged.
        int i = hash(key) & mask;
        int k;
        while ((k = entries[i * 2]) != NOT_FOUND) {
        	if (entries[i * 2 + 1] == REMOVED) {
        		entries[i * 2] = key;
        		entries[i * 2 + 1] = value;
        		removed--;
        		size++;
        		return;
        	} else if (k == key) {
                entries[i * 2 + 1] = value;
                return;
            }
            i = (i + 1) & mask;
        }
        
        entries[i * 2] = key;
        entries[i * 2 + 1] = value;
        size++;
        // extend runs before reflesh, so a growth rehash has already cleared tombstones and
        // reflesh then finds removed at zero.
        extend();
        reflesh();
    }
    
    /**
     * Returns the stored value, or NOT_FOUND when the key is absent or removed. put never stores
     * NOT_FOUND, so the result is unambiguous.
     */
    public int get(int key) {
        if (key == NOT_FOUND) {
            throw new RuntimeException("invalid key: key=" + key);
        }
        
        int index = getIndex(key);
        if (index == NOT_FOUND) {
            return NOT_FOUND;
        }
        return getValue(index);
    }
    
    /**
     * The first lookup lets an absent key return NOT_FOUND with no side effects. reflesh may
     * rebuild the table and move the entry, so the index is looked up again before the slot is
     * tombstoned and its value returned.
     */
    public int remove(int key) {
        if (key == NOT_FOUND) {
            throw new RuntimeException("invalid key: key=" + key);
        }
        
        int index = getIndex(key);
        if (index == NOT_FOUND) {
            return NOT_FOUND;
        }
        
        reflesh();
        index = getIndex(key);
        
        return removeEntry(index);
    }
    
    /**
     * Slot-index accessors do no bounds or liveness check; pass indices from posIterator. An empty
     * slot reads as NOT_FOUND.
     */
    public int getKey(int index) {
        return entries[index * 2];
    }
    
    public int getValue(int index) {
        return entries[index * 2 + 1];
    }
    /**
     * The caller must pass a live slot index, such as one from posIterator, and a value other than
     * NOT_FOUND.
     */
    public void setValue(int index, int value) {
        entries[index * 2 + 1] = value;
    }
    
    /**
     * Tombstones the slot and updates size and removed but never rehashes, which keeps posIterator
     * indices valid during a walk. The caller must pass a live slot.
     */
    public int removeEntry(int index) {
        int value = entries[index * 2 + 1];
        entries[index * 2 + 1] = REMOVED;
        removed++;
        size--;
        return value;
    }
    
    public int size() {
        return size;
    }
    
    /**
     * Yields slot indices in ascending slot order, not keys; read them with getKey and getValue.
     */
    public Iterator<Integer> posIterator() {
        return new PosIterator(this);
    }
    
    /**
     * find scans forward for the next slot with a key and a non-tombstone value, so next is ready
     * one step ahead and is -1 when none remain. curr stays -1 until next() has run, which is what
     * remove checks. A put while walking can rehash and leave these indices pointing at other
     * entries.
     */
    public class PosIterator implements Iterator<Integer> {
        private IntIntMap map;
        private int next;
        private int curr;
        public PosIterator(IntIntMap map) {
            this.map = map;
            next = find(0);
            curr = -1;
        }
        
        private int find(int index) {
            for (int i = index; i < map.entries.length / 2; i++) {
                if (map.entries[i * 2] != NOT_FOUND && map.entries[i * 2 + 1] != REMOVED) {
                    return i;
                }
            }
            return -1;
        }
        public boolean hasNext() {
            return next >= 0;
        }
        public Integer next() {
            if (next < 0) {
                throw new NoSuchElementException();
            }
            int id = next;
            curr = next;
            next = find(next + 1);
            return id;
        }
        public void remove() {
            if (curr < 0) {
                throw new NoSuchElementException();
            }
            map.removeEntry(curr);
        }
    }
    
    /**
     * The array is sized by size() and filled in slot order. keySet and values list entries in the
     * same order when the map is unchanged between the calls.
     */
    public int[] keySet() {
        int[] keys = new int[size()];
        int i = 0;
        
        Iterator<Integer> iterator = posIterator();
        while (iterator.hasNext()) {
            keys[i ++] = getKey(iterator.next());
        }
        
        return keys;
    }
    
    public int[] values() {
        int[] values = new int[size()];
        int i = 0;
        
        Iterator<Integer> iterator = posIterator();
        while (iterator.hasNext()) {
            values[i ++] = getValue(iterator.next());
        }
        
        return values;
    }
    
    // test
    public static void main(String[] args) {
        // Self-test and timing run. It puts n sequential keys, checking get and size after each,
        // then removes the lower half while checking the next key still reads back. It puts n more
        // keys, then checks update and removal of key -1.
        int n = 10000000;
        
        IntIntMap map = new IntIntMap(n);
        
        long start = System.currentTimeMillis();
        
        int key;
        int value;
        int size;
        int get;
        for (int i = 0; i < n; i ++) {
            key = i;
            value = i;
            map.put(key, value);
            get = map.get(key);
            if (get != value) {
                throw new RuntimeException("ERR: key=" + key + ", value=" + value + ", get(key)=" + get);
            }
            size = map.size();
            if (size != i + 1) {
                throw new RuntimeException("ERR: size=" + size + ", i=" + i);
            }
        }
        
        long elapsed = System.currentTimeMillis() - start;
        // The zero check avoids dividing by zero, and the long literal keeps n * 1000 from
        // overflowing int.
        long tps = elapsed > 0 ? n * 1000L / elapsed : 0L;
        System.out.println("put, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());
        
        // remove
        start = System.currentTimeMillis();
        
        for (int i = 0; i < n / 2; i ++) {
            key = i;
            map.remove(key);
            get = map.get(key);
            if (get != IntIntMap.NOT_FOUND) {
                throw new RuntimeException("ERR: key=" + key + ", get(key)=" + get);
            }
            get = map.get(key + 1);
            if (get != key + 1) {
                throw new RuntimeException("ERR: key=" + (key + 1) + ", value=" + (key + 1) + ", get(key)=" + get);
            }
            
            size = map.size();
            if (size != n - i - 1) {
                throw new RuntimeException("ERR: size=" + size + ", i=" + i);
            }
        }
        
        elapsed = System.currentTimeMillis() - start;
        tps = elapsed > 0 ? (n / 2) * 1000L / elapsed : 0L;
        System.out.println("remove, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());
        
        // put
        int size2 = map.size();
        for (int i = n; i < n * 2; i ++) {
            key = i;
            value = i;
            map.put(key, value);
            size2 ++;
            get = map.get(key);
            if (get != value) {
                throw new RuntimeException("ERR: key=" + key + ", value=" + value + ", get(key)=" + get);
            }
            size = map.size();
            if (size != size2) {
                throw new RuntimeException("ERR: size=" + size + ", i=" + i);
            }
        }
        
        elapsed = System.currentTimeMillis() - start;
        tps = elapsed > 0 ? n * 1000L / elapsed : 0L;
        System.out.println("put, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());
        
        // probe
        map.put(-1, 7);
        // Negative keys work as long as they are not Integer.MIN_VALUE; the second put checks
        // update in place.
        if (map.get(-1) != 7) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        map.put(-1, 8);
        if (map.get(-1) != 8) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        
        map.remove(-1);
        if (map.get(-1) != IntIntMap.NOT_FOUND) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        
        System.out.println("total size=" + MemorySizeUtil.getMemorySize(map));
        
        System.out.println("test completed");
    }
}
