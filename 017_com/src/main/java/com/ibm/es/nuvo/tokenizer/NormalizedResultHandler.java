package com.ibm.es.nuvo.tokenizer;

/**
 * Receives the type-2 normalized tokens of a text from
 * {@link AbstractTokenizer#process(NormalizedResultHandler, CharSequence, String, String)};
 * a null token ends the text.
 */
public interface NormalizedResultHandler {

	void addToken(TToken token);
}
