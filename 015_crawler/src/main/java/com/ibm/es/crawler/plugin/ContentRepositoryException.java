/*
 * Checked exception for content repository failures; its protected constructors let only this
 * package or subclasses create it, and CrawlerPluginContent rewraps it unchecked.
 */
package com.ibm.es.crawler.plugin;

public class ContentRepositoryException extends Exception {

	protected ContentRepositoryException() {
		super();
	}

	protected ContentRepositoryException(String message) {
		super(message);
	}

	protected ContentRepositoryException(String message, Throwable cause) {
		super(message, cause);
	}

	protected ContentRepositoryException(Throwable cause) {
		super(cause);
	}

}
