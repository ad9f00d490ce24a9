package com.ibm.es.nuvo.search.query.tree.util;

/**
 * The text of a query term with its escape backslashes removed, remembering for each character
 * whether it was escaped (so an escaped \* is no wildcard).
 */
public final class UnescapedCharSequence implements CharSequence {

	private final char[] chars;

	private final boolean[] wasEscaped;

	public UnescapedCharSequence(char[] chars, boolean[] wasEscaped, int offset, int length) {
		this.chars = new char[length];
		this.wasEscaped = new boolean[length];
		System.arraycopy(chars, offset, this.chars, 0, length);
		System.arraycopy(wasEscaped, offset, this.wasEscaped, 0, length);
	}

	public char charAt(int index) {
		return chars[index];
	}

	public int length() {
		return chars.length;
	}

	public CharSequence subSequence(int start, int end) {
		return new UnescapedCharSequence(chars, wasEscaped, start, end - start);
	}

	public boolean wasEscaped(int index) {
		return wasEscaped[index];
	}

	public String toString() {
		return new String(chars);
	}
}
