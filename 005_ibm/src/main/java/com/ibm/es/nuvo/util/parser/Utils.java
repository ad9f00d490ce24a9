package com.ibm.es.nuvo.util.parser;

public class Utils {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * Translates the entities &amp;lt;, &amp;gt;, &amp;quot; and &amp;amp;
	 * back to their characters. Returns an empty string for null or empty
	 * input.
	 */
	public static String entityDecode(String str) {
		if (str != null && str.length() > 0) {
			String s = str;
			// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
			s = replaceStringValue(s, "&lt;", '<');
			s = replaceStringValue(s, "&gt;", '>');
			s = replaceStringValue(s, "&quot;", '"');
			s = replaceStringValue(s, "&amp;", '&');
			return s;
		} else {
			return "";
		}
	}

	/**
	 * Translates the characters &amp;, &lt;, &gt; and " to their entity
	 * representation. Returns an empty string for null or empty input.
	 */
	public static String entityEncode(String str) {
		if (str != null && str.length() > 0) {
			String s = str;
			// & is encoded first so the ampersands of the entities added afterwards are not
			// encoded again. For example, "<" becomes "&lt;", not "&amp;lt;".
			s = replaceValue(s, '&', "&amp;");
			s = replaceValue(s, '<', "&lt;");
			s = replaceValue(s, '>', "&gt;");
			s = replaceValue(s, '"', "&quot;");
			return s;
		} else {
			return "";
		}

	}

	/**
	 * Replaces every occurrence of ch1 with ch2. For example, ("a<b<", '<', "&lt;") gives
	 * "a&lt;b&lt;". An empty source returns an empty string.
	 */
	public static String replaceValue(String sourceStr, char ch1, String ch2) {
		StringBuffer sb = new StringBuffer();
		int j = 0;
		do {
			if (j == -1)
				break;
			int i = sourceStr.indexOf(ch1, j);
			if (i == -1) {
				sb.append(sourceStr.substring(j));
				break;
			}
			sb.append(sourceStr.substring(j, i));
			sb.append(ch2);
			j = i + 1;
		} while (true);
		return sb.toString();
	}

	public static String replaceStringValue(String sourceStr, String str,
			char ch2) {
		StringBuffer sb = new StringBuffer();
		int j = 0;
		do {
			if (j == -1)
				break;
			int i = sourceStr.indexOf(str, j);
			if (i == -1) {
				sb.append(sourceStr.substring(j));
				break;
			}
			sb.append(sourceStr.substring(j, i));
			sb.append(ch2);
			// Scanning resumes after the match, so inserted text is never rescanned. For example,
			// replacing "&amp;" with '&' in "&amp;amp;" gives "&amp;".
			j = i + str.length();
		} while (true);
		return sb.toString();
	}
}
