package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Extends WriterException, so code catching WriterException also catches logger failures.
 */
public class WriterLoggerException extends WriterException {
	
	/**
	 * @param code
	 * @param message
	 * @param type
	 * @param text
	 * @param e
	 */
	public WriterLoggerException(
		int code,
		Message message,
		int type,
		String text,
		Exception e)
	{
		super(code, message, type, text, e);
	}

}
