package com.ibm.es.oss;

import java.io.FileNotFoundException;

/**
 * IO exception carrying an error message.
 */
public class IOException extends BaseException {

	/**
	 * Creates a new instance of IOException.
	 * @param od_ originator id
	 * @param msg_id_ message id
	 */
	public IOException(int od_, int msg_id_) {
		super(od_, msg_id_);
	}

	/**
	 * Creates a new instance of IOException wrapping a java.io.IOException.
	 * @param od_ originator id
	 * @param throw_ wrapped exception
	 */
	public IOException(int od_, java.io.IOException throw_) {
		super(od_, 251658419);
		getErrorMessage().addArgument(BaseException.throwableStackTrace(throw_));
	}

	/**
	 * Creates a new instance of IOException wrapping a FileNotFoundException.
	 * @param od_ originator id
	 * @param throw_ wrapped exception
	 */
	public IOException(int od_, FileNotFoundException throw_) {
		this(od_, 251658419);
		getErrorMessage().addArgument(BaseException.throwableStackTrace(throw_));
	}
}
