/*
 * Maps int keys to short values in an open-addressed table with linear probing, kept as parallel
 * arrays whose length is a power of two. An empty slot has key NOT_FOUND; a deleted slot keeps its
 * key and gets the value REMOVED, so NOT_FOUND keys and REMOVED values are refused. put doubles
 * the table once half the slots are live and rebuilds it at the same size once a quarter are
 * tombstones. get and remove return long, so the miss value NOT_FOUND cannot equal any stored
 * short. main checks put, get and remove and prints timings.
 */
package com.ibm.es.takmi.trie.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntShortMap {
	public static final int NOT_FOUND = Integer.MIN_VALUE;
	// removed entries keep their key and are marked by this value
	public static final short REMOVED = Short.MIN_VALUE;

	private static final int MAX_CAPACITY = 1 << 29;
	private static final int MIN_CAPACITY = 2;

	private int[] keys;
	private short[] values;
	private int size;
	private int mask;
	private int removed;

	public IntShortMap() {
		this(MIN_CAPACITY);
	}

	public IntShortMap(int capacity) {
		int c = getCapacity(capacity);
		keys = new int[c];
		values = new short[c];
		Arrays.fill(keys, Integer.MIN_VALUE);
		mask = c - 1;
		size = 0;
		removed = 0;
	}

	private static int getCapacity(int reqCapacity) {
		int capacity = MAX_CAPACITY;
		// Rounds up to a power of two from 2; 5 gives 8, and a negative or oversized request
		// yields MAX_CAPACITY.
		if(0 <= reqCapacity && reqCapacity < MAX_CAPACITY) {
			for(capacity = MIN_CAPACITY;capacity<reqCapacity ;capacity <<= 1);
		}
		return capacity;
	}

	public int getMemoryUsage() {
		// Counts 4 bytes per key slot, 8 per value slot and 16 for the object, with no array
		// headers; 8 slots give 112.
		return (4*keys.length) + (8*values.length) + 16;
	}

	private void extend() {
		// Uses >=, so the table doubles as soon as half its slots are live: the default 2-slot map
		// grows to 4 on its first put.
		if(size>=keys.length/2) {
			if(keys.length >= MAX_CAPACITY) {
				throw new RuntimeException("exceed the maximum capacity");
			}
			rehash(new int[keys.length * 2]);
			mask = keys.length - 1;
		}
	}

	public void reflesh() {
		// Compacts at the same length once tombstones reach a quarter of the slots, for example 2
		// of 8.
		if(removed>=keys.length/4) {
			rehash(new int[keys.length]);
		}
	}

	private void rehash(int[] newKeys) {
		// The check also applies to same-size compaction, so at MAX_CAPACITY neither growth nor
		// reflesh can run.
		if(keys.length >= MAX_CAPACITY) {
			throw new RuntimeException("exceed the maximum capacity");
		}
		short[] newVals = new short[newKeys.length];
		Arrays.fill(newKeys, NOT_FOUND);
		int mask = newKeys.length - 1;

		for(int i=0;i<keys.length;i++) {
			int k = keys[i];
			short v = values[i];
			// Tombstones are recognised by their value here, since their key is kept.
			if(k == NOT_FOUND || v == REMOVED) {
				continue;
			}
			int j = hash(k) & mask;
			while(newKeys[j] != NOT_FOUND) {
				j = (j + 1) & mask;
			}
			newKeys[j] = k;
			newVals[j] = v;
		}

		this.keys = newKeys;
		this.values = newVals;
		this.removed = 0;
		this.mask = mask;
	}

	private int hash(int id) {
		return id*7;
	}

	private int getIndex(int key) {
		int k;
		int i = hash(key) & mask;
		while((k=keys[i]) != NOT_FOUND) {
			if(k==key) {
				// A slot holding the key with a REMOVED value ends the search as a miss instead of
				// probing further.
				if(values[i] != REMOVED) {
					return i;
				}
				return NOT_FOUND;
			}
			i = (i + 1) & mask;
		}
		return NOT_FOUND;
	}

	public boolean containsKey(int key) {
		return (size>0) && (getIndex(key) != NOT_FOUND);
	}

	public void put(int key, short value) {
		if(key==NOT_FOUND || value==REMOVED) {
			throw new RuntimeException("invalid key/value: key=" + key + ", value=" + value);
		}
		int i = hash(key) & mask;
		int k;
		while((k=keys[i]) != NOT_FOUND) {
			if(values[i] == REMOVED) {
				// the key may still live further along the probe chain
				int index = getIndex(key);
				if(index != NOT_FOUND) {
					values[index] = value;
					return;
				}
				// The first tombstone on the chain takes the new key, whatever key it held before.
				keys[i] = key;
				values[i] = value;
				removed--;
				size++;
				return;
			}
			if(k == key) {
				values[i] = value;
				return;
			}
			i = (i+1) & mask;
		}
		keys[i] = key;
		values[i] = value;
		size++;
		extend();
		reflesh();
	}

	public long get(int key) {
		if(key == NOT_FOUND) {
			throw new RuntimeException("invalid key: key=" + key);
		}
		int index = getIndex(key);
		if(index==NOT_FOUND) {
			// NOT_FOUND lies below every short, so a stored -5 comes back as -5 while a miss gives
			// Integer.MIN_VALUE.
			return NOT_FOUND;
		}
		return getValue(index);
	}

	public long remove(int key) {
		if(key == NOT_FOUND) {
			throw new RuntimeException("invalid key: key=" + key);
		}
		int index = getIndex(key);
		if(index==NOT_FOUND) {
			return NOT_FOUND;
		}
		short value = removeEntry(index);
		reflesh();
		return value;
	}

	public int getKey(int index) {
		return keys[index];
	}

	public short getValue(int index) {
		return values[index];
	}

	public void setValue(int index, short value) {
		values[index] = value;
	}

	public short removeEntry(int index) {
		short value = values[index];
		// The key stays and only the value marks the slot deleted, keeping probe chains through it
		// intact; no reflesh runs, so positions held by a PosIterator stay valid.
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
	 * Walks slot positions in array order, skipping empty slots and tombstones; next is the next
	 * live slot or -1, and curr the one last returned, which remove deletes.
	 */
	public class PosIterator implements Iterator<Integer> {
		private IntShortMap map;
		private int next;
		private int curr;

		public PosIterator(IntShortMap owner) {
			map = owner;
			next = find(0);
			curr = -1;
		}

		private int find(int index) {
			for(;index<map.keys.length;index++) {
				if(map.keys[index] != NOT_FOUND && map.values[index] != REMOVED) {
					return index;
				}
			}
			return -1;
		}

		@Override
		public boolean hasNext() {
			return (next>=0);
		}

		@Override
		public Integer next() {
			if(next<0) {
				throw new NoSuchElementException();
			}
			int id = next;
			curr = next;
			next = find(next+1);
			return id;
		}

		@Override
		public void remove() {
			if(curr<0) {
				throw new NoSuchElementException();
			}
			map.removeEntry(curr);
		}

	}

	/**
	 * keySet and values are both sized by size and filled in slot order, so their entries line up
	 * index by index.
	 */
	public int[] keySet() {
		int[] keySet = new int[size()];
		int i=0;
		for(Iterator<Integer> it=posIterator();it.hasNext();) {
			keySet[i++] = getKey(it.next());
		}
		return keySet;
	}

	public short[] values() {
		short[] values = new short[size()];
		int i=0;
		for(Iterator<Integer> it=posIterator();it.hasNext();) {
			values[i++] = getValue(it.next());
		}
		return values;
	}

	public static void main(String[] args) {
		int n = Short.MAX_VALUE / 2; // (short)i for every i below 2n fits a short and is never REMOVED
		IntShortMap map = new IntShortMap(n);

		long start = System.currentTimeMillis();
		// Inserts keys 0 to n-1 with equal values, checking each read-back and the running size.
		for(int i=0;i<n;i++) {
			final int key = i;
			final short value = (short)i;
			map.put(key, value);
			long get = map.get(key);
			if(get != value) {
				throw new RuntimeException("ERR: key=" + key + ", value=" + value + ", get(key)=" + get);
			}
			int size = map.size();
			if(size != (i+1)) {
				throw new RuntimeException("ERR: size=" + size + ", i=" + i);
			}
		}
		long elapsed = System.currentTimeMillis() - start;
		long tps = (elapsed > 0)? ((n*1000L)/elapsed) : 0;
		System.out.println("put, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());

		start = System.currentTimeMillis();
		// Removes the lower half, checking that each key is gone, the next key is still found and
		// the size falls by one.
		for(int i=0;i<n/2;i++) {
			final int key = i;
			map.remove(key);
			long get = map.get(key);
			if(get != NOT_FOUND) {
				throw new RuntimeException("ERR: key=" + key + ", get(key)=" + get);
			}
			get = map.get(key + 1);
			if(get != (key + 1)) {
				throw new RuntimeException("ERR: key=" + (key + 1) + ", value=" + (key + 1) + ", get(key)=" + get);
			}
			int size = map.size();
			if(size != (n-i-1)) {
				throw new RuntimeException("ERR: size=" + size + ", i=" + i);
			}
		}
		elapsed = System.currentTimeMillis() - start;
		tps = (elapsed > 0)? (((n/2)*1000L)/elapsed) : 0;
		System.out.println("remove, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());

		int count = map.size();
		// Inserts keys n to 2n-1 into a table that still holds the tombstones left by the
		// removals.
		for(int i=n;i<n*2;i++) {
			final int key = i;
			final short value = (short)i;
			map.put(key, value);
			count++;
			long get = map.get(key);
			if(get != value) {
				throw new RuntimeException("ERR: key=" + key + ", value=" + value + ", get(key)=" + get);
			}
			int size = map.size();
			if(size != count) {
				throw new RuntimeException("ERR: size=" + size + ", i=" + i);
			}
		}
		elapsed = System.currentTimeMillis() - start;
		tps = (elapsed > 0)? ((n*1000L)/elapsed) : 0;
		System.out.println("put, elapsed: " + elapsed + "ms, " + tps + "tps" + ", size=" + map.size());

		// Puts, overwrites and removes a key below zero.
		map.put(-1, (short)7);
		if(map.get(-1) != 7L) {
			throw new RuntimeException("ERR: map.get(-1)=" + map.get(1));
		}
		map.put(-1, (short)8);
		if(map.get(-1) != 8L) {
			throw new RuntimeException("ERR: map.get(-1)=" + map.get(1));
		}
		map.remove(-1);
		if(map.get(-1) != NOT_FOUND ) {
			throw new RuntimeException("ERR: map.get(-1)=" + map.get(1));
		}

		System.out.println("total size=" + MemorySizeUtil.getMemorySize(map));
		System.out.println("test completed");
	}
}
