package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when the content stream of a queued document cannot be created.
 */
public class DocumentStreamCreateException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public DocumentStreamCreateException(Message message) {
		super(message);
	}

	public DocumentStreamCreateException(Message message, Throwable cause) {
		super(message, cause);
	}
}
