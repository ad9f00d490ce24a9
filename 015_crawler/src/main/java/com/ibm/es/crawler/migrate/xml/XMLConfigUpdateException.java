/*
 * Checked exception for XML configuration updates, with the usual message and cause constructors.
 */
package com.ibm.es.crawler.migrate.xml;

public class XMLConfigUpdateException extends Exception {

	public XMLConfigUpdateException() {
		super();
	}

	public XMLConfigUpdateException(String message) {
		super(message);
	}

	public XMLConfigUpdateException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMLConfigUpdateException(Throwable cause) {
		super(cause);
	}
}
