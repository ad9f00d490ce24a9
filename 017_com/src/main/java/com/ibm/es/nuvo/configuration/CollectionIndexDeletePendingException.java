package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when trying to create new index components when the delete of the
 * existing index data is still pending.
 */
public class CollectionIndexDeletePendingException extends ConfigurationManagerException {

	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 485821165392275283L;

	/**
	 * @param message
	 * @param cause
	 */
	public CollectionIndexDeletePendingException(Message message, Throwable cause) {
		// A ConfigurationManagerException subclass, so handlers for that type also catch it;
		// constructors only delegate.
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public CollectionIndexDeletePendingException(Message message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public CollectionIndexDeletePendingException(Throwable cause) {
		super(cause);
	}

}
