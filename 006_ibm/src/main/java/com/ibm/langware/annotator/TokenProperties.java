/*
 * Accumulates property bits for a token. initFromCharArray only ORs bits in, so reset must run
 * between tokens. The setters and has-methods then adjust or test single bits, and getInt hands
 * over the whole set.
 */
package com.ibm.langware.annotator;

/**
 * The character properties of a token as a bit set (the tokenProperties feature of token
 * annotations).
 */
public class TokenProperties {

	public static final int UPPERCASE = 0x01;
	public static final int LOWERCASE = 0x02;
	public static final int TITLECASE = 0x04;
	public static final int NUMERIC = 0x08;
	public static final int SPECIAL = 0x10;
	public static final int NGRAM = 0x20;

	private int bits;

	public void reset() {
		bits = 0;
	}

	/** Sets the properties of the len characters of chars from begin. */
	public void initFromCharArray(char[] chars, int begin, int len) {
		for (int i = begin; i < begin + len; i++) {
			char c = chars[i];
			if (Character.isUpperCase(c)) {
				bits |= UPPERCASE;
				// Titlecase is raised only by an uppercase first character.
				if (i == begin)
					bits |= TITLECASE;
			} else if (Character.isLowerCase(c))
				bits |= LOWERCASE;
			else if (Character.isDigit(c))
				bits |= NUMERIC;
			else if (!Character.isLetter(c))
				bits |= SPECIAL;
		}
		// An uppercase token with no lowercase letter counts as all caps rather than titlecase.
		// "ABC" ends with UPPERCASE only, while "Abc" keeps UPPERCASE, LOWERCASE and TITLECASE.
		if ((bits & UPPERCASE) != 0 && (bits & LOWERCASE) == 0)
			bits &= ~TITLECASE;
	}

	public void setSpecial(boolean on) {
		set(SPECIAL, on);
	}

	public void setNgram(boolean on) {
		set(NGRAM, on);
	}

	public void setNumeric(boolean on) {
		set(NUMERIC, on);
	}

	private void set(int bit, boolean on) {
		bits = on ? bits | bit : bits & ~bit;
	}

	public int getInt() {
		return bits;
	}

	public boolean hasSpecial() {
		return (bits & SPECIAL) != 0;
	}

	public boolean hasNgram() {
		return (bits & NGRAM) != 0;
	}

	public boolean hasNumeric() {
		return (bits & NUMERIC) != 0;
	}
}
