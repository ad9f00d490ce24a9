package com.ibm.es.nuvo.tokenizer;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * TokenStream that wraps a list of terms, returning them as tokens
 */
public class ListedTokenStream extends TokenStream {
	private static final String copyright = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	 * Walks the caller's list lazily, so the list must not be structurally changed while this
	 * stream is being consumed.
	 */
	private Iterator<String> terms = null;

	/**
	 * Constructor
	 * @param termList
	 */
	public ListedTokenStream(List<String> termList) {
		// The iterator is taken once and cannot be rewound. Every token gets offsets 0,0 and the
		// default position increment.
		this.terms = termList.iterator();
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.analysis.TokenStream#next()
	 */
	@Override
	public Token next() throws IOException {
		// If no more terms, return null per API.
		if (!this.terms.hasNext()) {
			return null;
		}

		// Create token from next term.  Start position is 0, end is unknown.
		Token token = new Token(this.terms.next(), 0, 0);

		// Return the token.
		return token;
	}
}
