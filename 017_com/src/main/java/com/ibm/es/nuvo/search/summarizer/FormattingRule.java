/*
 * Defines the base for chained token filters. A subclass reads from the stream given to
 * setInputTokenStream, which stays null until it is set, and must implement the reusable-token
 * next(Token). The no-argument next() always throws, so callers must use next(Token).
 */
package com.ibm.es.nuvo.search.summarizer;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

public abstract class FormattingRule extends TokenStream {

	private static final String COPYRIGHT = 
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";
	
	protected TokenStream input;
	
	public void setInputTokenStream(TokenStream input) {
		this.input = input;
	}
	
	/** Not supported; use next(Token) instead. */
  public final Token next() throws IOException {
  	// Declared final, so no subclass can bring back the no-argument form.
  	throw new UnsupportedOperationException("use next(Token) instead.");
  }
  
  /** Returns the next token in the stream, or null at EOS. */
  @Override
  public abstract Token next(Token inputToken) throws IOException;
}
