/*
 * Checked exception for a line that the updater cannot treat as an entry, built with a message, a
 * cause or both.
 */
package com.ibm.es.crawler.migrate.httpauth;

public class HttpAuthUpdateException extends Exception {
	
	/**
	 * Kept private so that every instance carries a message or a cause.
	 */
	private HttpAuthUpdateException () {}

	public HttpAuthUpdateException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpAuthUpdateException(Throwable cause) {
		super(cause);
	}

	public HttpAuthUpdateException(String message) {
		super(message);
	}
}
