package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.search.query.tree.util.UnescapedCharSequence;

import java.util.EnumSet;
import java.util.List;

/**
 * Wraps a token iterator. A wildcard token that mixes escaped and unescaped characters is split
 * into single-character tokens. start < 0 means the whole token is being reported.
 */
public class UnescapedCharSequenceIterator implements TokenIterator {
	private static final String COPYRIGHT = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	private TokenIterator it;
	private UnescapedCharSequence unescaped;
	private int start;
	private int end;
	private EnumSet<TokenProperty> tokenProperties;

	UnescapedCharSequenceIterator(TokenIterator it, UnescapedCharSequence unescaped) {
		this.it = it;
		this.unescaped = unescaped;
		start = -1;
	}

	
	public void addLemmas(List<CharSequence> lemmas) {
		it.addLemmas(lemmas);
	}

	
	public CharSequence getOriginal() {
		// In split mode the original is the one character of the unescaped text at offset start.
		return start < 0 ? it.getOriginal() : unescaped.subSequence(start, start + 1);
	}

	public EnumSet<TokenProperty> getTokenProperties() {
		if (start < 0) {
			return tokenProperties;
		}

		/*
		 * the subtoken is a single character, it only counts as a wildcard
		 * if it was not escaped.
		 */
		if (unescaped.wasEscaped(start)) {
			// The set is reused for every character of a token, so the flag has to be recomputed
			// on each call.
			tokenProperties.remove(TokenProperty.HAS_WILDCARD);
		} else {
			tokenProperties.add(TokenProperty.HAS_WILDCARD);
		}

		return tokenProperties;
	}

	
	public TokenType getTokenType() {
		return it.getTokenType();
	}

	
	public int getBegin() {
		return start < 0 ? it.getBegin() : start;
	}

	
	public int getEnd() {
		return start < 0 ? it.getEnd() : start + 1;
	}

	
	public boolean next() {
		// A wildcarded token that mixes escaped and unescaped
		// characters is exploded into single-character
		// subtokens.

		// While there are sub-tokens to return do so
		if (start >= 0) {
			// Example: token [3,6) yields [3,4), [4,5) and [5,6). Then start resets and the next
			// wrapped token is read.
			start++;
			if (start < end) {
				return true;
			}

			start = -1;
		}

		// get a new token
		boolean result = it.next();
		if (result) {
			this.tokenProperties = it.getTokenProperties();

			// The token has a wildcard, check if the characters were escaped
			if (it.getTokenProperties().contains(TokenProperty.HAS_WILDCARD)) {
				boolean hasNoEscape = true;
				boolean hasNoUnescape = true;

				/*
				 * Scan the unescaped text of the current token for escaped
				 * and non-escaped characters.
				 */
				for (int c = it.getBegin(); c < it.getEnd(); c++) {
					if (unescaped.wasEscaped(c)) {
						hasNoEscape = false;
					} else {
						hasNoUnescape = false;
					}
				}

				// A token with no escaped characters matches neither branch and keeps its wildcard
				// flag as a whole token. An empty token counts as fully escaped.
				if (hasNoUnescape) {
					/*
					 * every character of the token was escaped, return the
					 * complete token, removing the wildcard flag
					 */
					tokenProperties.remove(TokenProperty.HAS_WILDCARD);
				} else if (!hasNoEscape) {
					/*
					 * The token contains both escaped and non-escaped
					 * characters, return the token individual characters
					 */
					start = it.getBegin();
					end = it.getEnd();
				}
			}
		}

		return result;
	}
}
