package com.ibm.es.nuvo.preparation;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a document cannot be prepared (parsed, converted) for indexing.
 */
public class PreparationException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public PreparationException(Message message) {
		super(message);
	}

	public PreparationException(Message message, Throwable cause) {
		super(message, cause);
	}

	public PreparationException(String key) {
		super(new Message(key));
	}
}
