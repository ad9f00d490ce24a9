/*
 * Syntax error of QueryParser, built either from a plain message or from the token where parsing
 * stopped along with the token kinds expected there.
 */
package com.ibm.es.oze.search.query.parser;

import com.ibm.ilel.query.parser.discovery_syntax.Token;

import org.apache.lucene.messages.MessageImpl;
import org.apache.lucene.queryParser.core.messages.QueryParserMessages;

/**
 * A query that does not follow the SIAPI query syntax of {@link QueryParser}.
 */
@SuppressWarnings("javadoc")
public class ParseException extends com.ibm.ilel.query.parser.discovery_syntax.ParseException {

	private static final long serialVersionUID = 1L;

	/**
	 * The text becomes the argument of Lucene's INVALID_SYNTAX query parser message.
	 */
	public ParseException(String message) {
		super(new MessageImpl(QueryParserMessages.INVALID_SYNTAX, new Object[] { message }));
	}

	public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
		super(currentToken, expectedTokenSequences, tokenImage);
	}
}
