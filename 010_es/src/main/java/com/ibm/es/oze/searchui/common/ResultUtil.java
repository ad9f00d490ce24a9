/*
 * Prepares result text for HTML display by inserting "<wbr />" break hints into long words, and
 * joins category labels by taxonomy. insertWbr finds words of more than 30 non-space characters
 * outside tags and hands each one to insertWbrTag. insertWbrTag cuts the word into 5-character
 * chunks without splitting entities.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.siapi.search.ResultCategory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultUtil {
	public static final String WBRTAG = "<wbr />";

	/**
	 * A null string returns null with the flag false. The flag is true only if at least one long
	 * word was broken.
	 */
	public static InsertWbrResult insertWbr(String str) {
		if (str == null) {
			return new InsertWbrResult(str, false);
		} else {
			int len = str.length();
			StringBuilder sb = new StringBuilder(2 * len);
			int startOffset = 0;
			boolean isInserted = false;
			final int limitLength = 30;
			// matches either a markup tag or a run of non-space characters longer than limitLength
			String longWord = "<[^>]*>|[^<>\\s]{" + (limitLength + 1) + ",}";
			// The tag alternative comes first, so a whole tag is consumed and its attribute text
			// is never split. A word of exactly 30 characters does not match.
			Pattern pattern = Pattern.compile(longWord);
			Matcher matcher = pattern.matcher(str);
			while (matcher.find()) {
				int matchStart = matcher.start();
				int matchEnd = matcher.end();
				sb.append(str.substring(startOffset, matchStart));
				// Moves startOffset to matchStart, after the text before the match has been
				// copied.
				startOffset += matchStart - startOffset;
				if (str.charAt(matchStart) == '<') {
					sb.append(str.substring(matchStart, matchEnd));
					startOffset += matchEnd - matchStart;
				} else {
					String word = str.substring(matchStart, matchEnd);
					String inserted = insertWbrTag(word);
					isInserted = true;
					sb.append(inserted);
					startOffset += matchEnd - matchStart;
				}
			}
			// Copies any text after the last match, or the whole string when nothing matched.
			if (startOffset < len) {
				sb.append(str.substring(startOffset, len));
			}
			return new InsertWbrResult(sb.toString(), isInserted);
		}
	}

	/**
	 * Inserts "<wbr />" after every 5 characters, but never inside &amp;, &lt;, &gt; or &quot;. No
	 * tag follows the final chunk, e.g. "abcdefghijkl" gives "abcde<wbr />fghij<wbr />kl".
	 */
	public static String insertWbrTag(String span) {
		final int MAX_LEN = 5;
		int len = span.length();
		StringBuilder sb = new StringBuilder(2 * span.length());
		int startOffset = 0;
		int endOffset = 0;

		Pattern pattern = Pattern.compile("&amp;|&lt;|&gt;|&quot;");
		Matcher matcher = pattern.matcher(span);
		int patternStart = -1;
		int patternEnd = -1;

		// True when an entity ended inside the last chunk. endOffset is then kept, and the tag is
		// held back until the next entity has been checked against the same boundary.
		boolean inSkip = false;

		while (startOffset < len) {
			// looking for next pattern
			if (startOffset >= patternEnd) {
				// When no entities remain, both bounds become len, so the checks below treat the
				// next entity as past the end and a tag is always written.
				if (matcher.find()) {
					patternStart = matcher.start();
					patternEnd = matcher.end();
				} else {
					patternEnd = len;
					patternStart = len;
				}
			}

			if (!inSkip) {
				endOffset = startOffset + MAX_LEN;
			}
			// The final chunk of 5 or fewer characters gets no tag: for "abcdefghij", the second
			// endOffset is 10, which is not below 10, so "fghij" is copied bare.
			if (endOffset < len) {
				sb.append(span.substring(startOffset, endOffset));
				startOffset += endOffset - startOffset;
				// When the boundary falls inside an entity, the rest of the entity is copied
				// before the tag, e.g. "abcd&amp;" gives "abcd&amp;<wbr />".
				if (patternStart < endOffset && endOffset <= patternEnd) {
					sb.append(span.substring(endOffset, patternEnd));
					startOffset += patternEnd - endOffset;
					sb.append(WBRTAG);
					inSkip = false;
				} else if (endOffset <= patternStart) {
					sb.append(WBRTAG);
					inSkip = false;
				} else {
					// The entity ended before the boundary. On the next pass startOffset equals
					// endOffset, so only an empty substring is copied before the following entity
					// is tested.
					inSkip = true;
				}
			} else {
				sb.append(span.substring(startOffset, len));
				startOffset += len - startOffset;
			}
		}

		return sb.toString();
	}

	/**
	 * Joins, with ", ", the labels of the categories whose taxonomy ID equals type. For example,
	 * IDs [a, b, a] with type "a" give the first and third labels. A null or empty array gives "".
	 */
	public static String buildCategoriesString(
			ResultCategory[] resultCategories, String type) {
		if ((resultCategories == null) || (resultCategories.length == 0)) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer();
			int count = 0;
			for (int i = 0; i < resultCategories.length; i++) {
				String categoryType = resultCategories[i].getTaxonomyID();
				if (categoryType.equals(type)) {
					if (count != 0) {
						sb.append(", ");
					}
					sb.append(resultCategories[i].getInfo().getLabel());
					count++;
				}
			}
			return sb.toString();
		}
	}
}
