/*
 * Builds JSON-style text by string concatenation, with no parser or library. Each field helper
 * emits "name":value and appends a comma unless end is true, so callers chain fields and pass true
 * for the last one. Names and values pass through normalize, which escapes quotes, backslashes and
 * slashes, turns newlines into "<br />" and tabs into spaces, and drops carriage returns.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.es.oze.searchui.query.ESCollection;

public class JsonBuilder {

	public static String buildSuccessJson() {
		return "{success:true}";
	}

	/**
	 * Each element is an object with a quoted label and value and a bare boolean selected. Commas
	 * go between elements only, so an empty array gives "[]".
	 */
	public static String buildESCollectionArray(ESCollection[] collections) {
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < collections.length; i++) {
			ESCollection collection = collections[i];
			sb.append("{");
			sb.append(buildJsonField("label", collection.getLabel(), false, true));
			sb.append(buildJsonField("value", collection.getID(), false, true));
			sb.append(buildBooleanJsonField("selected", collection.isSelected(), true));
			sb.append("}");
			if (i < collections.length - 1) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Wraps already-built fields in braces and adds a trailing comma unless this object is the
	 * last one.
	 */
	public static String buildJsonObject(String content, boolean end) {
		StringBuffer sb = new StringBuffer("{").append(content).append("}");
		if (!end)
			sb.append(",");
		return sb.toString();
	}

	public static String buildJsonField(String field, String value, boolean end) {
		return buildJsonField(field, value, end, true);
	}

	public static String buildNumberJsonField(String field, int value, boolean end) {
		return buildJsonField(field, Integer.toString(value), end, false);
	}

	public static String buildLongNumberJsonField(String field, long value, boolean end) {
		return buildJsonField(field, Long.toString(value), end, false);
	}

	public static String buildBooleanJsonField(String field, boolean value, boolean end) {
		return buildJsonField(field, Boolean.toString(value), end, false);
	}

	/**
	 * quote is false on the number and boolean paths so the value is written bare. For example,
	 * ("n", "3", false, false) gives "n":3, and a null value normalizes to empty, giving "" when
	 * quoted or nothing after the colon when bare.
	 */
	public static String buildJsonField(String field, String value, boolean end, boolean quote) {
		StringBuffer sb = new StringBuffer("");
		if (quote) {
			sb.append("\"" + normalize(field) + "\"").append(":\"").append(normalize(value)).append("\"");
		} else {
			sb.append("\"" + normalize(field) + "\"").append(":").append(normalize(value)).append("");
		}
		if (!end) {
			sb.append(",");
		}
		return sb.toString();
	}

	/**
	 * Takes the quoted path, so the number comes out as a string: ("f", 5, true) gives "f":"5",
	 * unlike buildNumberJsonField.
	 */
	public static String buildJsonField(String field, int value, boolean end) {
		return buildJsonField(field, String.valueOf(value), end);
	}

	/**
	 * Null gives an empty string. For example, a"b followed by a newline becomes a\"b<br />.
	 */
	public static String normalize(String s) {
		StringBuffer sb = new StringBuffer();
		if (s != null) {
			int len = s.length();
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				switch (c) {
				case '\n':
					sb.append("<br />");
					break;
				case '\r': // dropped
					break;
				case '\t':
					sb.append(" ");
					break;
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '/':
					sb.append("\\/");
					break;
				default:
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Same as normalize, then each apostrophe becomes "&apos;".
	 */
	public static String normalizeForHTML(String s) {
		String result = normalize(s);
		result = result.replaceAll("'", "&apos;");
		return result;
	}

}
