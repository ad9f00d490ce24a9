package com.ibm.es.nuvo.util.databuffer;

/**
 * 
 * This interface defines a method that class can implement to get 
 * notifications of close operations performed on the shared resource 
 * before it is disposed.
 * 
 */

public interface ReferenceCountListener {

	/**
	 * Event that a stream was closed.
	 */
	abstract public void closed();
}
