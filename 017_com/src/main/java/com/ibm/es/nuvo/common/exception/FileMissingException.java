package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a file that must exist does not; it names the path.
 */
public class FileMissingException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "G0035E.FILE_NOT_EXIST";

	public FileMissingException(String path) {
		super(new Message(MESSAGE_KEY, path));
	}

	public FileMissingException(String path, Throwable cause) {
		super(new Message(MESSAGE_KEY, path), cause);
	}
}
