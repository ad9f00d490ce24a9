/*
 * Encodes non-negative ints and longs as variable-length bytes and decodes them from a file, a
 * stream or an array. Each byte holds seven bits, the lowest group comes first, and 0x80 is set on
 * every byte but the last. For example, 300 is written as 0xAC then 0x02.
 */
package com.ibm.es.takmi.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class VLUtil {

	private VLUtil() {}

	/**
	 * Turns the -1 end-of-stream result into EOFException so a truncated number fails instead of
	 * decoding -1.
	 */
	private static int readByte(InputStream in) throws IOException {
		int r = in.read();
		if (r < 0) {
			throw new EOFException();
		}
		return r;
	}

	public static int decodeInt(RandomAccessFile store) throws IOException {
		byte b = 0;
		int result = 0;
		int shift = 0;
		// A signed byte is negative exactly when its 0x80 continuation bit is set.
		while ((b = store.readByte()) < 0) {
			result |= (b & 0x7F) << shift;
			shift += 7;
		}
		// The last byte has bit 7 clear, so shifting it in needs no mask.
		result |= b << shift;
		return result;
	}

	public static int decodeInt(InputStream in) throws IOException {
		byte b = 0;
		int result = 0;
		int shift = 0;
		while ((b = (byte)readByte(in)) < 0) {
			result |= (b & 0x7F) << shift;
			shift += 7;
		}
		result |= b << shift;
		return result;
	}

	/**
	 * Returns the number of bytes written, at most 5 for a non-negative int, so buf needs that
	 * much room from index 0.
	 */
	public static int encodeInt(byte[] buf, int n) {
		int count = 0;
		while (n > 0x7F) {
			buf[count] = (byte)((n & 0x7F) | 0x80);
			count++;
			n = n >>> 7;
		}
		buf[count] = (byte)n;
		return count + 1;
	}

	public static int encodeInt(byte[] buf, int n, int offset) {
		int count = 0;
		while (n > 0x7F) {
			buf[offset + count] = (byte)((n & 0x7F) | 0x80);
			count++;
			n = n >>> 7;
		}
		buf[offset + count] = (byte)n;
		return count + 1;
	}

	/**
	 * Returns only the value; the caller gets no count of bytes consumed.
	 */
	public static int decodeInt(byte[] buf, int offset) {
		byte b = 0;
		int result = 0;
		int shift = 0;
		int index = offset;
		while ((b = buf[index]) < 0) {
			result |= (b & 0x7F) << shift;
			shift += 7;
			index++;
		}
		result |= b << shift;
		return result;
	}

	/**
	 * A non-negative long takes at most 9 bytes.
	 */
	public static int encodeLong(byte[] buf, long n) {
		int count = 0;
		while (n > 0x7F) {
			buf[count] = (byte)((n & 0x7F) | 0x80);
			count++;
			n = n >>> 7;
		}
		buf[count] = (byte)n;
		return count + 1;
	}

	public static long decodeLong(byte[] buf, int offset) {
		long b = 0;
		long result = 0;
		int shift = 0;
		int index = offset;
		while ((b = buf[index]) < 0) {
			result |= (b & 0x7F) << shift;
			shift += 7;
			index++;
		}
		result |= b << shift;
		return result;
	}

}
