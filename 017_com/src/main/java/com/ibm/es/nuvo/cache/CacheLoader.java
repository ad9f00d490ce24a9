package com.ibm.es.nuvo.cache;

/**
 * Loads the object of a key that an {@link ObjectCache} does not hold yet.
 *
 * @param <K> the key type
 * @param <V> the object type
 */
public interface CacheLoader<K, V> {

	V load(K key) throws CacheException;
}
