package com.ibm.supa.common.text;

/**
 * A lower-cased view of a character sequence: each character is lower-cased when it is read,
 * nothing is copied.
 */
public class LowerCaseWrapper implements CharSequence {

	private final CharSequence sequence;

	public LowerCaseWrapper(CharSequence sequence) {
		this.sequence = sequence;
	}

	public int length() {
		return sequence.length();
	}

	public char charAt(int index) {
		return Character.toLowerCase(sequence.charAt(index));
	}

	public CharSequence subSequence(int start, int end) {
		return new LowerCaseWrapper(sequence.subSequence(start, end));
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(length());
		for (int i = 0; i < length(); i++) {
			sb.append(charAt(i));
		}
		return sb.toString();
	}
}
