package com.ibm.es.nuvo.crawler.config.id;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when a configuration id is registered that the IDRepository already holds.
 */
public class IDExistingException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public IDExistingException(Message message) {
		super(message);
	}
}
