package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * An exception indicating that a collection is still being deleted when the
 * request was made to create a new one with that name.
 */
public class CollectionDeletePendingException extends ExtendedException {

	/*
	 * Serialization UID.
	 */
	private static final long serialVersionUID = -3524832741803936686L;
	
	/**
	 * @see com.ibm.es.nuvo.common.ExtendedException#ExtendedException(com.ibm.es.nuvo.common.Message, java.lang.Throwable)
	 */
	public CollectionDeletePendingException(Message msg, Throwable nested) {
		// Every constructor only delegates to ExtendedException. This type adds no state, so
		// callers can tell it apart by its class alone, for example to refuse reusing a collection
		// name while its delete is pending.
		super(msg, nested);
	}

	/**
	 * @see com.ibm.es.nuvo.common.ExtendedException#ExtendedException(com.ibm.es.nuvo.common.Message)
	 */
	public CollectionDeletePendingException(Message msg) {
		super(msg);
	}
	
	/**
	 * @see com.ibm.es.nuvo.common.ExtendedException#ExtendedException(java.lang.String, java.lang.Throwable)
	 */
	public CollectionDeletePendingException(String detail, Throwable nested) {
		super(detail, nested);
	}
	
	/**
	 * @see com.ibm.es.nuvo.common.ExtendedException#ExtendedException(java.lang.String)
	 */
	public CollectionDeletePendingException(String detail) {
		super(detail);
	}
	
	/**
	 * @see com.ibm.es.nuvo.common.ExtendedException#ExtendedException(java.lang.Throwable)
	 */
	public CollectionDeletePendingException(Throwable nested) {
		super(nested);
	}


}
