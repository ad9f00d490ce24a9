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
				found(currentToken, tokenImage), expected(expectedTokenSequences, tokenImage) }));
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
		Token t = currentToken.next != null ? currentToken.next : currentToken;
		setErrorToken(t.image);
		setBeginLine(t.beginLine);
		setBeginColumn(t.beginColumn);
	}

	/** The token met: its text, or the image of its kind (&lt;EOF&gt;) when it has none. */
	private static String found(Token currentToken, String[] images) {
		Token t = currentToken.next != null ? currentToken.next : currentToken;
		return t.image == null || t.image.length() == 0 ? images[t.kind] : t.image;
	}

	private static String expected(int[][] sequences, String[] images) {
		StringBuilder sb = new StringBuilder();
		for (int[] sequence : sequences) {
			sb.append(sb.length() > 0 ? " | " : "");
			for (int i = 0; i < sequence.length; i++) {
				sb.append(i == 0 ? "" : " ").append(images[sequence[i]]);
			}
		}
		return sb.toString();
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
