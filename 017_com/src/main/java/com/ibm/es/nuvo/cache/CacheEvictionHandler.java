package com.ibm.es.nuvo.cache;

/**
 * Told of each object that an {@link ObjectCache} evicts, so that it can be released.
 *
 * @param <V> the object type
 */
public interface CacheEvictionHandler<V> {

	void handle(V object);
}
