package com.ibm.es.oze.searchui.common;

/**
 * Base64 of the search application: the encoded document id sent to the page (SearchAction) and the
 * "site" parameter it sends back.
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * Encodes the first len bytes of data.
	 *
	 * @param urlSafe true: the URL and file name alphabet ('-' and '_'), so the value can travel in a URL
	 *            without escaping; false: the standard alphabet
	 */
	public static String encode(byte[] data, int len, boolean urlSafe) {
		byte[] part = len == data.length ? data : java.util.Arrays.copyOf(data, len);
		return (urlSafe ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder()).encodeToString(part);
	}

	/** Decodes the first len characters; either alphabet, with or without padding, line breaks skipped. */
	public static byte[] decode(char[] data, int len) {
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			char c = data[i];
			if (c == '-') {
				sb.append('+');
			} else if (c == '_') {
				sb.append('/');
			} else if (c != '\r' && c != '\n' && c != '=') {
				sb.append(c);
			}
		}
		return java.util.Base64.getDecoder().decode(sb.toString()
				.concat(sb.length() % 4 == 2 ? "==" : sb.length() % 4 == 3 ? "=" : ""));
	}
}
