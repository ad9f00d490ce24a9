/*
 * Exception that carries a Message, with or without an underlying cause; both constructors pass
 * their arguments straight to ExtendedException and add no state of their own.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class ExpirationWatchDogException extends ExtendedException {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Examplesoft Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Fixed serialization version, so serialized instances stay compatible only while this value
     * is unchanged.
     */
    private static final long serialVersionUID = -7564308532676946361L;
    
    

	public ExpirationWatchDogException(Message message, Throwable cause) {
		super(message, cause);
	}

	public ExpirationWatchDogException(Message message) {
		super(message);
	}
}
