package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a document cannot be put into a collection's document queue.
 */
public class DocumentQueueInsertException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public DocumentQueueInsertException(Message message) {
		super(message);
	}

	public DocumentQueueInsertException(Message message, Throwable cause) {
		super(message, cause);
	}
}
