package com.ibm.es.nuvo.normalizer;

import java.io.Writer;

/**
 * A writer into a StringBuilder, which it also offers the reading and truncating methods of, for
 * the end of a normalizer chain.
 */
public class StringBuilderWriter extends Writer {

	private final StringBuilder builder;

	public StringBuilderWriter(StringBuilder builder) {
		this.builder = builder;
	}

	public void write(char[] cbuf, int off, int len) {
		builder.append(cbuf, off, len);
	}

	public void write(int c) {
		builder.append((char) c);
	}

	public void write(String str, int off, int len) {
		builder.append(str, off, off + len);
	}

	public Writer append(CharSequence csq, int start, int end) {
		builder.append(csq, start, end);
		return this;
	}

	public Writer append(char c) {
		builder.append(c);
		return this;
	}

	public void flush() {
	}

	public void close() {
	}

	public int length() {
		return builder.length();
	}

	public void setLength(int length) {
		builder.setLength(length);
	}

	public char charAt(int index) {
		return builder.charAt(index);
	}

	public String substring(int start, int end) {
		return builder.substring(start, end);
	}

	public CharSequence subSequence(int start, int end) {
		return builder.subSequence(start, end);
	}

	/** empties the builder */
	public void reset() {
		builder.setLength(0);
	}

	public String toString() {
		return builder.toString();
	}
}
