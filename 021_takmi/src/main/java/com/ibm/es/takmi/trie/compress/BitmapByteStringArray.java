/*
 * Packs a list of byte strings into one array, each string followed by a 0 byte, and marks each
 * string's start offset with a set bit in a bitmap directory. A lookup takes string i's start from
 * the bitmap and its end from the next string's start, so lengths never depend on scanning for a 0
 * and embedded zeros survive. Null entries are kept as empty strings.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.succinct.dic.impl.ByteAlignedBitStaticDirectory;

import java.util.Arrays;

public class BitmapByteStringArray implements ByteStringArray {
	private ByteAlignedBitStaticDirectory index;
	private byte[] data;
	private int size;

	public BitmapByteStringArray(byte[][] slist) {
		int length = 0;
		for (byte[] s : slist) {
			length += (s == null ? 0 : s.length) + 1;
		}

		index = new ByteAlignedBitStaticDirectory(length);
		data = new byte[length];
		size = slist.length;

		int pos = 0;
		for (byte[] s : slist) {
			index.set(pos, true);
			if (s != null) {
				System.arraycopy(s, 0, data, pos, s.length);
				pos += s.length;
			}
			data[pos++] = 0;
		}

		index.buildIndex();
	}

	/**
	 * For i == size, the array length acts as the start of a string past the last one, giving the
	 * last string an end.
	 */
	private int position(int i) {
		if (i == size) {
			return data.length;
		} else {
			return index.select1(i + 1);
		}
	}

	/**
	 * Subtracts the separator byte. For example, {"ab", null} is stored as a,b,0,0 with bits at 0
	 * and 3, so length(0) = 3 - 0 - 1 = 2 and length(1) = 4 - 3 - 1 = 0.
	 */
	public int length(int i) {
		int pos = position(i);
		return position(i + 1) - pos - 1;
	}

	public byte[] get(int i) {
		if (i >= size) {
			throw new ArrayIndexOutOfBoundsException(i);
		}
		int pos = position(i);
		int len = position(i + 1) - pos - 1;

		byte[] s = new byte[len];
		System.arraycopy(data, pos, s, 0, len);
		return s;
	}

	/**
	 * Copies string i into dest at offset; returns false and writes nothing when it would run past
	 * the end of dest.
	 */
	public boolean copy(byte[] dest, int offset, int i) {
		if (i >= size) {
			throw new ArrayIndexOutOfBoundsException(i);
		}
		int pos = position(i);
		int len = position(i + 1) - pos - 1;

		if (len + offset > dest.length) {
			return false;
		}

		for (int j = 0; j < len; j++) {
			dest[offset + j] = data[pos + j];
		}

		return true;
	}

	/**
	 * Unit Test
	 */
	public static void main(String[] args) throws Exception {
		// Each test string carries its own 0 byte, which get must return intact because string
		// bounds come from the bitmap.
		String[] s = { "clone\0", "equals\0", "finalize\0", "getClass\0",
				"hashCode\0", "notifyAll\0", "notify\0", "wait\0", "wait\0",
				"wait\0", };

		byte[][] bs = new byte[s.length][];
		for (int i = 0; i < s.length; i++) {
			bs[i] = s[i].getBytes("UTF-8");
		}

		BitmapByteStringArray ba = new BitmapByteStringArray(bs);

		for (int i = 0; i < s.length; i++) {
			byte[] b = ba.get(i);
			System.out.println(new String(b, "UTF-8"));

			byte[] c = s[i].getBytes("UTF-8");
			if (!Arrays.equals(b, c)) {
				throw new RuntimeException("fail: b=" + new String(b, "UTF-8")
						+ ", c=" + s[i]);
			}
		}
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public int getMemoryUsage() {
		return index.getMemoryUsage() + data.length + 4 + 1 + 12;
	}
}
