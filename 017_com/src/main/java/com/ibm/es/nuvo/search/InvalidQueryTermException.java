package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.Message;

import java.util.List;

/** This exception should be thrown when query parsing (from textual representation to internal
    representation) was broken, i.e. when a term in the input string could not be parsed into
    an internal query term. This exception should <em>not</em> be thrown when a word has been
    successfully parsed into a term, but then at a later stage further processing could not
    be done/ or the term is ill-defined.*/
public class InvalidQueryTermException extends MultiMessageException {
	/**
	 * Passes the primary message and the message list unchanged to MultiMessageException, whose
	 * toString shows the primary message.
	 */
	public InvalidQueryTermException(Message primaryMessage, List<Message> messageList) {
		super(primaryMessage, messageList);
	}
}
