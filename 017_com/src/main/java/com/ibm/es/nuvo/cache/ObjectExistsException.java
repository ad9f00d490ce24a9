package com.ibm.es.nuvo.cache;

import com.ibm.es.nuvo.common.Message;

/**
 * 
 * Cache-duplicate object exception type.
 * 
 * 
 */
public class ObjectExistsException extends CacheException {
	/** Constant <code>serialVersionUID</code> */
	private static final long serialVersionUID = -3752348427517448453l;

	/**
	 * Packager.
	 * 
	 * @param msg
	 *            Message to use to describe the error.
	 */
	public ObjectExistsException(Message msg) {
		// ObjectCache.put throws this for a name already in the index. A catch of CacheException
		// also covers it.
		super(msg);
	}

	/**
	 * Packager.
	 * 
	 * @param msg
	 *            Message to use to describe the error.
	 * @param ex
	 *            Inner exception.
	 */
	public ObjectExistsException(Message msg, Throwable ex) {
		super(msg, ex);
	}
}
