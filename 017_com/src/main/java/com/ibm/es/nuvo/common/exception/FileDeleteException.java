package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a file cannot be deleted; it names the path.
 */
public class FileDeleteException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "G0119E.FILE_DELETE_ERROR";

	public FileDeleteException(String path) {
		super(new Message(MESSAGE_KEY, path));
	}

	public FileDeleteException(String path, Throwable cause) {
		super(new Message(MESSAGE_KEY, path), cause);
	}
}
