/*
 * Checked exception made empty, with a message, or with a message and the failure it wraps, adding
 * no state of its own.
 */
package com.ibm.dltj.annotate;

/**
 * Failure while annotating through an {@link AnnotateContext}.
 */
public class AnnotateException extends Exception {

	private static final long serialVersionUID = 1L;

	public AnnotateException() {
	}

	public AnnotateException(String message) {
		super(message);
	}

	public AnnotateException(String message, Throwable cause) {
		// Keeping the cause lets callers reach the underlying failure and its stack trace through
		// getCause.
		super(message, cause);
	}
}
