package com.ibm.es.oss;

/**
 * Timer states.
 */
interface JNITimerConstants {

	int READY = 0;

	int RUNNING = 1;

	int STOPPED = 2;

	/** names of the states, indexed by state. */
	String []STATE_NAMES = { 
		"READY", "RUNNING", "STOPPED" 
	};
}
