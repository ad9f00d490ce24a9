package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.InvalidArgumentException;

/**
 * Base64 (RFC 2045 alphabet, with padding, without line breaks) for keys, credentials and
 * serialized objects stored as text.
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * @return the Base64 text of the bytes, on one line.
	 */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Decodes the first <code>length</code> characters; characters outside the alphabet (line
	 * breaks, blanks) are skipped.
	 *
	 * @return the decoded bytes
	 * @throws InvalidArgumentException if the text is no Base64
	 */
	public static byte[] decode(char[] data, int length) throws InvalidArgumentException {
		String text = new String(data, 0, length);
		try {
			return java.util.Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new InvalidArgumentException("base64", text, e);
		}
	}
}
