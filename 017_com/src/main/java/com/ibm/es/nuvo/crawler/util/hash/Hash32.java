package com.ibm.es.nuvo.crawler.util.hash;

import java.io.InputStream;

/** A 32-bit hash value (HashUtil32.hashCode32 of a string or of a stream's bytes). */
public class Hash32 {

	private final int value;

	public Hash32(String str) {
		this.value = HashUtil32.hashCode32(str);
	}

	/** Hashes every byte the stream yields; the stream is left open. */
	public Hash32(InputStream in) {
		this.value = HashUtil32.hashCode32(in, 0);
	}

	public int intValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof Hash32 && ((Hash32) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return Integer.toString(value);
	}
}
