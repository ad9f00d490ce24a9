/*
 * Contract for token streams: CASIterator positioning, plus original text, lemmas, properties and
 * a type for each token.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

interface TokenIterator extends CASIterator {
	static enum TokenType {
		REGULAR,
		NGRAM,
		PUNCTUATION,
		WHITESPACE
	}

	static enum TokenProperty {
		ALL_UPPER,
		HAS_WILDCARD,
		PURE_SPECIAL,
		ALL_MATH_SYMBOL
	}

	/**
	 * The implementations shown append to the given list rather than replace its contents.
	 */
	void addLemmas(List<CharSequence> lemmas);

	CharSequence getOriginal();

	EnumSet<TokenProperty> getTokenProperties();

	TokenType getTokenType();
}
