/*
 * Classifies a run of characters into a kind in one pass over them, and relates kinds through
 * parent codes. valueOf notes whether it saw letters, digits and other characters, the case of the
 * letters, and whether all letters share one Unicode script, then picks the most specific kind.
 * isSubType climbs parent codes up to the root, whose parent code is its own code.
 */
package com.ibm.dltj.token;

/**
 * Kinds of tokens by their characters, in a hierarchy (each has a parent, the root is
 * {@link #WordLikeToken}). Each kind has a code, an index for tables, and the name of the UIMA
 * token annotation subtype it is annotated as.
 */
public enum TokenType {
	/**
	 * Here the code equals the parent code, which marks the root and ends the climb in isSubType.
	 */
	WordLikeToken(0, 0, "uima.tt.TokenAnnotation"),
	Alphabetic(1, 0, "com.ibm.dlt.uimatypes.AlphabeticToken"),
	UppercaseAlphabetic(2, 1, "com.ibm.dlt.uimatypes.UppercaseAlphabeticToken"),
	LowercaseAlphabetic(3, 1, "com.ibm.dlt.uimatypes.LowercaseAlphabeticToken"),
	TitlecaseAlphabetic(4, 1, "com.ibm.dlt.uimatypes.TitlecaseAlphabeticToken"),
	Numeric(5, 0, "com.ibm.dlt.uimatypes.NumericToken"),
	Punctuation(6, 0, "com.ibm.dlt.uimatypes.PunctuationToken"),
	Han(7, 0, "com.ibm.dlt.uimatypes.HanToken"),
	Hiragana(8, 0, "com.ibm.dlt.uimatypes.HiraganaToken"),
	Katakana(9, 0, "com.ibm.dlt.uimatypes.KatakanaToken"),
	Hangul(10, 0, "com.ibm.dlt.uimatypes.HangulToken");

	private final int regexCode;
	private final int parentRegexCode;
	private final String typeName;

	TokenType(int regexCode, int parentRegexCode, String typeName) {
		this.regexCode = regexCode;
		this.parentRegexCode = parentRegexCode;
		this.typeName = typeName;
	}

	public int getRegexCode() {
		return regexCode;
	}

	public int getParentRegexCode() {
		return parentRegexCode;
	}

	public String getTokenTypeName() {
		return typeName;
	}

	/** Whether this kind is other or lies below it. */
	public boolean isSubType(TokenType other) {
		TokenType t = this;
		while (true) {
			if (t == other)
				return true;
			if (t.regexCode == t.parentRegexCode)
				return false;
			// Uses the parent code as an index into values(), so each kind's code must equal its
			// position in declaration order; e.g. UppercaseAlphabetic (2) climbs to values()[1],
			// Alphabetic, then to values()[0], WordLikeToken.
			t = values()[t.parentRegexCode];
		}
	}

	/** The kind of the characters [begin, end). */
	public static TokenType valueOf(char[] chars, int begin, int end) {
		// Copies the range into a new string, so the indexes passed on are shifted to start at 0.
		return valueOf(new String(chars, begin, end - begin), 0, end - begin);
	}

	public static TokenType valueOf(CharSequence s, int begin, int end) {
		boolean letter = false, digit = false, other = false, upper = false, lower = false, firstUpper = false;
		Character.UnicodeScript script = null;
		boolean oneScript = true;
		for (int i = begin; i < end; i++) {
			char c = s.charAt(i);
			if (Character.isLetter(c)) {
				letter = true;
				Character.UnicodeScript sc = Character.UnicodeScript.of(c);
				if (script == null)
					script = sc;
				else if (sc != script)
					oneScript = false;
				if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
					upper = true;
					if (i == begin)
						firstUpper = true;
				} else if (Character.isLowerCase(c))
					lower = true;
			} else if (Character.isDigit(c))
				digit = true;
			else
				other = true;
		}
		// Only runs made entirely of letters from one script get a script or case kind; e.g.
		// "abc1" falls through to WordLikeToken.
		if (letter && oneScript && !digit && !other) {
			switch (script) {
			case HAN:
				return Han;
			case HIRAGANA:
				return Hiragana;
			case KATAKANA:
				return Katakana;
			case HANGUL:
				return Hangul;
			default:
				if (upper && !lower)
					return UppercaseAlphabetic;
				if (lower && !upper)
					return LowercaseAlphabetic;
				// Titlecase needs an upper or titlecase first letter, some lowercase letter, and
				// no uppercase after the first: "Hello" is TitlecaseAlphabetic, while "HeLLo" is
				// Alphabetic.
				if (firstUpper && lower && upperOnlyFirst(s, begin, end))
					return TitlecaseAlphabetic;
				return Alphabetic;
			}
		}
		if (digit && !letter && !other)
			return Numeric;
		if (!letter && !digit && other)
			return Punctuation;
		// Mixed runs end here, and so does an empty range, which sets no flag.
		return WordLikeToken;
	}

	private static boolean upperOnlyFirst(CharSequence s, int begin, int end) {
		for (int i = begin + 1; i < end; i++)
			if (Character.isUpperCase(s.charAt(i)))
				return false;
		return true;
	}
}
