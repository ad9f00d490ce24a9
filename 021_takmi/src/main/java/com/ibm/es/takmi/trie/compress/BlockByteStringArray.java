/*
 * Stores byte strings in blocks of 64, with each block's strings joined with no separator. Instead
 * of a full offset per string, a block keeps its average string length and one signed byte per
 * string: how far the string's start lies from offset * average. Starts too far from that line are
 * flagged with -128, and their exact difference is kept in a hash keyed by the string's global
 * index. A string's length is the next start minus its own, with the block length as the end of
 * the block's last string.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.trie.util.IntIntMap;

import java.util.Arrays;

public class BlockByteStringArray implements ByteStringArray {
	/**
	 * An index splits into its block (i >>> 6) and its offset within the block (i & 63).
	 */
	private static final int BUFFER_SHIFT = 6;
	private static final int BUFFER_SIZE = (1 << BUFFER_SHIFT);
	private static final int BUFFER_MASK = BUFFER_SIZE - 1;
	private static final int INIT_SIZE = 1 << 12;
	private byte[][] data;
	private byte[][] diff;
	private int[] average;
	private IntIntMap hash = new IntIntMap(1);
	private int size;

	public BlockByteStringArray(byte[][] s) {
		this.data = new byte[INIT_SIZE][];
		this.diff = new byte[INIT_SIZE][];
		this.average = new int[INIT_SIZE];
		int totalCount = 0;
		int bufferIndex = 0;
		// Each pass first sums one block's lengths (null counts as 0), then copies the strings and
		// records their differences; count is at least 1, so the average never divides by zero.
		while (totalCount < s.length) {
			int startCount = totalCount;
			int length = 0;
			int count = 0;
			for (; count < BUFFER_SIZE && totalCount < s.length; totalCount++, count++) {
				if (s[totalCount] != null) {
					length += s[totalCount].length;
				}
			}
			byte[] bf = new byte[length];
			byte[] df = new byte[count];
			int average = length / count;
			int position = 0;
			count = 0;
			for (int i = startCount; i < totalCount; i++) {
				if (s[i] != null) {
					System.arraycopy(s[i], 0, bf, position, s[i].length);
				}
				// Example: lengths 3, 5, 1 give a block length of 9 and an average of 3; starts 0,
				// 3, 8 give differences 0, 0 and 2.
				int d = position - count * average;
				// -128 is reserved as the marker, so only -127 to 127 are stored inline.
				if (d > 127 || d <= -128) {
					hash.put(i, d);
					df[count++] = (byte) -128;
				} else {
					df[count++] = (byte) d;
				}
				position += s[i] == null ? 0 : s[i].length;
			}
			// Block tables start at 4096 entries and double when full; once all blocks are built,
			// they are trimmed to the number used.
			if (bufferIndex >= data.length) {
				final int newlen = data.length * 2;
				data = Arrays.copyOf(data, newlen);
				diff = Arrays.copyOf(diff, newlen);
				this.average = Arrays.copyOf(this.average, newlen);
			}
			data[bufferIndex] = bf;
			diff[bufferIndex] = df;
			this.average[bufferIndex] = average;
			bufferIndex++;
		}
		if (bufferIndex < data.length) {
			data = Arrays.copyOf(data, bufferIndex);
			diff = Arrays.copyOf(diff, bufferIndex);
			this.average = Arrays.copyOf(this.average, bufferIndex);
		}
		this.size = totalCount;
	}

	/**
	 * With the example block, position(b, 2) = 2 * 3 + 2 = 8, and position(b, 3) matches the diff
	 * length 3, so it returns the block length 9.
	 */
	private int position(int index, int offset) {
		if (offset == diff[index].length) {
			return data[index].length;
		} else {
			int d = diff[index][offset];
			if (d == -128) {
				// The key (index << 6) + offset rebuilds the global index the constructor stored
				// the difference under.
				d = hash.get((index << BUFFER_SHIFT) + offset);
			}
			return offset * average[index] + d;
		}
	}

	public int length(int i) {
		int index = i >>> BUFFER_SHIFT;
		int offset = i & BUFFER_MASK;
		int pos = position(index, offset);
		return position(index, offset + 1) - pos;
	}

	public byte[] get(int i) {
		if (i >= size) {
			throw new ArrayIndexOutOfBoundsException(i);
		}
		int index = i >>> BUFFER_SHIFT;
		int offset = i & BUFFER_MASK;
		int pos = position(index, offset);
		int len = position(index, offset + 1) - pos;

		byte[] s = new byte[len];
		System.arraycopy(data[index], pos, s, 0, len);
		return s;
	}

	/**
	 * Unit Test
	 */
	public static void main(String[] args) throws Exception {
		String[] s = { "clone\0", "equals\0", "finalize\0", "getClass\0",
				"hashCode\0", "notifyAll\0", "notify\0", "wait\0", "wait\0",
				"wait\0", };

		byte[][] bs = new byte[s.length][];
		for (int i = 0; i < s.length; i++) {
			bs[i] = s[i].getBytes("UTF-8");
		}

		BlockByteStringArray ba = new BlockByteStringArray(bs);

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
		int size = hash.getMemoryUsage() * 8 + 12;
		for (int i = 0; i < data.length; i++) {
			size += data[i].length;
			size += diff[i].length;
			size += 9;
		}
		return size;
	}
}
