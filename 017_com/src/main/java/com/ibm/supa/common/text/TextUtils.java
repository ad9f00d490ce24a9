package com.ibm.supa.common.text;

import java.util.Comparator;

/**
 * Text helpers of the query builders and tokenizers.
 */
public final class TextUtils {

	private TextUtils() {
	}

	/**
	 * Orders character sequences lexicographically, ignoring case (each pair of characters is
	 * compared lower-cased).
	 */
	public static final Comparator<CharSequence> LEX_CASE_INSENSITIVE_ORDER = new Comparator<CharSequence>() {
		public int compare(CharSequence a, CharSequence b) {
			int n = Math.min(a.length(), b.length());
			for (int i = 0; i < n; i++) {
				char ca = Character.toLowerCase(a.charAt(i));
				char cb = Character.toLowerCase(b.charAt(i));
				if (ca != cb) {
					return ca - cb;
				}
			}
			return a.length() - b.length();
		}
	};

	/**
	 * Removes the backslash escapes: a backslash followed by a character stands for that
	 * character ("\\*" for '*', "\\\\" for '\\'); a backslash at the end is kept.
	 */
	public static CharSequence slashUnescape(CharSequence text) {
		StringBuilder sb = null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				if (sb == null) {
					sb = new StringBuilder(text.length());
					sb.append(text, 0, i);
				}
				sb.append(text.charAt(++i));
			} else if (sb != null) {
				sb.append(c);
			}
		}
		return sb == null ? text : sb;
	}

	/**
	 * @return the number of leading characters that the two sequences have in common
	 */
	public static int getMatchLength(CharSequence a, CharSequence b, boolean caseSensitive) {
		int n = Math.min(a.length(), b.length());
		int i = 0;
		for (; i < n; i++) {
			char ca = a.charAt(i);
			char cb = b.charAt(i);
			if (caseSensitive ? ca != cb : Character.toLowerCase(ca) != Character.toLowerCase(cb)) {
				break;
			}
		}
		return i;
	}
}
