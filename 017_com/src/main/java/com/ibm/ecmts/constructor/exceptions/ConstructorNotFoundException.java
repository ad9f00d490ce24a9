package com.ibm.ecmts.constructor.exceptions;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a configuration names a constructor that the repository does not hold.
 */
public class ConstructorNotFoundException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public ConstructorNotFoundException(Message message) {
		super(message);
	}
}
