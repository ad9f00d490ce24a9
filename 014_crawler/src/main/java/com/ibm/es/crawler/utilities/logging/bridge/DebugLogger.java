package com.ibm.es.crawler.utilities.logging.bridge;

/**
 * Common interface for the logging bridges.
 */
public interface DebugLogger {
  
	/**
	 * Implementations map these four calls onto their own logging levels.
	 */
	public void audit( String message);

	public void debug( String message);

	public void trace( String message);
	
	public void detail( String message);
}
