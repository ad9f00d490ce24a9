/*
 * Signals failed peer communication; sendMsg wraps any exception from building the URL, posting
 * the body or reading the reply in one, naming the peer's address and port.
 */
package com.ibm.es.nuvo.network.p2p;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class P2PException extends ExtendedException {
	private static final String copyright = "Confidential source materials. (c) Copyright Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = -8427871171979348243L;

	public P2PException(Message messageIn) {
		super(messageIn);
	}

	public P2PException(Message messageIn, Throwable cause) {
		super(messageIn, cause);
	}

	public P2PException(String messageStr) {
		super(messageStr);
	}

	public P2PException(Throwable cause) {
		super(cause);
	}

	/**
	 * sendMsg uses this form, so the original exception stays reachable as the cause.
	 */
	public P2PException(String messageStr, Throwable cause) {
		super(messageStr, cause);
	}
}
