package com.ibm.dltj;

/**
 * Checked exception of the dictionary and lexical analysis library.
 */
public class DLTException extends Exception {

	private static final long serialVersionUID = 1L;

	public DLTException(String message) {
		super(message);
	}

	public DLTException(String message, Throwable cause) {
		super(message, cause);
	}
}
