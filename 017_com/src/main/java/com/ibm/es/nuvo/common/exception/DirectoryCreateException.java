package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a directory cannot be created; it names the path.
 */
public class DirectoryCreateException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "G0105E.DIRECTORY_CREATE_FAILED";

	public DirectoryCreateException(String path) {
		super(new Message(MESSAGE_KEY, path));
	}

	public DirectoryCreateException(String path, Throwable cause) {
		super(new Message(MESSAGE_KEY, path), cause);
	}
}
