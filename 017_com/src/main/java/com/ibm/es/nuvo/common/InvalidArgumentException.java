package com.ibm.es.nuvo.common;

/**
 * Thrown when an argument has a value that the code cannot take; it names the argument and the
 * value given.
 */
public class InvalidArgumentException extends ExtendedException {

	private static final long serialVersionUID = -4671188093474617227L;

	public static final String MESSAGE_KEY = "G0009E.ARGUMENT_INVALID_VALUE";

	public InvalidArgumentException(String message) {
		super(message);
	}

	public InvalidArgumentException(Message message) {
		super(message);
	}

	public InvalidArgumentException(String name, String value) {
		super(new Message(MESSAGE_KEY, name, value));
	}

	public InvalidArgumentException(String name, String value, Throwable cause) {
		super(new Message(MESSAGE_KEY, name, value), cause);
	}
}
