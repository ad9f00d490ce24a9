/*
 * Offers a StringBuffer as a Reader, with each read copying up to len characters from pos into the
 * caller's array and returning -1 once the buffer is used up.
 */
package com.ibm.es.nuvo.tokenizer.std;

import java.io.IOException;
import java.io.Reader;

/*
 * This is a Reader on top of a StringBuffer.
 */
public class StringBufferReader extends Reader {
	private static final String copyright = "Confidential Source Materials \u00a9 Copyright Example Corp. All Rights Reserved.";
	private StringBuffer buffer;
	private int pos;

	public StringBufferReader(StringBuffer buffer) {
		this.buffer = buffer;
		pos = 0;
	}

	/**
	 * The buffer's length is read again on every call, so characters appended between reads are
	 * still returned.
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		int remain = buffer.length() - pos;
		if (remain > 0) {
			len = (remain > len) ? len : remain;
			for (int i = 0; i < len; i++) {
				cbuf[off + i] = buffer.charAt(pos + i);
			}
			pos = pos += len;
			return len;
		}
		return -1;
	}

	public void close() throws IOException {
		buffer = null;
		pos = 0;
	}
}
