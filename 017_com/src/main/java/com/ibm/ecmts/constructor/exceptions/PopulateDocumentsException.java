package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

/**
 * Thrown when a constructor cannot populate the documents of a batch.
 */
public class PopulateDocumentsException extends ConstructorException {

	private static final long serialVersionUID = 1L;

	public PopulateDocumentsException() {
		super();
	}

	public PopulateDocumentsException(IMessage message) {
		super(message);
	}

	public PopulateDocumentsException(IMessage message, Throwable cause) {
		super(message, cause);
	}
}
