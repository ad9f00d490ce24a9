/*
 * Char form of the block buffer: chars live in blocks of 32768 under a growable outer array, and a
 * block is allocated only on its first write. size is one past the highest written index, and get
 * expects its block to exist already. equalToBytes compares a char array tail against the buffer
 * across block boundaries.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.CharBuffer;

public class BlockCharBuffer implements CharBuffer {
	private static final int BUFFER_SIZE = BlockByteBuffer.BUFFER_SIZE;
	private char[][] data;
	private int size, allocateSize;

	public BlockCharBuffer() {
		this.data = new char[1024][];
		set(0, (char) 0);
		size = 0;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('[');
		for (int i = 0, max = Math.min(100, size); i < max; i++) {
			builder.append(get(i));
			builder.append(", ");
		}
		builder.append(']');
		return builder.toString();
	}
	
	public final char get(int index) {
		int id = index>>>15;
		int off = index & 0x7fff;
		return data[id][off];
	}

	public void set(int index, char value) {
		// Division here gives the same block and offset as the shift and mask in get for
		// nonnegative indexes, since 32768 is 2^15.
		int id = index / BUFFER_SIZE;
		int off = index - id * BUFFER_SIZE;
		// Copies the block references into an outer array 1.5 times larger plus one until the
		// block id fits.
		while (id >= data.length) {
			char[][] b = new char[data.length * 3 / 2 + 1][];
			for (int i = 0; i < data.length; i++)
				b[i] = data[i];
			data = b;
		}
		if (data[id] == null) {
			data[id] = new char[BUFFER_SIZE];
			allocateSize++;
		}
		if (index >= size)
			size = index + 1;
		data[id][off] = value;
	}

	@Override
	public void close() {
		System.out.printf("%,d(%,d): block\n", size, BUFFER_SIZE * allocateSize);
	}

	@Override
	public int size() {
		return size;
	}

	/**
	 * Walks s from offset onward; when the rest would pass the block end, it compares up to the
	 * end, then continues at offset 0 of the next block.
	 */
	public boolean equalToBytes(int index, char[] s, int offset) {
		int len = s.length - offset;
		int id = index / BUFFER_SIZE;
		int off = index - id * BUFFER_SIZE;
		for (;;) {
			char[] data = this.data[id];
			if (off + len <= BUFFER_SIZE) {
				for (int i = 0; i < len; i++)
					if (data[i + off] != s[offset + i])
						return false;
				return true;
			}
			for (int i = 0; i < BUFFER_SIZE - off; i++)
				if (data[i + off] != s[offset + i])
					return false;
			offset += BUFFER_SIZE - off;
			len -= BUFFER_SIZE - off;
			id++;
			off = 0;
		}
	}
}
