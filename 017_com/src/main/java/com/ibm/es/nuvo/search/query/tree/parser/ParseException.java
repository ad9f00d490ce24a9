/*
 * Defines the parser's exception type. Every constructor hands its arguments unchanged to
 * QueryNodeParseException, so messages, causes and expected-token details are all handled there.
 */
package com.ibm.es.nuvo.search.query.tree.parser;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="Nm", justification="It's ok")
public class ParseException extends QueryNodeParseException {
	
	public ParseException(Message message, Throwable cause) {
		super(message, cause);
	}
	
	public ParseException(Message message) {
		super(message);
	}
	
	public ParseException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Relies on the implicit call to the superclass no-argument constructor.
	 */
	public ParseException() {
		
	}
	
	public ParseException(Token currentToken,
			int[][] expectedTokenSequences,
			String[] tokenImages) {
		super(currentToken, expectedTokenSequences, tokenImages);	
	}
	
}
