package com.ibm.es.nuvo.markup.search;

/**
 * Thrown when a markup document reporter is asked for a value that its state does not hold.
 */
public class ReporterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReporterException(String message) {
		super(message);
	}
}
