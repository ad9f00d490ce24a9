package com.ibm.ecmts.constructor.exceptions;

import com.ibm.ecmts.common.IMessage;

import java.lang.reflect.Method;

/**
 * An exception thrown by the IndexAgent to indicate a problem during a
 * callback onto a Constructor
 * 
 */
public class ConstructorException extends Exception {

	/**
	 * Default serial ID
	 */
	private static final long serialVersionUID = -6055340529133502807L;
	/**
	 * Looked up once when the class loads. If the lookup fails it stays null, and setCause then
	 * only records the cause in _cause.
	 */
	static private Method initCauseMethod = initMethod("initCause",
			new Class[] { Throwable.class });

	/**
	 * getCause returns this field, so the cause is reported even when initCause could not be
	 * called.
	 */
	private Throwable _cause = null;

	/**
	 * The message of this exception
	 */
	protected IMessage message = null;

	public ConstructorException() {
		super();
		message = null;
	}

	/**
	 * Sets the message of the exception
	 * 
	 * @param message
	 *            The message of this exception
	 */
	public ConstructorException(IMessage message) {
		// Leaves Throwable's own message null. getMessage returns this IMessage's formatted text
		// instead.
		this.message = message;
	}

	/**
	 * Sets the message and the cause of the exception
	 * 
	 * @param message
	 *            The message of this exception
	 * @param cause
	 *            The cause of this exception
	 */
	public ConstructorException(IMessage message, Throwable cause) {
		this.message = message;
		setCause(cause);
	}

	/**
	 * Gets the formatted message for this exception
	 * 
	 * @return The formatted message for this exception
	 */
	public IMessage getFormattedMessage() {
		return this.message;
	}

	/**
	 * Gets the human-readable message that explains what this exception means.
	 * 
	 * @return The human-readable message.
	 */
	@Override
	public String getMessage() {
		String msg = null;
		if (this.message != null) {
			msg = this.message.getFormattedText();
		} else {
			// None of these constructors passes a string to super, so this fallback returns null.
			msg = super.getMessage();
		}
		return msg;
	}

	/**
	 * Finds the root cause for the exceptions, all the way through the exception
	 * chain.
	 * 
	 * @param e
	 *            The exception whose root cause is to be found.
	 * @return The root cause. If this exception has no cause, it is the
	 *         exception itself.
	 */
	public static Throwable getRootCause(Exception e) {
		Throwable rootCause = e;
		try {
			// Relies on the cause chain ending. A chain that loops back to an earlier exception
			// would never leave the loop.
			while (rootCause != null && rootCause.getCause() != null) {
				rootCause = rootCause.getCause();
			}
		} catch (Exception x) {

		}
		return rootCause;
	}

	/**
	 * Sets the cause of the exception, if the running environment allows it.
	 * 
	 * @param cause
	 *            The cause of this exception.
	 */
	public void setCause(Throwable cause) {
		_cause = cause;
		try {
			if (initCauseMethod != null) {
				// initCause throws if a cause is already set. invoke wraps that throw and it is
				// swallowed here, so a second setCause still updates _cause and getCause.
				initCauseMethod.invoke(this, new Object[] { cause });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Gets the cause of the exception that was set with setCause.
	 * 
	 * @return The cause.
	 */
	@Override
	public Throwable getCause() {
		return _cause;
	}

	private static Method initMethod(String name, Class[] parameterTypes) {
		Method m = null;
		try {
			m = Exception.class.getMethod(name, parameterTypes);
		} catch (Exception e) {
		}
		return m;
	}

}
