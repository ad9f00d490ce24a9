/*
 * Checked exception for the annotators, built from a message, a cause or both, passed straight to
 * Exception.
 */
package com.ibm.supa.annotator.exception;

/**
 * An exception.
 * 
 */
public class SUPAException extends Exception {

	private static final long serialVersionUID = 1L;

	public SUPAException(Throwable e) {
		super(e);
	}

	public SUPAException(String msg) {
		super(msg);
	}

	public SUPAException(String msg, Throwable e) {
		super(msg, e);
	}
}
