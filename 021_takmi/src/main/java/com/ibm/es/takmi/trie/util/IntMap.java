/*
 * Maps int keys to object values in one open-addressed table with linear probing, kept as parallel
 * key and value arrays whose length is a power of two. An empty slot holds NOT_FOUND and a deleted
 * slot keeps REMOVED as its key, so neither may be used as a key. put doubles the table once more
 * than half the slots are live and rebuilds it at the same size when tombstones pass a quarter.
 * Callers can also walk live slots by position with posIterator and use them through getKey,
 * getValue, setValue and removeEntry.
 */
package com.ibm.es.takmi.trie.util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntMap<V> implements Serializable {
	public static final int NOT_FOUND = Integer.MIN_VALUE;
	public static final int REMOVED = NOT_FOUND + 1;
	private static final int MAX_CAPACITY = 1 << 30;
	private static final int MIN_CAPACITY = 2;

	private int[] keys;
	private Object[] values;
	private int mask;
	private int size;
	private int removed;

	public IntMap() {
		this(MIN_CAPACITY);
	}

	public IntMap(int capacity) {
		int c = getCapacity(MIN_CAPACITY, capacity);
		keys = new int[c];
		values = new Object[c];
		mask = c - 1;
		size = 0;
		removed = 0;
		Arrays.fill(keys, NOT_FOUND);
	}

	/**
	 * Rounds the request up to a power of two starting from initCapacity, so a mask can replace
	 * modulo; 5 becomes 8, and a negative or oversized request gives MAX_CAPACITY.
	 */
	private static int getCapacity(int initCapacity, int reqCapacity) {
		int capacity = MAX_CAPACITY;
		if(0 <= reqCapacity && reqCapacity < MAX_CAPACITY) {
			for(capacity = initCapacity;capacity<reqCapacity ;capacity <<= 1);
		}
		return capacity;
	}

	public void extend() {
		// With 8 slots, the fifth live key triggers a rebuild into 16.
		if(size>keys.length/2) {
			if(keys.length >= MAX_CAPACITY) {
				throw new RuntimeException("exceed the maximum capacity");
			}
			rehash(keys.length * 2);
		}
	}

	public void refresh() {
		// A same-size rehash drops tombstones, which otherwise lengthen every probe; with 8 slots
		// it runs once a third one exists.
		if(removed>keys.length/4) {
			rehash(keys.length);
		}
	}

	private void rehash(int newSize) {
		int[] newkeys = new int[newSize];
		Object[] newvals = new Object[newSize];
		Arrays.fill(newkeys, NOT_FOUND);
		int mask = newkeys.length - 1;

		for(int i=0;i<keys.length;i++) {
			int k = keys[i];
			// Tombstones are not carried over, which is why removed is reset to zero below.
			if(k == NOT_FOUND || k == REMOVED) {continue;}
			int j = hash(k) & mask;
			while(newkeys[j] != NOT_FOUND) {
				j = (j + 1) & mask;
			}
			newkeys[j] = k;
			newvals[j] = values[i];
		}

		keys = newkeys;
		values = newvals;
		removed = 0;
		this.mask = mask;
	}

	private int hash(int id) {
		// Multiplying by 7 before masking spreads nearby keys: with mask 7, key 3 lands in slot 5
		// and key 5 in slot 3.
		return id*7;
	}

	private int getIndex(int key) {
		int k;
		int i = hash(key) & mask;
		// Probing passes over tombstones, since the key may lie beyond them, and stops only at an
		// empty slot; a miss returns NOT_FOUND rather than a slot.
		while((k=keys[i]) != NOT_FOUND) {
			if(k == key) {
				return i;
			}
			i = (i+1) & mask;
		}
		return NOT_FOUND;
	}

	public boolean containsKey(int key) {
		return (size>0) && (getIndex(key) != NOT_FOUND);
	}

	public void put(int key, V value) {
		if(key == NOT_FOUND || key == REMOVED) {
			throw new RuntimeException("invalid key: key=" + key);
		}
		int i = hash(key) & mask;;
		int k;
		while((k=keys[i]) != NOT_FOUND) {
			if(k == REMOVED) {
				// the key may still live further along the probe chain
				int index = getIndex(key);
				if(index != NOT_FOUND) {
					values[index] = value;
					return;
				}
				// If absent, the first tombstone on the chain is reused, so size rises and removed
				// falls while the table keeps its length.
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
		refresh();
	}

	@SuppressWarnings("unchecked")
	public V get(int key) {
		if(key == NOT_FOUND || key == REMOVED) {
			throw new RuntimeException("invalid key: key=" + key);
		}
		int index = getIndex(key);
		if(index == NOT_FOUND) {
			// A missing key and a key mapped to null both give null; containsKey tells them apart.
			return null;
		}
		return (V)values[index];
	}

	@SuppressWarnings("unchecked")
	public V remove(int key) {
		if(key == NOT_FOUND || key == REMOVED) {
			throw new RuntimeException("invalid key: key=" + key);
		}
		int index = getIndex(key);
		if(index == NOT_FOUND) {
			return null;
		}
		Object value = values[index];
		// The slot becomes a tombstone rather than empty so keys further along the same probe
		// chain stay reachable.
		keys[index] = REMOVED;
		removed++;
		size--;
		refresh();
		return (V)value;
	}

	public int getKey(int index) {
		return keys[index];
	}

	@SuppressWarnings("unchecked")
	public V getValue(int index) {
		return (V)values[index];
	}

	public void setValue(int index, V value) {
		values[index] = value;
	}

	@SuppressWarnings("unchecked")
	public V removeEntry(int index) {
		// Unlike remove, no refresh runs here, so slot positions held by a PosIterator are not
		// moved by a rehash mid-iteration.
		Object value = values[index];
		keys[index] = REMOVED;
		removed++;
		size--;
		return (V)value;
	}
	public int size() {
		return size;
	}

	public Iterator<Integer> posIterator() {
		return new PosIterator(this);
	}

	/**
	 * Yields slot positions, not keys, in array order; next is the next live slot or -1, and curr
	 * the slot last returned, which remove tombstones.
	 */
	public class PosIterator implements Iterator<Integer> {
		private IntMap<V> map;
		private int next;
		private int curr;

		public PosIterator(IntMap<V> owner) {
			map = owner;
			next = find(0);
			curr = -1;
		}

		private int find(int index) {
			for(;index<map.keys.length;index++) {
				if(map.keys[index] != NOT_FOUND && map.keys[index] != REMOVED) {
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

	public int[] keySet() {
		int[] keySet = new int[size()];
		int i=0;
		for(Iterator<Integer> it=posIterator();it.hasNext();) {
			keySet[i++] = getKey(it.next());
		}
		return keySet;
	}

	public V[] values() {
		@SuppressWarnings("unchecked")
		V[] values = (V[])new Object[size()];
		int i=0;
		for(Iterator<Integer> it=posIterator();it.hasNext();) {
			values[i++] = getValue(it.next());
		}
		return values;
	}

	public int getMemoryUsage(int entrySize) {
		// Counts 4 bytes per key slot, 8 per value slot, 16 for the map, two array headers and
		// entrySize per live entry: 8 slots, 3 entries and entrySize 20 give 32+64+16+12+12+60 =
		// 196.
		return
				(4*keys.length) +
				(8*values.length) +
				16 +
				MemorySizeUtil.ARRAY_SIZE +
				MemorySizeUtil.ARRAY_SIZE +
				entrySize * size;
	}
}
