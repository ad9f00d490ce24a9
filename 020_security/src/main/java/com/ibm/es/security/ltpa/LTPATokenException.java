/*
 * Checked exception for token failures, built from either a message or a wrapped cause.
 */
package com.ibm.es.security.ltpa;

public class LTPATokenException extends Exception {

	private static final long serialVersionUID = -4705467554373688156L;

	public LTPATokenException(String msg) {
		super(msg);
	}

	public LTPATokenException(Throwable cause) {
		super(cause);
	}

}
