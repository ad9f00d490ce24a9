/*
 * Implements DebugLogger with empty methods, for callers that want no logging output at all.
 */
package com.ibm.es.crawler.utilities.logging.bridge;

/**
 * A DebugLogger that discards all messages.
 */
public class DummyBridge implements DebugLogger {
  
	public void audit( String message) {
		;
	}

	public void debug( String message) {
		;
	}

	public void trace( String message) {
		;
	}

	public void detail( String message) {
		;
	}

}
