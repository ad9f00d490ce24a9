package com.ibm.es.nuvo.util.cache;

/**
 * A bounded map of values that can be computed again, such as the labels of categories.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public abstract class Cache<K, V> {

	/** @return the value of the key, or null if it is not (or no longer) held */
	public abstract V get(K key);

	/** holds the value of the key; the cache may drop another entry for it */
	public abstract void put(K key, V value);

	public abstract int size();

	/**
	 * @return a cache that passes each call to the given one under its own lock, for use from
	 *         several threads
	 */
	public static <K, V> Cache<K, V> synchronizedCache(final Cache<K, V> cache) {
		return new Cache<K, V>() {
			public synchronized V get(K key) {
				return cache.get(key);
			}

			public synchronized void put(K key, V value) {
				cache.put(key, value);
			}

			public synchronized int size() {
				return cache.size();
			}
		};
	}
}
