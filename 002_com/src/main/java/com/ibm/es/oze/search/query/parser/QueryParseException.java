package com.ibm.es.oze.search.query.parser;

import org.apache.lucene.messages.Message;

/**
 * This exception is thrown when something goes wrong during query parsing.
 *
 */
@SuppressWarnings("javadoc")
public class QueryParseException extends ParseException {
	
	private static final long	serialVersionUID	= 1L;

	private Message message;
	
	public QueryParseException(Message message) {
		// Message must be non-null; the exception text is its localized rendering.
		super(message.getLocalizedMessage());
		this.message = message;
	}
	
	/**
	 * Returns the Message itself so callers can render it in another locale.
	 */
	public Message getMessageObject() {
		return message;
	}
	
}
