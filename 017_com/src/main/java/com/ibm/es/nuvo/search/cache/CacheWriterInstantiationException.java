/*
 * Checked exception raised when a cache writer cannot be opened or created; CacheWriter wraps
 * directory and index writer failures in it.
 */
package com.ibm.es.nuvo.search.cache;

public class CacheWriterInstantiationException extends Exception {
	
	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";	
	
	/**
	 * A fixed serial version keeps serialized instances compatible while the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = 4416444449706176605L;

	public CacheWriterInstantiationException(String message) {
		super(message);
	}
	
	public CacheWriterInstantiationException(String message, Throwable t) {
		super(message, t);
	}
	
	public CacheWriterInstantiationException(Throwable t) {
		super(t);
	}
}
