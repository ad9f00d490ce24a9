package com.ibm.es.crawler.utilities;

/**
 * Util class for hash.
 * 
 *  
 */
public class Hash {

	 /**
	  * Shorthand for TreviHash.hashCode64.
	  */
	 public final static long hash64(String token) {
		return TreviHash.hashCode64(token);
	}
}
