package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

/**
 * Thrown when the filter service does not support the encoding of a document.
 */
public class UnsupportedFilterEncodingException extends ConstructorException {

	private static final long serialVersionUID = 1L;

	public UnsupportedFilterEncodingException() {
		super();
	}

	public UnsupportedFilterEncodingException(IMessage message) {
		super(message);
	}

	public UnsupportedFilterEncodingException(IMessage message, Throwable cause) {
		super(message, cause);
	}
}
