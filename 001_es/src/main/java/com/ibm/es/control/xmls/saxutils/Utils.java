package com.ibm.es.control.xmls.saxutils;

public class Utils {
	/**
	 * expands out the entity references to their literal value
	 * 
	 * @param value
	 * @return String
	 */
	public static String entityDecode(String value) {
		// Null or empty input returns "", never null.
		if (value != null && value.length() > 0) {
			String result = value;
			result = replaceStringValue(result, "&lt;", '<');
			result = replaceStringValue(result, "&gt;", '>');
			result = replaceStringValue(result, "&apos;", '\'');
			result = replaceStringValue(result, "&quot;", '"');
			// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
			result = replaceStringValue(result, "&amp;", '&');
			return result;
		} else {
			return "";
		}
	}

	/**
	 * translates all reserved xml characters to their entity references
	 * escaped using the &amp; value.
	 * 
	 * @param value
	 * @return String
	 */
	public static String entityEncode(String value) {
		if (value != null && value.length() > 0) {
			String result = value;
			// & is escaped first so the entities added afterwards are not escaped again. For
			// example, "a<b" becomes "a&lt;b".
			result = replaceValue(result, '&', "&amp;");
			result = replaceValue(result, '<', "&lt;");
			result = replaceValue(result, '>', "&gt;");
			result = replaceValue(result, '\'', "&apos;");
			result = replaceValue(result, '"', "&quot;");
			return result;
		} else {
			return "";
		}
	}

	public static String replaceValue(String value, char ch, String repl) {
		int start = 0;
		int found = 0;
		StringBuffer sb = new StringBuffer();
	
		// Replaces every occurrence. start never reaches -1, so the loop only ends through the
		// break.
		while (start != -1) {
			found = value.indexOf(ch, start);
			if (found == -1) {
				sb.append(value.substring(start));
				break;
			} else {
				sb.append(value.substring(start, found));
				sb.append(repl);
				start = found + 1;
			}
		}
	
		return sb.toString();
	}

	public static String replaceStringValue(String value, String target, char replacement) {
		int start = 0;
		int found = 0;
		StringBuffer sb = new StringBuffer();
		while (start != -1) {
			found = value.indexOf(target, start);
			if (found == -1) {
				sb.append(value.substring(start));
				break;
			} else {
				sb.append(value.substring(start, found));
				sb.append(replacement);
				// Scanning resumes after the match, so replaced text is never rescanned.
				start = found + target.length();
			}
		}

		return sb.toString();
	}
}
