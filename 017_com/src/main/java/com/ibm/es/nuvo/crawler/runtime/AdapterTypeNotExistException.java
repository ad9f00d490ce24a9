package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;

/** No adapter of the named type can be made (no such type, or its class can't be loaded). */
public class AdapterTypeNotExistException extends AdapterException {

	private static final long serialVersionUID = 1L;

	public AdapterTypeNotExistException(String typeName, Throwable cause) {
		super("Adapter type does not exist: " + typeName, cause);
	}
}
