/*
 * Passes each token from the tokenizer on to as many as two handlers taken from one handler
 * object. Every token goes to the Nuvo-side handler, but only text tokens (original, lemma, both,
 * punctuation) go to the ILEL-side handler. The constructor fills each role by an instanceof test,
 * and a role the object lacks stays null and is skipped.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.ilel.tokenizer.TokenizerHandler;

/**
 * This is a simple delegator from the tokenizer to the Nuvo and ILEL token handlers.
 *
 */
public class TokenHandlerAdapter implements TokenHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private TokenHandler nuvoHandler;
	private com.ibm.ilel.tokenizer.handlers.TokenHandler ilelHandler;
	
	public TokenHandlerAdapter(TokenizerHandler handler) {
		nuvoHandler = (handler instanceof TokenHandler) ? (TokenHandler) handler : null;
		ilelHandler = (handler instanceof com.ibm.ilel.tokenizer.handlers.TokenHandler) ? (com.ibm.ilel.tokenizer.handlers.TokenHandler) handler : null;
	}
	
	@Override
	public void addToken(TToken token, int begin, int end, int flags) {
		if (nuvoHandler != null) {
			nuvoHandler.addToken(token, begin, end, flags);
		}
		// Sentence, whitespace, delimiter, header, n-gram, generic and sub-analysis tokens stop
		// here, so the ILEL side receives only tokens carrying text.
		if (ilelHandler != null) {	// Only token of text data
			if (token.getType() == TToken.Type.ORIGINAL 
					|| token.getType() == TToken.Type.LEMMA
					|| token.getType() == TToken.Type.BOTH 
					|| token.getType() == TToken.Type.PUNCTUATION)
				ilelHandler.addToken(token, begin, end, flags);
		}
	}
}
