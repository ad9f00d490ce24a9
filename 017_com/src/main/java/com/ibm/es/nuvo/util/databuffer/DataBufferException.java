package com.ibm.es.nuvo.util.databuffer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when the data of a data buffer cannot be read back.
 */
public class DataBufferException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public DataBufferException(Message message, Throwable cause) {
		super(message, cause);
	}
}
