package com.ibm.es.crawler.parallel;

import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Indicate that an unrecoverable fault has occurred within a <code>PFThreadManager</code> interactions. 
 * A display message is associated with this exception.
 * 
 *
 */
public class PFThreadException extends FetchOperationException {
	/**
	 * Serialization id for this exception. It is thrown when a thread name is unknown or a job is
	 * rejected.
	 */
	private static final long serialVersionUID = 757356355571121537L;

	public PFThreadException(Message message, boolean retryable, boolean abort) {
		super(message, retryable, abort);
	}

	public PFThreadException(Message message, boolean retryable) {
		super(message, retryable);
	}

	public PFThreadException(Message message, Throwable t) {
		super(message, t);
	}

	public PFThreadException(Message message) {
		super(message);
	}

}
