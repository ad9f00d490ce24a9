/*
 * Keeps a bounded, insertion-ordered record of distinct items in an array, with a sorted set
 * alongside. add scans for an equal item and reports whether it was already held; otherwise it
 * appends the item, and when the array fills it discards the oldest entries down to about nine
 * tenths of capacity. All reads and writes in add hold the lock on the array.
 */
package com.ibm.es.nuvo.crawler.web.db.tables.cache;

import java.util.Set;
import java.util.TreeSet;

public class FiniteCache<E> {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private Object[] list;
	private Set<E> set = new TreeSet<E>();
	private int using;
	private int limit;
	
	public FiniteCache(int capacity) {
		list = new Object[capacity];
		// The value is truncated toward zero: capacity 10 gives limit 9, so filling the tenth slot
		// drops one entry, and capacity 1 gives limit 0, which empties the array each time it
		// fills.
		limit = (int)((double)capacity * 0.9d);
	}
	
	/**
	 * Returns true only when an equal item is already held; null and newly added items return
	 * false. With capacity 0, the first non-null item throws ArrayIndexOutOfBoundsException.
	 */
	public boolean add(E item) {
		if (item == null)
			return false;
		synchronized (list) {
			for (int i = 0; i < using && list[i] != null; i++)
				if (list[i].equals(item))
					return true;
			list[using++] = item;
			if (using == list.length) {
				// full: drop the oldest entries so only the newest "limit" remain
				int newUsing = list.length - limit;
				// Removes the entries that are about to be overwritten from the set, so the set
				// matches the array after the shift below.
				for (int i = 0; i < newUsing; i++)
					set.remove(list[i]);
				System.arraycopy(list, newUsing, list, 0, using - newUsing);
				using -= newUsing;
			}
			set.add(item);
		}
		return false;
	}
}
