/*
 * Exception attached to the error document that the lock watchdog queues in place of an expired
 * streamed document; both constructors pass the message, and the cause when given, straight to
 * ExtendedException.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class DocumentExpirationException extends ExtendedException {

	private static final String copyright = 
		"IBM Confidential OCO Source Materials 5724-R21 \u00C2\u00A9 Copyright IBM Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 4104904906638023922L;

	public DocumentExpirationException(Message message, Throwable cause) {
		super(message, cause);
	}

	public DocumentExpirationException(Message message) {
		super(message);
	}
}
