/*
 * CacheException subtype that ObjectCache.put throws when the name is already cached; built from a
 * message, optionally with a cause.
 */
package com.ibm.es.nuvo.cache;

public class ObjectExistsException extends CacheException {
	private static final long serialVersionUID = -3752348427517448453L;
	public ObjectExistsException(String msg) {
        super(msg);
    }
    public ObjectExistsException(String msg, Throwable t) {
        super(msg, t);
    }
}
