package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

/**
 * Thrown when a constructor does not accept the run-time configuration of a collection.
 */
public class ConstructorConfigurationException extends ConstructorException {

	private static final long serialVersionUID = 1L;

	public ConstructorConfigurationException() {
		super();
	}

	public ConstructorConfigurationException(IMessage message) {
		super(message);
	}

	public ConstructorConfigurationException(IMessage message, Throwable cause) {
		super(message, cause);
	}
}
