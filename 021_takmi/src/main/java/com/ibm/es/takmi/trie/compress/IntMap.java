/*
 * Maps int keys to objects using a power-of-two table of buckets, where each bucket is a pair of
 * parallel int and Object arrays indexed alike. put, get, containsKey and remove all choose a
 * bucket by masking key*7 with the table length minus one, then scan that bucket linearly. A
 * removed entry keeps its key but has its value set to null, and a later put into the same bucket
 * reuses that slot. When the live count exceeds half the table length, the table doubles and the
 * live entries are reinserted.
 */
package com.ibm.es.takmi.trie.compress;

import java.util.Arrays;

public class IntMap<V> {
	
	/**
	 * Estimates bytes as 4 per slot in each of the two outer arrays, plus 8 for the two array
	 * fields, plus entrySize for each live entry; the per-bucket arrays are not counted.
	 */
	public int getMemoryUsage(int entrySize){
		int mem = 0;
		mem += keys.length * 4;
		mem += values.length * 4;
		
		// two reference variables on keys and values
		mem += 4 + 4;
		
		// the entries
		mem += entrySize * size;
		return mem;
	}
	
	private static final int MIN_CAPACITY = 2;
	private static final int MAX_CAPACITY = 1 << 29;
	private int size;
	private int[][] keys;
	private Object[][] values;
	
	public IntMap() {
		this(MIN_CAPACITY);
	}
	
	public IntMap(int capacity) {
		capacity = getCapacity(capacity);
		keys = new int[capacity][];
		values = new Object[capacity][];
		size = 0;
	}
	
	/**
	 * Returns the smallest power of two that is at least reqCapacity, starting from 2; for
	 * example, 5 steps through 2, 4 and 8 and gives 8. A negative or too-large request gives
	 * MAX_CAPACITY.
	 */
	private static int getCapacity(int reqCapacity) {
		int capacity = MAX_CAPACITY;
		if (0 <= reqCapacity && reqCapacity < MAX_CAPACITY) {
			for (capacity = MIN_CAPACITY; capacity < reqCapacity; capacity <<= 1)
				;
		}
		return capacity;
	}
	
	/**
	 * Builds a table twice as long through put and copies only slots with non-null values, then
	 * adopts its arrays; size is left as is because the live count does not change.
	 */
	private void rehash() {
		if (keys.length >= MAX_CAPACITY) {
			throw new RuntimeException("exceed the maximum capacity");
		}
		System.err.println("rehash: " + size);
		IntMap<V> newmap = new IntMap<V>(keys.length * 2);
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				for (int j = 0; j < keys[i].length; j++) {
					if (values[i][j] != null) {
						newmap.put(keys[i][j], (V)values[i][j]);
					}
				}
			}
		}
		keys = newmap.keys;
		values = newmap.values;
	}
	
	private int hash(int id) {
		// Callers mask this with length-1, which works because the length is a power of two: key 3
		// in a table of 8 gives 21 & 7 = 5.
		return id*7;
	}
	
	public boolean containsKey(int key) {
		int mask = keys.length - 1;
		int i = hash(key) & mask;
		if (keys[i]==null) {
			return false;
		}
		for (int j = 0; j < keys[i].length; j++) {
			if (keys[i][j] == key && values[i][j]!=null)
				return true;
		}
		return false;
	}
	
	public void put(int key, V value) {
		int mask = keys.length - 1;
		int i = hash(key) & mask;
		if (keys[i] == null) {
			keys[i] = new int[]{key};
			values[i] = new Object[]{value};
			return;
		}
		// Index of the first slot whose value is null, meaning either removed or spare; it is
		// filled before the bucket grows.
		int empty = -1;
		for (int j = 0; j < keys[i].length; j++) {
			if (values[i][j]==null) {
				if (empty < 0) {
					empty = j;
				}
			} else {
				if (keys[i][j]==key) {
					values[i][j] = value;
					return;
				}
			}
		}
		// A full bucket doubles its arrays: length 2 becomes 4, the key goes to index 2, and index
		// 3 keeps key 0 with a null value as a free slot.
		if (empty < 0) {
			keys[i] = add(keys[i], key);
			values[i] = add(values[i], value);
		} else {
			keys[i][empty] = key;
			values[i][empty] = value;
		}
		size++;
		// With 8 slots, the 5th live entry triggers the doubling to 16.
		if (size > keys.length/2) {
			rehash();
		}
	}
	
	/**
	 * Copies into an array twice as long and puts the new element at the old length.
	 */
	private int[] add(int[] keys, int key) {
		int[] k = Arrays.copyOf(keys, keys.length * 2);
		k[keys.length] = key;
		return k;
	}
	
	private Object[] add(Object[] values, Object value) {
		Object[] v = Arrays.copyOf(values, values.length * 2);
		v[values.length] = value;
		return v;
	}
	
	/**
	 * Returns the value of the first slot whose key matches; a removed slot yields null.
	 */
	public V get(int key) {
		int mask = keys.length - 1;
		int i = hash(key) & mask;
		if (keys[i]==null) {
			return null;
		}
		for (int j = 0; j < keys[i].length; j++) {
			if (keys[i][j]==key)
				return (V)values[i][j];
		}
		return null;
	}
	
	/**
	 * Only a live slot matches; its value is nulled but its key stays, and the table never
	 * shrinks.
	 */
	public V remove(int key) {
		int mask = keys.length - 1;
		int i = hash(key) & mask;
		if (keys[i]==null) {
			return null;
		}
		for (int j = 0; j < keys[i].length; j++) {
			if (keys[i][j]==key&&values[i][j]!=null) {
				Object value = values[i][j];
				values[i][j] = null;
				size--;
				return (V)value;
			}
		}
		return null;
	}
	
	public int size() {
		return size;
	}
}
