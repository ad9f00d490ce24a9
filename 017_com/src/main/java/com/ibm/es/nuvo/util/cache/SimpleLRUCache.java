package com.ibm.es.nuvo.util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most a given number of entries that drops the least recently used one. It is
 * not synchronized: see {@link Cache#synchronizedCache(Cache)}.
 */
public class SimpleLRUCache<K, V> extends Cache<K, V> {

	private final LinkedHashMap<K, V> map;

	public SimpleLRUCache(final int cacheSize) {
		map = new LinkedHashMap<K, V>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > cacheSize;
			}
		};
	}

	public V get(K key) {
		return map.get(key);
	}

	public void put(K key, V value) {
		map.put(key, value);
	}

	public int size() {
		return map.size();
	}
}
