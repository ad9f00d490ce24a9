package com.ibm.es.nuvo.util.databuffer;

/**
 * 
 * This interface defines methods that class can implement to get notifications
 * of operations performed on the temporary file before it is deleted.
 * 
 */

public interface ReferenceCountFileInputStreamListener {
	
	/**
	 * Event that an associated file input stream completed its processing.
	 * 
	 */
	abstract public void fileClosed();
}
