/*
 * Carries a failed initialization of a constructor plug-in as a ConstructorException, optionally
 * with a message and the underlying cause.
 */
package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

/**
 * Thrown when a constructor plug-in cannot be initialized.
 */
public class ConstructorInitException extends ConstructorException {

	private static final long serialVersionUID = 1L;

	public ConstructorInitException() {
		super();
	}

	public ConstructorInitException(IMessage message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public ConstructorInitException(IMessage message, Throwable cause) {
		super(message, cause);
	}
}
