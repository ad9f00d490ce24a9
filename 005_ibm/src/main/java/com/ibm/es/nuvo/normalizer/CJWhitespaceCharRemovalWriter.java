/*
 * Passes text to a wrapped writer, collapsing each whitespace run: a run with two or more newlines
 * becomes "\n\n", a run between two CJ characters is dropped, and any other run becomes one space.
 * The replacement is written only when the next visible character arrives. ignoreSpace, afterCJ
 * and newLineCount carry across write calls, so a run split over calls counts as one, and flush
 * and close emit a pending "\n\n".
 */
package com.ibm.es.nuvo.normalizer;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UScript;

import java.io.IOException;
import java.io.Writer;

public class CJWhitespaceCharRemovalWriter	extends Writer {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	
	private static final char SINGLE_REPLACEMENT = ' ';
	private static final String MULTI_REPLACEMENT = "\n\n";

	private Writer writer;
	private boolean ignoreSpace;

	public CJWhitespaceCharRemovalWriter(Writer out) {
		this.writer = out;
		this.ignoreSpace = false;
	}

	@Override
	public void flush() throws IOException {
		if (newLineCount > 1) {
			writer.append(MULTI_REPLACEMENT);
			newLineCount = 0;
		}
		writer.flush();
	}

	@Override
	public void close() throws IOException {
		ignoreSpace = false;
		if (newLineCount > 1) {
			writer.append(MULTI_REPLACEMENT);
			newLineCount = 0;
		}
		newLineCount = 0;
		writer.close();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		boolean isSpace = false;
		for (int i = off, end = off + len; i < end; i++) {
			int j = i;
			if (ignoreSpace) {
				while (j < end
					&& (isSpace = Character.isWhitespace(cbuf[j]))) {
					if (cbuf[j] == '\n') {
						newLineCount++;
					}
					j++;
				}
				// Examples: "a  b" gives "a b", "你 好" gives "你好", and "a\n\nb" keeps its "\n\n".
				if (!isSpace) {
					if(newLineCount > 1) {
						writer.write(MULTI_REPLACEMENT);
					} else if(!afterCJ || !isCJChar(cbuf[j])) {
						writer.write(SINGLE_REPLACEMENT);
					}
					newLineCount = 0;
				}
				i = (isSpace) ? j : j - 1;
			} else {
				while (j < end
					&& !(isSpace = Character.isWhitespace(cbuf[j]))) {
					j++;
				}
				if(j > i) {
					afterCJ = isCJChar(cbuf[j - 1]);
				}
				writer.write(cbuf, i, j - i);				
				i = (isSpace) ? j - 1 : j;				
			}
			ignoreSpace = isSpace;
		}
	}
	/**
	 * Starts true, so leading whitespace before a CJ character is dropped entirely.
	 */
	private boolean afterCJ = true;

	private int newLineCount;

	/**
	 * The ideographic full stop and the Han, Hiragana and Katakana scripts count directly; other
	 * characters depend on the fixed ICU category and block values tested below.
	 */
	static final boolean isCJChar(int c) {
		if(c == 0x3002) {
			//ideographic full stop
			return true;
		}
		switch (UScript.getScript(c)) {
		case UScript.HIRAGANA:
			return true;
		case UScript.KATAKANA:
			return true;
		case UScript.HAN:
			return true;
		default:
			int category = UCharacter.getType(c);
			if(category == 4) {
				int type = UCharacter.UnicodeBlock.of(c).getID();
				switch(type) {
					case 62:
					case 63:
						return true;
					}
			}
			return category == 27;
		}
	}
}
