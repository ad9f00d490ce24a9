package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a document arrives while the indexer is shutting down.
 */
public class ShutdownPendingException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public ShutdownPendingException(Message message) {
		super(message);
	}

	public ShutdownPendingException(Message message, Throwable cause) {
		super(message, cause);
	}
}
