package com.ibm.es.nuvo.tokenizer;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * A token stream that returns a single token whose position increment
 * carries a number
 */
public class SingleNumberTokenStream extends TokenStream {
	private static final String copyright = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	 * The number is carried in the position increment, not the term; offsets are 0,0.
	 */
	private Token onlyToken = null;

	/**
	 * Constructor.
	 *
	 * @param value term of the only token
	 * @param pos position increment of the only token
	 */
	public SingleNumberTokenStream(String value, int pos) {
		this.onlyToken = new Token(value, 0, 0);
		this.onlyToken.setPositionIncrement(pos);
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.analysis.TokenStream#next()
	 */
	@Override
	public Token next() throws IOException {
		// One-shot: the second and later calls return null, and the stream cannot be rewound.
		Token value = this.onlyToken;
		// Set the only token to null so that the next call returns null.
		this.onlyToken = null;
		return value;
	}
}
