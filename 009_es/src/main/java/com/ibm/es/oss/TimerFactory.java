package com.ibm.es.oss;

/**
 * Factory that provides Timer object to perform
 * time measurements.
 * Returned Timer is a NativeTimer object, or a
 * JavaSystemTimer object if creating the NativeTimer fails.
 */

public abstract class TimerFactory {

	/**
	 * Creates an object of a NativeTimer/JavaSystemTimer class.
	 */
	public static JNITimer newTimer()
	{
		JNITimer timer;

		try
		{ 
            // Any Throwable thrown while creating a NativeTimer, errors as well as exceptions,
            // selects the Java fallback.
            timer = new NativeTimer();
		}
		catch(Throwable e) {
	        timer = new JavaSystemTimer();
		}

		return timer;

	}
}
