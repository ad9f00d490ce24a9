/*
 * Maps int keys to long values with open addressing in two parallel arrays, probing linearly from
 * key*7 masked to the power-of-two slot count. A key slot holding NOT_FOUND is empty. A removed
 * entry keeps its key and has its value set to REMOVED, so probe chains stay unbroken until
 * refresh rebuilds the table. put reuses tombstones, doubles the table at half load and then
 * refreshes. Slot-index methods and posIterator let callers walk and edit entries directly, and
 * getSortedEntries copies entries out ordered by value, largest first.
 */
package com.ibm.es.takmi.trie.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class IntLongMap {
    
    /**
     * Integer.MIN_VALUE keys and Long.MIN_VALUE values are reserved as markers and rejected by
     * put. get widens NOT_FOUND to long for an absent key, so a stored value of Integer.MIN_VALUE
     * reads the same as absence; containsKey tells the two apart.
     */
    public  static final int  NOT_FOUND = Integer.MIN_VALUE;
    public static final long REMOVED    = Long.MIN_VALUE;
    
    private static final int MAX_CAPACITY = 0x40000000;
	private static final int MIN_CAPACITY = 2;
	
	/**
	 * keys[i] and values[i] form slot i. Emptiness is judged by the key alone, so values in empty
	 * slots are ignored.
	 */
	private int[]  keys;
	private long[] values;
	private int size;
	
	/**
	 * Slot count minus one, so hash & mask picks a slot.
	 */
	private int mask;
	
	/**
	 * Tombstones made since the last rehash.
	 */
	private int removed;
	
	public IntLongMap() {
		this(MIN_CAPACITY);
	}
	
	/**
	 * The slot count is rounded up by getCapacity, e.g. 1000 gives 1024 slots and mask 1023. Only
	 * keys need the NOT_FOUND fill.
	 */
	public IntLongMap(int capacity) {
		int c = getCapacity(capacity);
		keys = new int[c];
		values = new long[c];
		Arrays.fill(keys, NOT_FOUND);
		mask = c - 1;
		size = 0;
		removed = 0;
	}
	
	/**
	 * Returns the smallest power of two, starting at MIN_CAPACITY, that is at least reqCapacity;
	 * negative or too-large requests give MAX_CAPACITY.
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
     * Grows once live entries reach half the slots, e.g. on the eighth live entry in a 16-slot
     * table.
     */
    private void extend() {
        if (size >= keys.length / 2) {
			if (keys.length >= MAX_CAPACITY) {
				throw new RuntimeException("exceed the maximum capacity");
			}
    		rehash(new int[keys.length * 2]);
    		this.mask = keys.length - 1;
    	}
    }
    
    /**
     * Rebuilds at the same size once tombstones reach a quarter of the slots, dropping them and
     * resetting removed. Callers that use removeEntry directly can call it themselves.
     */
    public void refresh() {
    	if (removed >= keys.length / 4) {
    		rehash(new int[keys.length]);
    	}
    }
    
    /**
     * Builds a fresh values array matching newKeys, reinserts each live slot by linear probing,
     * and swaps in both arrays and the mask, so slot indices held outside become stale. The guard
     * tests the current length, so a table already at MAX_CAPACITY slots cannot be rebuilt even at
     * the same size.
     */
    private void rehash(int[] newKeys) {
		if (keys.length >= MAX_CAPACITY) {
			throw new RuntimeException("exceed the maximum capacity");
		}
    	
    	long[] newVals = new long[newKeys.length];
        Arrays.fill(newKeys, NOT_FOUND);
        
        final int mask = newKeys.length - 1;
        
        for (int i = 0; i < keys.length; i ++) {
            int key = keys[i];
            long val = values[i];
            if (key != NOT_FOUND && val != REMOVED) {
                int j = hash(key) & mask;
                while (newKeys[j] != NOT_FOUND) {
                    j = (j + 1) & mask;
                }
                newKeys[j] = key;
                newVals[j] = val;
            }
        }
        
        keys = newKeys;
        values = newVals;
        removed = 0;
        this.mask = mask;
    }
    
    /**
     * Key 3 gives 21, and 21 & 7 is slot 5 in an 8-slot table; key 4 gives 28 & 7, slot 4, so
     * consecutive keys scatter.
     */
    private int hash(int id) {
        return id * 7;
    }
    
    /**
     * The first slot on the chain holding the key decides: its index when live, NOT_FOUND when
     * tombstoned. An empty key slot ends the search.
     */
    private int getIndex(int key) {
        int i = hash(key) & mask;
        int k;
        while ((k = keys[i]) != NOT_FOUND) {
            if (k == key) {
                if (values[i] != REMOVED) {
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
     * Skips probing when nothing is live.
     */
    public boolean containsKey(int key) {
        return size > 0 && getIndex(key) != NOT_FOUND;
    }
    
    public void put(int key, long value) {
        if (key == NOT_FOUND || value == REMOVED) {
            throw new RuntimeException("invalid key/value: key=" + key + ", value=" + value);
        }
        
        // update in place if the key is already present further along the probe chain
        int index = getIndex(key);
        if (index != NOT_FOUND) {
            values[index] = value;
            return;
        }
        
        // A new key takes the first tombstone on its chain, which leaves live plus dead counts
        // unchanged and so needs no growth check; otherwise it takes the first empty slot.
        int i = hash(key) & mask;
        int k;
        while ((k = keys[i]) != NOT_FOUND) {
        	if (values[i] == REMOVED) {
				keys[i] = key;
				values[i] = value;
				removed--;
				size++;
        		return;
        	} else if (k == key) {
                values[i] = value;
                return;
            }
            i = (i + 1) & mask;
        }
        
        keys[i] = key;
        values[i] = value;
        size++;
        // Growth runs before refresh; a growth rehash clears tombstones, leaving refresh nothing
        // to do.
        extend();
        refresh();
    }
    
    public long get(int key) {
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
     * An absent key returns NOT_FOUND without touching the table. refresh can rebuild the table
     * and move the entry, so its index is found again before it is tombstoned.
     */
    public long remove(int key) {
        if (key == NOT_FOUND) {
            throw new RuntimeException("invalid key: key=" + key);
        }
        
        int index = getIndex(key);
        if (index == NOT_FOUND) {
            return NOT_FOUND;
        }
        
        refresh();
        index = getIndex(key);
        
        return removeEntry(index);
    }
    
    /**
     * Slot-index accessors do no bounds or liveness check; pass indices from posIterator.
     */
    public int getKey(int index) {
        return keys[index];
    }
    public long getValue(int index) {
        return values[index];
    }
    public void setValue(int index, long value) {
        values[index] = value;
    }
    
    /**
     * Marks the slot removed and updates both counts without rehashing, so posIterator indices
     * stay valid during a walk.
     */
    public long removeEntry(int index) {
        long value = values[index];
        values[index] = REMOVED;
        removed++;
        size--;
        return value;
    }
    
    public int size() {
        return size;
    }
    
    public Iterator<Integer> posIterator() {
        return new PosIterator(this);
    }
    
    /**
     * Walks slot indices in ascending order, skipping empty and tombstoned slots; next is found
     * one step ahead and is -1 when exhausted. curr stays -1 until next() runs, and remove
     * tombstones curr. A put while walking can rehash and invalidate the indices.
     */
    public class PosIterator implements Iterator<Integer> {
        private IntLongMap map;
        private int next;
        private int curr;
        public PosIterator(IntLongMap map) {
            this.map = map;
            next = find(0);
            curr = -1;
        }
        
        private int find(int index) {
            for (int i = index; i < map.keys.length; i ++) {
                if (map.keys[i] != NOT_FOUND && map.values[i] != REMOVED) {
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
     * Both arrays are sized by size() and filled in slot order, so keySet()[i] pairs with
     * values()[i] when the map is unchanged between calls.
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
    
    public long[] values() {
        long[] values = new long[size()];
        int i = 0;
        
        Iterator<Integer> iterator = posIterator();
        while (iterator.hasNext()) {
            values[i ++] = getValue(iterator.next());
        }
        
        return values;
    }
    
    /**
     * Four bytes per key plus eight per value, plus the fixed amounts labelled below.
     */
    public int getMemoryUsage() {
    	return keys.length * 4
    		+ values.length * 8
    		+ 16 // object
    		+ 12 // key
    		+ 12 // value
    	;
    }
    
    /**
     * An immutable copy of one entry. compareTo orders by value, descending: for this.value 5 and
     * e.value 9, d is 4 and the result 1 places this after e.
     */
    public static class Entry implements Comparable<Entry> {
    	public final int key;
    	public final long value;
    	public Entry(int key, long value) {
    		this.key = key;
    		this.value = value;
    	}
		public int compareTo(Entry e) {
			long d = e.value - this.value;
			return (d == 0) ? 0 : (d < 0) ? -1 : 1;
		}
    }
    
    /**
     * Collects every live entry in slot order and sorts by Entry's descending value order.
     * Collections.sort is stable, so equal values keep slot order.
     */
    public List<Entry> getSortedEntries() {
    	List<Entry> list = new ArrayList<Entry>();
    	
    	Iterator<Integer> iterator = posIterator();
    	while (iterator.hasNext()) {
    		int id = iterator.next();
    		list.add(new Entry(getKey(id), getValue(id)));
    	}
    	
    	Collections.sort(list);
    	
    	return list;
    }
    
    // test
    public static void main(String[] args) {
        // Self-test and timing run. It puts, removes and re-puts sequential keys while checking
        // get and size, checks update and removal of key -1, then prints the ten largest and ten
        // smallest entries, which needs at least ten entries.
        int n = 1000000;
        
        IntLongMap map = new IntLongMap(n);
        
        long start = System.currentTimeMillis();
        
        int key;
        long value;
        int size;
        long get;
        for (int i = 0; i < n; i ++) {
            key = i;
            value = (long) i;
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
        // overflowing.
        long tps = elapsed > 0 ? n * 1000L / elapsed : 0L;
        System.out.println("put, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());
        
        // remove
        start = System.currentTimeMillis();
        
        for (int i = 0; i < n / 2; i ++) {
            key = i;
            map.remove(key);
            get = map.get(key);
            if (get != IntLongMap.NOT_FOUND) {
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
            value = (long) i;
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
        if (map.get(-1) != 7) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        map.put(-1, 8);
        if (map.get(-1) != 8) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        
        map.remove(-1);
        if (map.get(-1) != IntLongMap.NOT_FOUND) {
            throw new RuntimeException("ERR: map.get(-1)=" + map.get(-1));
        }
        
        List<IntLongMap.Entry> list = map.getSortedEntries();
        // Entries come largest value first, so this loop prints the top ten and the next loop the
        // bottom ten.
        for (int i = 0; i < 10; i ++) {
        	IntLongMap.Entry e = list.get(i);
        	System.out.println("key=" + e.key + ", value=" + e.value);
        }
        for (int i = 0; i < 10; i ++) {
        	IntLongMap.Entry e = list.get(list.size() - 10 + i);
        	System.out.println("key=" + e.key + ", value=" + e.value);
        }
        
        System.out.println("total size=" + MemorySizeUtil.getMemorySize(map));
        
        System.out.println("test completed");
    }
}
