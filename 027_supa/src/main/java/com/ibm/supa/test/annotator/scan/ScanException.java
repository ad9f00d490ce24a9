package com.ibm.supa.test.annotator.scan;

import com.ibm.supa.annotator.exception.SUPAException;

/**
 * Wrapping all the stuff from the Scanner package
 */
public class ScanException extends SUPAException {
	private static final long serialVersionUID = -7622778140931368612L;

	/**
	 * Constructor
	 * 
	 * @param msg
	 * @param ex
	 */
	public ScanException(String msg, Throwable ex) {
		// Keeps the cause so callers can report the underlying error.
		super(msg, ex);
	}

}
