package com.ibm.es.nuvo.crawler.config.id;

/**
 *
 * IDGenerator class is responsible for producing IDs that are used throughout NUVO system.  
 *
 */

public interface IDGenerator {
	/**
	 * Returns a fresh ID on every call; the implementation shown never returns null.
	 */
	public String generateNewID();
}
