package com.ibm.es.takmi.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/*
 * This class is a specialized version of java.util.Hashtable. It contains
 * min(int) variables and assumes one can't store a key with the variable which
 * has a invalid value.
 */
public class IntValueHashTable<T> {

	/**
	 * Sentinel meaning "no value". put never stores it, and get, remove and put return it for a
	 * missing or rejected entry.
	 */
	public final static int DEFAULT_UNAVAILABLE_VALUE = Integer.MIN_VALUE;

	private static final int DEFAULT_INITIAL_CAPACITY = 11;

	private static final int HASH_SEED = 37;

	private float loadFactor;

	private int threshold;

	private Entry[] table;

	private int count;

	private final int unavailableValue;

	/**
	 * Constructs a new, empty hashtable with the specified initial capacity and
	 * the specified load factor.
	 * 
	 * @param initialCapacity
	 *            the initial capacity of the hashtable.
	 * @param loadFactor
	 *            the load factor of the hashtale.
	 * @throws IllegalArgumentException
	 *             if the initial capacity is less than zero, or if the load
	 *             factor is nonpositive.
	 */
	public IntValueHashTable(int initialCapacity, float loadFactor, int uvalue) {
		if (initialCapacity < 0) {
			throw new IllegalArgumentException("Illegal Capacity:"
					+ initialCapacity);
		}
		if ((loadFactor <= 0) || (Float.isNaN(loadFactor))) {
			throw new IllegalArgumentException("Illegal LoadFactor:"
					+ loadFactor);
		}
		// A capacity of 0 is raised to 1 so the modulo in hashing never divides by zero.
		if (initialCapacity == 0) {
			initialCapacity = 1;
		}
		this.loadFactor = loadFactor;
		table = (Entry[])Array.newInstance(Entry.class, initialCapacity);
		// E.g. capacity 11 with load factor 0.75 gives threshold 8.
		threshold = (int)(initialCapacity * loadFactor);
		unavailableValue = uvalue;
	}

	public IntValueHashTable(int initialCapacity, int uvalue) {
		this(initialCapacity, 0.75f, uvalue);
	}

	public IntValueHashTable(int initialCapacity) {
		this(initialCapacity, DEFAULT_UNAVAILABLE_VALUE);
	}

	/**
	 * Sized to the source's count with load factor 0.75 and Integer.MIN_VALUE as the sentinel,
	 * whatever the source used. Key references are shared, not cloned.
	 */
	public IntValueHashTable(IntValueHashTable<T> org) {
		this(org.size());
		Collection<T> keys = org.keys();
		for (Iterator<T> iter = keys.iterator(); iter.hasNext();) {
			T key = iter.next();
			put(key, org.get(key));
		}
	}

	/**
	 * Constructs a new, empty hashtable with a default capacity and load factor,
	 * which is <code>0.75</code>.
	 */
	public IntValueHashTable() {
		this(DEFAULT_INITIAL_CAPACITY);
	}

	/**
	 * Returns the number of keys in the hashtable.
	 * 
	 * @return the number of keys in the hashtable.
	 */
	public synchronized int size() {
		return count;
	}

	/**
	 * Tests if the hashtable contains no keys.
	 * 
	 * @return <code>true</code> if the hashtable contains no keys;
	 *         <code>false</code> otherwise.
	 */
	public synchronized boolean isEmpty() {
		return count == 0;
	}
	
	public int getUnavailableValue() {
		return unavailableValue;
	}
	
	/**
	 * Returns a list of the keys contained in this hashtable.
	 * 
	 * @return a list of the keys contained in this hashtable
	 */
	public synchronized Collection<T> keys() {
		List<T> list = new ArrayList<T>();
		int localcount = 0;
		int n = table.length;
		for (int i = 0; i < n; i++) {
			if (table[i] != null) {
				for (Entry e = table[i]; e != null; e = e.next) {
					list.add(e.key);
					localcount++;
				}
			}
			if (localcount == count) break;
		}
		return list;
	}

	/**
	 * Walks the buckets in the same order as keys(), so the two results line up index by index
	 * while the table is unchanged between the calls.
	 */
	public synchronized int[] values() {
		int[] values = new int[count];
		int localcount = 0;
		int n = table.length;
		for (int i = 0; i < n; i++) {
			if (table[i] != null) {
				for (Entry e = table[i]; e != null; e = e.next) {
					values[localcount] = e.value;
					localcount++;
				}
			}
			if (localcount == count) break;
		}
		return values;
	}

	/**
	 * Tests if some key maps into the specified value in this hashtable.
	 * 
	 * @param value
	 *            a value to search for.
	 * @return <code>true</code> if and only if some key maps to the
	 *         <code>value</code> argument in this hashtable;
	 *         <code>false</code> otherwise.
	 */
	public synchronized boolean containsValue(int value) {
		int n = table.length;
		for (int i = 0; i < n; i++) {
			if (table[i] != null) {
				for (Entry e = table[i]; e != null; e = e.next) {
					if (value == e.value) return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tests if the specified object is a key in this hashtable.
	 * 
	 * @param key
	 *            possible key.
	 * @return <code>true</code> if and only if the specified object is a key
	 *         in this hashtable, as determined by the equals method;
	 *         <code>false</code> otherwise.
	 */
	public synchronized boolean containsKey(T key) {
		if (key == null) return false;
		int index = (key.hashCode() & 0x7FFFFFFF) % table.length;
		for (Entry e = table[index]; e != null; e = e.next) {
			if (key.equals(e.key)) return true;
		}
		return false;
	}

	/**
	 * Clears this hashtable so that it contains no keys.
	 */
	public synchronized void clear() {
		// Shrinks back to the default capacity of 11 rather than keeping the current size.
		table = (Entry[])Array.newInstance(Entry.class, DEFAULT_INITIAL_CAPACITY);
		threshold = (int)(DEFAULT_INITIAL_CAPACITY * loadFactor);
		count = 0;
	}

	/**
	 * Rehashes the content of the table into a bigger table. This method is
	 * called automatically when the hashtable's size reaches the threshold.
	 */
	@SuppressWarnings("unchecked")
	void rehash() {
		int oldCapacity = table.length;
		Entry[] oldTable = table;
		// Capacity grows to 2n+1, e.g. 11 -> 23 with threshold 17.
		int newCapacity = 2 * table.length + 1;
		Entry[] newTable = (Entry[])Array.newInstance(Entry.class, newCapacity);
		threshold = (int)(newCapacity * loadFactor);
		table = newTable;
		// Entries are relinked, not copied, so chain order within a bucket is reversed.
		for (int i = oldCapacity; i-- > 0;) {
			for (Entry old = oldTable[i]; old != null;) {
				Entry e = old;
				old = old.next;
				int index = (e.key.hashCode() & 0x7FFFFFFF) % newCapacity;
				e.next = newTable[index];
				newTable[index] = e;
			}
		}
		oldTable = null;
	}

	/**
	 * Maps the specified <code>key</code> to the specified <code>value</code>
	 * in this hashtable. The key cannot be <code>null</code>. <br>The value
	 * must not be the unavailable value because of the internal behavior.
	 * 
	 * @param key
	 *            the hashtable key.
	 * @param value
	 *            the value.
	 * @return the previous value of the specified key in this hashtable, or the
	 *         given value if it did not have one, or the unavailable value if
	 *         nothing was stored.
	 */
	public synchronized int put(T key, int value) {
		// A null key or the sentinel value is rejected and the sentinel is returned. An existing
		// key returns its old value, and a new key returns the value just stored.
		if ((key == null) || (value == unavailableValue)) return unavailableValue;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % table.length;
		for (Entry e = table[index]; e != null; e = e.next) {
			if (key.equals(e.key)) {
				int oldValue = e.value;
				e.value = value;
				return oldValue;
			}
		}

		// Creates the new entry.
		if (count >= threshold) {
			// Rehash the table if the threshold is reached
			rehash();
			// Recomputed because table.length changed in rehash().
			index = (hash & 0x7FFFFFFF) % table.length;
		}
		Entry e = new Entry();
		e.key = key;
		e.value = value;
		e.next = table[index];
		table[index] = e;
		count++; // Increment count
		return value;
	}

	/**
	 * Adds value to an existing key's count, with ordinary int wrap-around. If the sum equals the
	 * sentinel, the entry is left unchanged and the sentinel is returned. E.g. 100 then add 400
	 * gives 500.
	 */
	public synchronized int add(T key, int value) {
		if (key == null) return unavailableValue;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % table.length;
		for (Entry e = table[index]; e != null; e = e.next) {
			if (key.equals(e.key)) {
				int newValue = e.value + value;
				if (newValue == unavailableValue) return unavailableValue;
				e.value = newValue;
				return newValue;
			}
		}

		// Creates the new entry.
		if (value == unavailableValue) return unavailableValue;
		if (count >= threshold) {
			// Rehash the table if the threshold is reached
			rehash();
			index = (hash & 0x7FFFFFFF) % table.length;
		}
		Entry e = new Entry();
		e.key = key;
		e.value = value;
		e.next = table[index];
		table[index] = e;
		count++; // Increment count
		return value;
	}
	/**
	 * Removes the key (and its corresponding value) from this hashtable. This
	 * method does nothing if the key is not present in the hashtable.
	 * 
	 * @param key
	 *            the key that needs to be removed.
	 * @return the value to which the key had been mapped in this hashtable, or
	 *         the unavailable value if the key did not have a mapping.
	 */
	public synchronized int remove(T key) {
		if (key == null) return unavailableValue;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % table.length;
		// prev trails e so the entry can be unlinked. When the match is the chain head, the bucket
		// itself is updated.
		for (Entry e = table[index], prev = null; e != null; prev = e, e = e.next) {
			if (key.equals(e.key)) {
				if (prev != null) {
					prev.next = e.next;
				} else {
					table[index] = e.next;
				}
				count--;
				int returnval = e.value;
				e = null;
				return returnval;
			}
		}
		return unavailableValue;
	}

	/**
	 * Returns the value to which the specified key is mapped in this hashtable.
	 * 
	 * @param key
	 *            a key in the hashtable.
	 * @return the value to which the key is mapped in this hashtable;
	 *         <code>unavailable value</code> if the key is not mapped to any
	 *         value in this hashtable.
	 */
	public synchronized int get(T key) {
		if (key == null) return unavailableValue;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % table.length;
		for (Entry e = table[index]; e != null; e = e.next) {
			if (key.equals(e.key)) {
				return e.value;
			}
		}
		return unavailableValue;
	}

	/**
	 * Returns a string representation of this hashtable as its entries
	 * separated by commas. Each entry is rendered as
	 * <tt>key[...]-&gt;value[...]</tt>.
	 * 
	 * @return a string representation of this hashtable.
	 */
	public synchronized String toString() {
		StringBuffer sbuffer = new StringBuffer();
		// A comma is placed between entries but not after the last one.
		int max = size();
		int localcount = 0;
		int n = table.length;
		for (int i = 0; i < n; i++) {
			for (Entry e = table[i]; e != null; e = e.next) {
				sbuffer.append("key[" + e.key + "]->value[" + e.value + "]");
				localcount++;
				if (localcount < max) {
					sbuffer.append(",");
				}
			}
		}
		return new String(sbuffer);
	}

	/**
	 * Hashtable collision list.
	 */
	private class Entry {
		T key;

		int value;

		Entry next;
	}

	/**
	 * Prints values and keys in bucket order. The value for "ABC" is 500 after add.
	 */
	public static void main(String[] argv) {
		String[] array = new String[] { "ABC", "DEF", "HIJ" };
		IntValueHashTable<String> hash = new IntValueHashTable<String>();
		hash.put(array[0], 100);
		hash.put(array[1], 200);
		hash.put(array[2], 300);
		hash.add(array[0], 400);
		int[] values = hash.values();
		for (int i = 0; i < values.length; i++) {
			System.out.println("value[" + i + "]=[" + values[i] + "]");
		}
		String[] keys = hash.keys().toArray(new String[] {});
		for (int i = 0; i < keys.length; i++) {
			System.out.println("key[" + i + "]=[" + keys[i] + "]");
		}
	}
}
