/*
 * Maps int row ids to growable lists of int values, using a chained hash table keyed directly by
 * the row id. put finds or creates the row's Entry and appends through addRowValue, so repeated
 * values are kept as duplicates. getRow copies out the filled part of one row, and getRowIds lists
 * every row id; both sort by default. The table grows through rehash once the row count reaches
 * threshold, while each row's array grows on its own.
 */
package com.ibm.es.takmi.util;

import java.util.Arrays;

/**
 * This class implements for int compressed matrix.
 */
public class IntCompressedMatrix {
	
	private static final int DEFAULT_INITIAL_CAPACITY = 3;
	private static final float REHASH_RATE = 1.25f;
	private static final float SET_RESIZE_RATE = 1.5f;
	private static final float LOAD_FACTOR = 0.75f;
	private static final int[] EMPTY_INT_ARRAY = new int[0];

	
	private int threshold;
	/**
	 * Starts at 100000 buckets, giving a threshold of 75000 rows before the first rehash.
	 */
	private Entry[] table = new Entry[100000];
	private int count;
	
	public IntCompressedMatrix() {
		threshold = (int)(table.length * LOAD_FACTOR);
	}

	public int size() {
		return count;
	}
	
	public boolean isEmpty() {
		return (count == 0);
	}
	
	public int[] getRowIds() {
		int[] sourceIds = new int[count];
		int localCount = 0;
		for (int i=0; i<table.length; i++) {
			if (table[i] != null) {
				for (Entry e = table[i]; e != null; e = e.next) {
					sourceIds[localCount] = e.rowId;
					localCount++;
				}
			}
			// Stops scanning buckets once all count rows are collected.
			if (localCount == count) break;
		}
		Arrays.sort(sourceIds);
		return sourceIds;
	}
	
	@SuppressWarnings("unchecked")
	private void rehash() {
		int oldCapacity = table.length;
		Entry[] oldTable = table;
		// Grows by a quarter plus one, e.g. 100000 buckets become 125001; existing entries are
		// relinked into the new buckets, not copied.
		int newCapacity = (int)(REHASH_RATE * table.length + 1);
		Entry[] newTable = new Entry[newCapacity];
		threshold = (int)(newCapacity * LOAD_FACTOR);
		table = newTable;
		for (int i = oldCapacity - 1; i >= 0; i--) {
			for (Entry old = oldTable[i]; old != null;) {
				Entry e = old;
				old = old.next;
				int hashIndex =
				 (new Integer(e.rowId).hashCode() & 0x7FFFFFFF) % newCapacity;
				e.next = newTable[hashIndex];
				newTable[hashIndex] = e;
			}
		}
		oldTable = null;
	}

	public void put(int rowId, int value) {
		int hash = hashValue(rowId);
		int hashIndex = (hash & 0x7FFFFFFF) % table.length;
		for (Entry e = table[hashIndex]; e != null; e = e.next) {
			if (rowId == e.rowId) {
				addRowValue(e, value);
				return;
			}
		}
		// The rehash check comes only after a miss, so appending to an existing row never resizes
		// the table; the index is recomputed because the bucket count changed.
		if (count >= threshold) {
			rehash();
			hashIndex = (hash & 0x7FFFFFFF) % table.length;
		}
		Entry e = new Entry();
		e.rowId = rowId;
		addRowValue(e, value);
		e.next = table[hashIndex];
		table[hashIndex] = e;
		count++;
	}
	
	public int[] getRow(int rowId) {
		return getRow(rowId, true);
	}
	
	public int[] getRow(int rowId, boolean sort) {
		int hash = hashValue(rowId);
		int hashIndex = (hash & 0x7FFFFFFF) % table.length;
		for (Entry e = table[hashIndex]; e != null; e = e.next) {
			if (rowId == e.rowId) {
				// Only the first size slots are filled, and sorting the copy leaves the entry's
				// own array in insertion order.
				int[] returnDocIds = new int[e.size];
				System.arraycopy(e.values, 0, returnDocIds, 0, e.size);
				if (sort) {
					Arrays.sort(returnDocIds);
				}
				return returnDocIds;
			}
		}
		// A missing row returns one shared empty array rather than null.
		return EMPTY_INT_ARRAY;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		int max = size();
		int localcount = 0;
		for (int i=0; i<table.length; i++) {
			for (Entry e = table[i]; e != null; e = e.next) {
				buffer.append("source(" + e.rowId + ") --> index[");
				for (int j=0; j<e.size; j++) {
					buffer.append("(" + e.values[j]);
					buffer.append(")");
				}
				buffer.append("]");
				localcount++;
				if (localcount < max) {
					buffer.append(",");
				}
			}
		}
		return new String(buffer);
	}
	
	public static int hashValue(int keywordId) {
		return keywordId;
	}
	
	/**
	 * A full array grows to 1.5 times its length plus one before the value is stored at index
	 * size, so capacity runs 3, 5, 8, 13.
	 */
	private void addRowValue(Entry e, int value) {
		if (e.values.length == e.size) {
			int[] oldDocIds = e.values;
			int[] newDocIds = new int[(int)(oldDocIds.length * SET_RESIZE_RATE + 1)];
			System.arraycopy(oldDocIds, 0, newDocIds, 0, oldDocIds.length);
			oldDocIds = null;
			e.values = newDocIds;
		}
		e.values[e.size] = value;
		e.size++;
	}
	
	class Entry {
		int rowId;
		int[] values = new int[DEFAULT_INITIAL_CAPACITY];
		int size = 0;
		Entry next;
	}
	
	public void close() {
		table = null;
	}
}
