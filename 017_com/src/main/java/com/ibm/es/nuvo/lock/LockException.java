/*
 * Defines an exception type for the lock package, whose constructors each pass a text message, a
 * Message object, a cause, or a message paired with a cause straight to ExtendedException.
 */
package com.ibm.es.nuvo.lock;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class LockException extends ExtendedException {

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -7984511268382210673L;
	private static final String copyright = "\u00a9 Copyright Example Company. All Rights Reserved.";

	public LockException( String msg, Throwable cause ) {
		super( msg, cause );
	}

	public LockException(String msg) {
		super(msg);		
	}

	public LockException(Message messageIn, Throwable cause) {
		super( messageIn, cause );
	}

	public LockException(Message messageIn) {
		super( messageIn );
	}

	public LockException(Throwable cause) {
		super( cause );
	}	
}
