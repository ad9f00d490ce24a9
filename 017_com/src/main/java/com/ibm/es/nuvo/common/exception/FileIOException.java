package com.ibm.es.nuvo.common.exception;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when reading or writing a file fails; it names the path.
 */
public class FileIOException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "G0323E.FILE_IO_ERROR";

	public FileIOException(String path) {
		super(new Message(MESSAGE_KEY, path));
	}

	public FileIOException(String path, Throwable cause) {
		super(new Message(MESSAGE_KEY, path), cause);
	}
}
