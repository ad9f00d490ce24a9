/*
 * Merges two token streams into one, ordered by begin offset and then by end offset. It inserts a
 * whitespace pseudo-token for each gap between the previous token's end and the next token's
 * start. The constructor advances both sources once. Each next() advances the source that supplied
 * the last token and picks the earlier head. When there is a gap, it returns the whitespace token
 * first and holds the real token in stack for the following call.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

class TokenIteratorAggregator implements TokenIterator {
	private static final String copyright = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Carries only a span and the WHITESPACE type; its other accessors throw, so callers must
	 * check the type before asking for text, lemmas or properties.
	 */
	private static class WhitespaceIterator implements TokenIterator {
		private int begin;
		private int end;

		
		public void addLemmas(List<CharSequence> lemmas) {
			// whitespace has no lemmas
			throw new UnsupportedOperationException("Not implemented.");
		}

		
		public CharSequence getOriginal() {
			// whitespace has no original text
			throw new UnsupportedOperationException("Not implemented.");
		}

		
		public EnumSet<TokenProperty> getTokenProperties() {
			// whitespace has no token properties
			throw new UnsupportedOperationException("Not implemented.");
		}

		
		public TokenType getTokenType() {
			return TokenType.WHITESPACE;
		}

		
		public int getBegin() {
			return begin;
		}

		
		public int getEnd() {
			return end;
		}

		
		public boolean next() {
			// This iterator is positioned externally through setLocation
			throw new UnsupportedOperationException("Not implemented.");
		}

		public void setLocation(int begin, int end) {
			this.begin = begin;
			this.end = end;
		}
	}

	/**
	 * Slot 0 holds the first source and slot 1 the second; a null slot means that source is
	 * exhausted.
	 */
	private TokenIterator[] iterators;
	private TokenIterator current;
	/**
	 * Starts at 0, so a first token beginning at 3 is preceded by a whitespace token [0,3).
	 */
	private int previousEnd;
	private TokenIterator stack;
	private WhitespaceIterator whitespace;

	TokenIteratorAggregator(TokenIterator iteratorA, TokenIterator iteratorB) {
		iterators = new TokenIterator[2];

		if (iteratorA.next())
			iterators[0] = iteratorA;
		
		if (iteratorB.next())
			iterators[1] = iteratorB;
		
		whitespace = new WhitespaceIterator();
	}

	
	public boolean next() {
		// If we have a stacked iterator, use it
		if (null != stack) {
			current = stack;
			stack = null;
			previousEnd = current.getEnd();
			return true;
		}

		// Advance the active iterator
		if (null != current && !current.next())
			if (iterators[0] == current)
				iterators[0] = null;
			else
				iterators[1] = null;

		// Select and switch to the active iterator
		if (null != iterators[0] && null != iterators[1]) {
			// A tie on begin goes to the shorter token, and equal spans go to the first source;
			// for example, [2,4) and [2,6) yield [2,4) first.
			int delta = iterators[1].getBegin() - iterators[0].getBegin();
			if (0 == delta)
				delta = iterators[1].getEnd() - iterators[0].getEnd();

			current = iterators[delta >= 0 ? 0 : 1];
		}
		else if (null != iterators[0])
			current = iterators[0];
		else if (null != iterators[1])
			current = iterators[1];
		else
			current = null;

		// Handle whitespace
		if (null != current) {
			// Overlapping or adjacent tokens produce no whitespace token.
			if (previousEnd < current.getBegin()) {
				whitespace.setLocation(previousEnd, current.getBegin());
				previousEnd = current.getEnd();
				stack = current;
				current = whitespace;
			}
			else {
				previousEnd = current.getEnd();
			}
		}

		return null != current;
	}


	public int getBegin() {
		return current.getBegin();
	}


	public int getEnd() {
		return current.getEnd();
	}


	public TokenType getTokenType() {
		return current.getTokenType();
	}


	public CharSequence getOriginal() {
		return current.getOriginal();
	}


	public void addLemmas(List<CharSequence> lemmas) {
		current.addLemmas(lemmas);
	}


	public EnumSet<TokenProperty> getTokenProperties() {
		return current.getTokenProperties();
	}
}
