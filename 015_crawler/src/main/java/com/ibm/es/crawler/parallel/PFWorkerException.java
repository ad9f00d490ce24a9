/*
 * Carries a failure from a PFWorker's job or cleanup; PFThread stores it for getError and wraps a
 * worker's runtime exceptions in one, and each constructor forwards to FetchOperationException.
 */
package com.ibm.es.crawler.parallel;

import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.utilities.logging.Message;

public class PFWorkerException extends FetchOperationException {

	private static final long serialVersionUID = 2888991923831669801L;

	public PFWorkerException(Message message, boolean retryable, boolean abort) {
		super(message, retryable, abort);
	}

	public PFWorkerException(Message message, boolean retryable) {
		super(message, retryable);
	}
	
	public PFWorkerException(Message message, Throwable t) {
		super(message, t);
	}

	public PFWorkerException(Message message) {
		super(message);
	}

}
