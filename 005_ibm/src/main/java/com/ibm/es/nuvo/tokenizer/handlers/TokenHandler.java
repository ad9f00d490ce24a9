package com.ibm.es.nuvo.tokenizer.handlers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.ilel.tokenizer.TokenizerHandler;

/**
 * Handler to receive generated tokens.
 */
public interface TokenHandler extends TokenizerHandler {
	/**
	 * Token was generated (was not in original document).
	 */
	int GENERATED = 0x00000001;
	
	/**
	 * Adds a token.
	 * @param token the token 
	 * @param begin the start of the token, in characters, relative to beginning of the <b>original document</b>.
	 * @param end the end of the token, in characters, relative to the beginning of the <b>original document</b>.
	 * @param flags a combination of flag bits
	 */
	void addToken(TToken token, int begin, int end, int flags);
}
