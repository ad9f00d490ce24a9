package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.util.IntIntMap;

/**
 * int data buffer which has data as byte[][]. Values 0-254 are stored in a
 * byte cell, other values are stored in hash
 * 
 */
public class ByteIntBuffer implements IntBuffer {

	public static final int DEFAULT_CAPACITY = 1024;

	// a page has 65536 byte data
	private static final int BLOCK_SIZE = 65536;

	// data[]=byte page
	private byte[][] data;

	// values outside 0-254
	private IntIntMap hash;

	// data size
	private int size;

	public ByteIntBuffer() {
		this(DEFAULT_CAPACITY);
	}

	/**
	 * The capacity counts pages of 65536 cells, not cells, so the default covers 1024 * 65536
	 * indexes before the page table grows.
	 */
	public ByteIntBuffer(int capacity) {
		this.data = new byte[capacity][];
		this.hash = new IntIntMap(10);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append('[');
		int max = Math.min(100, this.size);
		for (int i = 0; i < max; i++) {
			sb.append(get(i)).append(", ");
		}
		sb.append(']');
		return sb.toString();
	}

	public void close() {
		int blockCount = (this.size - 1) / BLOCK_SIZE + 1;
		System.out.printf("%,d(%,d) - hash (%,d)\n", size, blockCount * BLOCK_SIZE, this.hash.size());
	}

	@Override
	public int get(int index) {
		int id = index / BLOCK_SIZE;
		int off = index - id * BLOCK_SIZE;
		// Cells hold value - 0x80, so 0..254 map to -128..126. A cell never written in an
		// allocated page holds 0 and reads as 128.
		int v = this.data[id][off];
		// 0x7f marks a value kept in the hash
		if (v == 0x7f)
			return this.hash.get(index);
		else
			return v + 0x80;
	}

	@Override
	public void set(int index, int value) {
		int id = index / BLOCK_SIZE;
		int off = index - id * BLOCK_SIZE;
		// The page table grows by half plus one until the page for the index fits. For example,
		// index 70000 is in page 1 at offset 4464.
		while (id >= this.data.length) {
			// add 50% size
			byte[][] a = new byte[this.data.length * 3 / 2 + 1][];
			for (int i = 0; i < this.data.length; i++)
				a[i] = this.data[i];
			this.data = a;
		}
		if (this.data[id] == null) {
			this.data[id] = new byte[BLOCK_SIZE];
		}
		// The value 255 would encode as 0x7f, the hash marker, so it goes to the hash with
		// negative values and values above 255.
		if (0 <= value && value < 0xff) {
			this.data[id][off] = (byte) (value - 0x80);
		} else {
			this.hash.put(index, value);
			this.data[id][off] = 0x7f;
		}
		// The size is the highest index written plus one, not the number of cells set.
		this.size = Math.max(size, index + 1);
	}

	@Override
	public int size() {
		return size;
	}

}
