package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a file cannot be created; it names the path.
 */
public class FileCreateException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "G0324E.FILE_CREATE_ERROR";

	public FileCreateException(String path) {
		super(new Message(MESSAGE_KEY, path));
	}

	public FileCreateException(String path, Throwable cause) {
		super(new Message(MESSAGE_KEY, path), cause);
	}
}
