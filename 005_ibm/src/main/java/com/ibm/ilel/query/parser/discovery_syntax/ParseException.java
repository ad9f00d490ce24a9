package com.ibm.ilel.query.parser.discovery_syntax;

import org.apache.lucene.messages.Message;
import org.apache.lucene.messages.MessageImpl;
import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.messages.QueryParserMessages;

/**
 * A query that does not follow the discovery syntax: the token met where none of the expected
 * token sequences (indexes into the token images) could start.
 */
public class ParseException extends QueryNodeParseException {

	private static final long serialVersionUID = 1L;

	private Token currentToken;

	private int[][] expectedTokenSequences;

	private String[] tokenImage;

	public ParseException(Message message) {
		super(message);
	}

	public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
		super(new MessageImpl(QueryParserMessages.INVALID_SYNTAX_CANNOT_PARSE, new Object[] {
				com.ibm.es.nuvo.search.query.tree.QueryNodeParseException.found(currentToken, tokenImage),
				com.ibm.es.nuvo.search.query.tree.QueryNodeParseException.expected(expectedTokenSequences, tokenImage) }));
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
		com.ibm.es.nuvo.search.query.tree.parser.Token t = currentToken.next != null ? currentToken.next : currentToken;
		setErrorToken(t.image);
		setBeginLine(t.beginLine);
		setBeginColumn(t.beginColumn);
	}

	/** The last token taken; its next is the one that could not be parsed. */
	public Token getCurrentToken() {
		return currentToken;
	}

	public int[][] getExpectedTokenSequences() {
		return expectedTokenSequences;
	}

	public String[] getTokenImage() {
		return tokenImage;
	}
}
