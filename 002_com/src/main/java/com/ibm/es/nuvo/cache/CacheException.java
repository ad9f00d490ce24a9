/*
 * Checked exception for the cache package, built from a message string, a cause, or both.
 */
package com.ibm.es.nuvo.cache;

public class CacheException extends Exception {    

	private static final long serialVersionUID = -5907807973199637973L;

	public CacheException(String msg, Throwable t) {
        super(msg, t);
    }
    
    public CacheException(String messageStr) {
        super(messageStr);
    }

    public CacheException(Throwable cause) {
        super(cause);
    }
}
