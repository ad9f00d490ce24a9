package com.ibm.es.nuvo.util.archive.tar;

import java.io.IOException;

class TarParser {

	private static final String COPYRIGHT = 
	        "Example Confidential OCO Source Materials Program Number: 5724-V36 " + 
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise divested " +
	        "of its trade secrets, irrespective of what has been deposited with " +
	        "the U.S. Copyright Office.";

	/** Ignored src padding character. */
	private static final byte PADDING_BLANK = (byte) ('\040'); /* Blank. */
	private static final byte PADDING_0 = (byte) ('\060'); /* Character 0. */

	/**
	 * Parse a NUL-terminated string field of a TAR header, using the given
	 * character encoding or the platform default when it is null.
	 * 
	 * @param buf
	 *            The TAR header buffer for the entry.
	 * @param start
	 *            Offset of the field in the buffer.
	 * @param len
	 *            Length of the field.
	 * @param encoding
	 *            Name of the character encoding to be used for interpreting the
	 *            header bytes
	 * @return <code>StringBuffer</code> The field value.
	 * @exception IOException
	 *                If a parse fail.
	 */

	static final StringBuffer parseString(byte[] buf, int start, int len,
	        String encoding) throws IOException {

		int end = start + len;
		int ptr = start;

		while (buf[ptr] != 0 && ptr < end) {
			++ptr;
		}

		if (encoding == null) {
			return new StringBuffer(new String(buf, start, ptr - start));
		}

		return new StringBuffer(new String(buf, start, ptr - start, encoding));
	}

	static final long parseOctal(byte[] buf, int start, int len) {

		long out = 0;
		int end = start + len;
		boolean first = true;

		for (int offset = start; offset < end; offset++) {
			// Skip until first octal digit is seen
			if (first && (buf[offset] == TarParser.PADDING_BLANK || buf[offset] == TarParser.PADDING_0)) {
				continue;
			}
			first = false;

			if (buf[offset] == 0 || buf[offset] == (byte) '\040') {
				break;
			}

			out = (out << 3) + (buf[offset] - '0');
		}
		return out;
	}
}
