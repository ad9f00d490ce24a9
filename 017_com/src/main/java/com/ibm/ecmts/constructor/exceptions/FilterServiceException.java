package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

/**
 * Thrown when the filter service cannot extract the text of a document.
 */
public class FilterServiceException extends ConstructorException {

	private static final long serialVersionUID = 1L;

	public FilterServiceException() {
		super();
	}

	public FilterServiceException(IMessage message) {
		super(message);
	}

	public FilterServiceException(IMessage message, Throwable cause) {
		super(message, cause);
	}
}
