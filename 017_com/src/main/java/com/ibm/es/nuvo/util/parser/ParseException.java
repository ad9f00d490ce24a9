package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Thrown when an XML document cannot be parsed or mapped onto its objects.
 */
public class ParseException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
