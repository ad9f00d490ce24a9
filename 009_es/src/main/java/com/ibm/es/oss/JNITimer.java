/*
 * Declares timer operations: start, stop, reset, init and reading elapsed times.
 */
package com.ibm.es.oss;

/**
 * Timer interface.
 */
public interface JNITimer {

	void start();

	void stop();

	double getAccumulatedTime();

	double getDiffTime();

	void reset();

	void init();
}
