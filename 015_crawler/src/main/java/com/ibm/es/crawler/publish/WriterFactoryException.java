package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Thrown by WriterFactory when a writer class cannot be loaded or instantiated.
 */
public class WriterFactoryException extends PublisherException {

	/**
	 * @param code
	 * @param message
	 * @param type
	 * @param text
	 * @param e
	 */
	public WriterFactoryException(
		int code,
		Message message,
		int type,
		String text,
		Exception e)
	{
		super(code, message, type, text, e);
	}
}
