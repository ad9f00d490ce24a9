package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when data is to be changed where the state (a collection or case that takes no
 * updates, a system shutting down) does not allow it; the message says why.
 */
public class UpdateNotAllowedException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public UpdateNotAllowedException(Message message) {
		super(message);
	}

	public UpdateNotAllowedException(Message message, Throwable cause) {
		super(message, cause);
	}
}
