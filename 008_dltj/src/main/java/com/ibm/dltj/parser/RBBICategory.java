package com.ibm.dltj.parser;

/**
 * Word break categories (rule status values of the word break iterator): ranges for
 * non-words (0..99), numbers (100..199), letters (200..299), kana (300..399) and ideographs
 * (400..499).
 */
public final class RBBICategory {

	public static final int NONE = 0;
	public static final int NUMBER = 100;
	public static final int LETTER = 200;
	public static final int KANA = 300;
	public static final int IDEO = 400;

	private RBBICategory() {
	}

	public static boolean isWordLike(int category) {
		return category >= NUMBER && category < 500;
	}

	public static boolean isPunctuation(int category) {
		return category >= NONE && category < NUMBER;
	}

	/** The name of the category's range. */
	public static String toString(int category) {
		if (category < NUMBER)
			return "NONE";
		if (category < LETTER)
			return "NUMBER";
		if (category < KANA)
			return "LETTER";
		if (category < IDEO)
			return "KANA";
		if (category < 500)
			return "IDEO";
		return "UNKNOWN";
	}
}
