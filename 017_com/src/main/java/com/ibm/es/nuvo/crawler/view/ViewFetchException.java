/*
 * Failure while fetching view data. It carries either a localizable Message or plain text, with or
 * without a root cause, and each constructor hands its arguments straight to ExtendedException.
 */
package com.ibm.es.nuvo.crawler.view;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class ViewFetchException extends ExtendedException {
	private static final long serialVersionUID = -1L;

	public ViewFetchException(Message msg) {
		super(msg);
	}

	public ViewFetchException(Message msg, Throwable rootCause) {
		super(msg, rootCause);
	}

	public ViewFetchException(String msg) {
		super(msg);
	}

	public ViewFetchException(String msg, Throwable rootCause) {
		super(msg, rootCause);
	}

	public ViewFetchException(Throwable rootCause) {
		super(rootCause);
	}
}
