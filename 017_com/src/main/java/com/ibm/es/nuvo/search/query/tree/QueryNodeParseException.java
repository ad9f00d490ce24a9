package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.parser.Token;

/**
 * A query that can't be parsed or that the processors reject; carries the offending part of the
 * query (or the list of messages) when the thrower gives one.
 */
public class QueryNodeParseException extends QueryNodeException {

	private static final long serialVersionUID = 1L;

	private Object query;

	public QueryNodeParseException() {
	}

	public QueryNodeParseException(Message message) {
		super(message);
	}

	public QueryNodeParseException(Message message, Object query) {
		super(message);
		this.query = query;
	}

	public QueryNodeParseException(Throwable cause) {
		super(cause);
	}

	public QueryNodeParseException(Message message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The parser's form: the token that was met where none of the expected token sequences (given
	 * as indexes into tokenImages) could start. The message names the token met, what was expected,
	 * and the line and column of the token.
	 */
	public QueryNodeParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImages) {
		super(new Message("Q0012E.INVALID_SYNTAX_DETAILED", found(currentToken, tokenImages),
				expected(expectedTokenSequences, tokenImages),
				currentToken.next != null ? currentToken.next.beginLine : currentToken.beginLine,
				currentToken.next != null ? currentToken.next.beginColumn : currentToken.beginColumn));
		this.query = found(currentToken, tokenImages);
	}

	/** The token met: its text, or the image of its kind (<EOF>) when it has none. */
	public static String found(Token currentToken, String[] images) {
		Token t = currentToken.next != null ? currentToken.next : currentToken;
		return t.image == null || t.image.length() == 0 ? images[t.kind] : t.image;
	}

	/** The expected token sequences, each as its token images, parted by " | ". */
	public static String expected(int[][] sequences, String[] images) {
		StringBuilder sb = new StringBuilder();
		for (int[] sequence : sequences) {
			if (sb.length() > 0) {
				sb.append(" | ");
			}
			for (int i = 0; i < sequence.length; i++) {
				sb.append(i == 0 ? "" : " ").append(images[sequence[i]]);
			}
		}
		return sb.toString();
	}

	/** The offending part of the query, or what the thrower handed in. */
	public Object getQuery() {
		return query;
	}
}
