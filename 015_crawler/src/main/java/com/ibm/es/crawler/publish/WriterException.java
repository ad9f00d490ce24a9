package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Passes all five values unchanged to PublisherException.
 */
public class WriterException extends PublisherException {

	/**
	 * @param code
	 * @param message
	 * @param type
	 * @param text
	 * @param t
	 */
	public WriterException(
		int code,
		Message message,
		int type,
		String text,
		Throwable t)
	{
		super(code, message, type, text, t);
	}
}
