package com.ibm.es.takmi;

/**
 * This class represents a fatal condition in system.
 */
public class InternalMilneException extends Exception {


	/**
	 * Constructs a new {@link InternalMilneException} object.
	 */
	public InternalMilneException() {
		// Message and cause both stay null.
		super();
	}


	/**
	 * Constructs a new {@link InternalMilneException} object
	 * which holds an inner throwable object.
	 * 
	 * @param t	an inner throwable object.
	 */
	public InternalMilneException(final Throwable t) {
		// With only a cause, the message becomes the cause's toString(), or stays null when the
		// cause is null.
		super(t);
	}


	/**
	 * Constructs a new {@link InternalMilneException} object
	 * with its message.
	 * 
	 * @param msg	an exception message.
	 */
	public InternalMilneException(final String msg) {
		// The cause stays unset here, so initCause may still be called once later.
		super(msg);
	}


	/**
	 * Constructs a new {@link InternalMilneException} object
	 * with its message and inner throwable object.
	 * 
	 * @param msg	an exception message.
	 * @param t		an inner throwable object.
	 */
	public InternalMilneException(final String msg, final Throwable t) {
		super(msg, t);
	}


}
