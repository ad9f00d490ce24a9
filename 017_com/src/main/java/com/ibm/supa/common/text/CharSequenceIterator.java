/*
 * Adapts any CharSequence to the java.text.CharacterIterator protocol with a single cursor ranging
 * from 0 to length inclusive, where the end position yields DONE.
 */
package com.ibm.supa.common.text;

import java.text.CharacterIterator;

public class CharSequenceIterator implements CharacterIterator {

	
	private final CharSequence sequence;
	private int index;
	
	public CharSequenceIterator(CharSequence charSequence) {
		this.sequence = charSequence;
		index = 0;
	}
	
	public char current() {
		// An index equal to length is past the last character, so DONE is returned rather than
		// letting charAt throw.
		if (index == sequence.length()) return CharacterIterator.DONE;
		return sequence.charAt(index);
	}

	public char first() {
		index = getBeginIndex();
		return current();
	}

	public char last() {
		index = getEndIndex();
		// On an empty sequence the index stays 0 and DONE comes back; otherwise it steps to the
		// final character, e.g. length 3 gives index 2.
		if (index != 0) index--;
		return current();
	}

	public int getBeginIndex() {
		return 0;
	}

	public int getEndIndex() {
		return sequence.length();
	}

	public int getIndex() {
		return index;
	}

	public char setIndex(int position) {
		if (position < getBeginIndex() || position > getEndIndex()) throw new IllegalArgumentException("Illegal position (valid range [" + getBeginIndex() + "," + getEndIndex() + "]: " + position);
		index = position;
		return current();
	}

	public char next() {
		// At the end the cursor does not move.
		if (index == getEndIndex()) return CharacterIterator.DONE;
		index++;
		return current();
	}

	public char previous() {
		if (index == getBeginIndex()) return CharacterIterator.DONE;
		index--;
		return current();
	}

	@Override
	public Object clone() {
		CharSequenceIterator result = new CharSequenceIterator(sequence);
		result.index = index;
		return result;
	}

}
