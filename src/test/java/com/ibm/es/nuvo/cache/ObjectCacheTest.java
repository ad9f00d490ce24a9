/*
 * Fills an ObjectCache of size 3, reads two of its entries and adds a fourth, expecting the entry
 * not read since insertion to be evicted.
 */
package com.ibm.es.nuvo.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

/**
 * Eviction in a full ObjectCache.
 */
public class ObjectCacheTest {

	@Test
	public void evictsUnusedEntryAndKeepsRecentlyUsedOne() throws Exception {
		Properties p = new Properties();
		p.setProperty("cache.size", "3");
		ObjectCache<String, String> cache = new ObjectCache<String, String>(p);
		cache.put("a", "A");
		cache.put("b", "B");
		cache.put("c", "C");
		// Reading a and c leaves b least recently used, so putting d into the full cache removes
		// b.
		cache.get("a");
		cache.get("c");
		cache.put("d", "D");
		assertFalse(cache.contains("b"));
		assertTrue(cache.contains("a"));
		assertTrue(cache.contains("c"));
		assertTrue(cache.contains("d"));
	}
}
