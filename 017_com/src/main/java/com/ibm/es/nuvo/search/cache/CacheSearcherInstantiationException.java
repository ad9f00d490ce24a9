/*
 * Checked exception for a cache searcher that could not be created, carrying a message, a cause or
 * both.
 */
package com.ibm.es.nuvo.search.cache;

public class CacheSearcherInstantiationException extends Exception {
	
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
	private static final long serialVersionUID = 2181610648686532173L;

	public CacheSearcherInstantiationException(String message) {
		super(message);
	}
	
	public CacheSearcherInstantiationException(String message, Throwable t) {
		super(message, t);		
	}
	
	public CacheSearcherInstantiationException(Throwable t) {
		super(t);
	}
}
