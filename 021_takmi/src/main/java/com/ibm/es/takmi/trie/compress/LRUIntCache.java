/*
 * Caches up to a fixed number of int-keyed values and evicts the least recently used one when
 * full. Each entry sits both in an IntMap for lookup by key and in a doubly linked list running
 * from mostRecent to leastRecent. put and get move the touched entry to the head by unlinking it
 * with removeEntry and then relinking it with addEntry, in that order. put, get, size and toString
 * are synchronized on the cache.
 */
package com.ibm.es.takmi.trie.compress;

public class LRUIntCache<V> {
	
	private static class Entry<V> {
		Entry<V> prev;
		Entry<V> next;
		int key;
		V value;
		public Entry(int key, V value) {
			this.key = key;
			this.value = value;
			this.prev = null;
			this.next = null;
		}
	}
	
	/**
	 * The per-entry estimate is 16 bytes for the key and three references, plus valueSize, plus 12
	 * more; IntMap then scales it by the live count, and 16 is added for this object's own fields.
	 */
	public int getMemoryUsage(int valueSize){
		// int(4) + ref(4) + ref(4) + ref(4)
		int entrySize = 4 + 4 + 4 + 4; 
		entrySize += valueSize;
		entrySize += 4 + 4 + 4;
		
		// IntMap#getMemoryUsage
		int size = map.getMemoryUsage(entrySize);
		
		int mem = 4*4; // reference variables
		size += mem;
		
		return size;
	}
	
	private IntMap<Entry<V>> map;
	private Entry<V> mostRecent;
	private Entry<V> leastRecent;
	private int size;
	private int maxSize;
	
	public LRUIntCache(int size) {
		this.map = new IntMap<Entry<V>>(size);
		this.mostRecent = null;
		this.leastRecent = null;
		this.maxSize = size;
		this.size = 0;
	}
	
	/**
	 * Pushes the entry onto the head; on an empty list it also becomes the tail. prev is cleared
	 * in both cases because a relinked entry may still hold an old neighbour.
	 */
	private void addEntry(Entry<V> entry) {
		if (mostRecent == null) {
			mostRecent = entry;
			leastRecent = entry;
			entry.next = null;
		} else {
			entry.next = mostRecent;
			mostRecent.prev = entry;
			mostRecent = entry;
		}
		entry.prev = null;
	}
	
	/**
	 * Unlinks the entry and moves the head or tail pointer if the entry sat at an end; the entry's
	 * own links are left for addEntry to overwrite.
	 */
	private void removeEntry(Entry<V> entry) {
		if (entry.prev != null) {
			entry.prev.next = entry.next;
		}
		if (entry.next != null) {
			entry.next.prev = entry.prev;
		}
		if (mostRecent == entry) {
			mostRecent = entry.next;
		}
		if (leastRecent == entry) {
			leastRecent = entry.prev;
		}
	}
	
	public synchronized int size() {
		return size;
	}
	
	public synchronized void put(int key, V value) {
		Entry<V> entry = map.get(key);
		if (entry != null) {
			entry.value = value;
			removeEntry(entry);
			addEntry(entry);
			return;
		}
		// Evicts the tail from both the map and the list before inserting, so size stays at most
		// maxSize; with maxSize 5, the sixth distinct key drops the oldest untouched one.
		if (size >= maxSize) {
			map.remove(leastRecent.key);
			removeEntry(leastRecent);
			size--;
		}
		entry = new Entry<V>(key, value);
		map.put(key, entry);
		addEntry(entry);
		size++;
	}
	public synchronized V get(int key) {
		Entry<V> entry = map.get(key);
		if (entry==null) {
			return null;
		}
		removeEntry(entry);
		addEntry(entry);
		return entry.value;
	}
	
	public synchronized String toString() {
		StringBuilder b = new StringBuilder();
		Entry<V> e = mostRecent;
		while (true) {
			if (e==null) {
				break;
			}
			
			b.append(e.key).append("=").append(e.value);
			if (e.next!=null)
				b.append(",");
			e = e.next;
		}
		return b.toString();
	}
	
	/**
	 * Demo: on each step, puts i and touches i-2, then prints the keys from most to least recent.
	 */
	public static void main(String[] args) {
		LRUIntCache<String> map = new LRUIntCache<String>(5);
		for (int i = 0; i < 10; i++) {
			String key = Integer.toString(i);
			map.put(i, key);
			map.get(i - 2);
			System.out.println(map);
		}
	}

	/**
	 * Reads the value without moving the entry in the recency order and without synchronizing.
	 */
	public V peek(int id){
		return this.map.get(id).value;
	}
}
