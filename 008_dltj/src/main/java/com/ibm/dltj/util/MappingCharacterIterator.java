/*
 * Wraps another character iterator, passing each movement through to it and handing each returned
 * character through map. DONE is returned unchanged, so end-of-text checks still work. Positions
 * and bounds come straight from the wrapped iterator.
 */
package com.ibm.dltj.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * A character iterator over another one that hands out each character through {@link #map(char)}.
 */
public abstract class MappingCharacterIterator implements CharacterIterator {

	protected CharacterIterator iter;

	protected MappingCharacterIterator() {
		// With no text given it starts over an empty string, so the moving calls return DONE until
		// setIterator supplies text.
		this(new StringCharacterIterator(""));
	}

	protected MappingCharacterIterator(CharacterIterator iter) {
		this.iter = iter;
	}

	/** Iterates over another text. */
	public void setIterator(CharacterIterator iter) {
		this.iter = iter;
	}

	public abstract char map(char in);

	private char mapUnlessDone(char c) {
		return c == DONE ? DONE : map(c);
	}

	public char first() {
		return mapUnlessDone(iter.first());
	}

	public char last() {
		return mapUnlessDone(iter.last());
	}

	public char current() {
		return mapUnlessDone(iter.current());
	}

	public char next() {
		return mapUnlessDone(iter.next());
	}

	public char previous() {
		return mapUnlessDone(iter.previous());
	}

	public char setIndex(int position) {
		return mapUnlessDone(iter.setIndex(position));
	}

	public int getBeginIndex() {
		return iter.getBeginIndex();
	}

	public int getEndIndex() {
		return iter.getEndIndex();
	}

	public int getIndex() {
		return iter.getIndex();
	}

	public Object clone() {
		try {
			MappingCharacterIterator c = (MappingCharacterIterator) super.clone();
			// Clones the wrapped iterator too, so moving the copy does not move the original.
			c.iter = (CharacterIterator) iter.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
