package com.ibm.es.nuvo.backup;

/**
 * A long backup or restore step that can be asked to stop early (TaskStatus passes the request on
 * to the streams it has registered).
 */
public interface Interruptible {

	boolean isInterruptRequested();

	/** Sets the request and returns the previous value. */
	boolean setInterruptRequested(boolean interruptRequested);
}
