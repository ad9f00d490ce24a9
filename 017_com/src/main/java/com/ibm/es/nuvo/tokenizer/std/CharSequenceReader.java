/*
 * Exposes a CharSequence as a Reader: each read copies characters starting at pos into the
 * caller's array and moves pos forward until the sequence runs out.
 */
package com.ibm.es.nuvo.tokenizer.std;

import java.io.IOException;
import java.io.Reader;

/*
 * This is a Reader on top of a CharSequence.
 */
public class CharSequenceReader extends Reader {
	private static final String copyright = "Confidential Source Materials \u00a9 Copyright Example Corp. All Rights Reserved.";
	private CharSequence sequence;
	private int pos;

	public CharSequenceReader(CharSequence sequence) {
		this.sequence = sequence;
		pos = 0;
	}

	/**
	 * Copies min(len, remaining) characters and returns that count, e.g. 4 of 10 remaining when
	 * len is 4, or 3 when only 3 remain; returns -1 once pos reaches the end.
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		int remain = sequence.length() - pos;
		if (remain > 0) {
			len = (remain > len) ? len : remain;
			for (int i = 0; i < len; i++) {
				cbuf[off + i] = sequence.charAt(pos + i);
			}
			pos = pos += len;
			return len;
		}
		return -1;
	}

	public void close() throws IOException {
		sequence = null;
		pos = 0;
	}
}
