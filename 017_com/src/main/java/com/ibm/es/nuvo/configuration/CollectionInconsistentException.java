package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * An exception representing that the configuration objects are inconsistent
 * for this collection and we need to stop servicing requests.
 */
public class CollectionInconsistentException extends ExtendedException {
	private static final long serialVersionUID = 5480815186824261681L;

	public CollectionInconsistentException(String collectionId, String missingPart, Throwable nested) {
		// The collection id and the missing part fill the message arguments, in that order.
		super(new Message("G0196E.INCOMPLETE_COLLECTION_DETECTED",collectionId,missingPart),nested);
	}

	public CollectionInconsistentException(String collectionId, String missingPart) {
		super(new Message("G0196E.INCOMPLETE_COLLECTION_DETECTED",collectionId,missingPart));
	}
	
}
