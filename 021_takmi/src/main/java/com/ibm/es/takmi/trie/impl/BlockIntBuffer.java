/*
 * Int form of the block buffer: a write allocates its block and every unallocated block below it.
 * As a result, every index below size, and every index in an allocated block, reads a real int, 0
 * where never written.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

public class BlockIntBuffer implements IntBuffer {
	private static final int BUFFER_SIZE = BlockByteBuffer.BUFFER_SIZE;
	private int[][] data;
	private int size, allocateSize;

	public BlockIntBuffer() {
		this.data = new int[1024][];
		set(0, 0);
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
	
	public final int get(int index) {
		return data[index>>>15][index & 0x7fff];
	}

	public void set(int index, int value) {
		int id = index / BUFFER_SIZE;
		int off = index - id * BUFFER_SIZE;
		while (id >= data.length) {
			int [][] b = new int[data.length * 3 / 2 + 1][];
			for (int i = 0; i < data.length; i++)
				b[i] = data[i];
			data = b;
		}
		if (data[id] == null) {
			// Allocating downward until an existing block means every lower block exists.
			for(int i=id; i>=0 && data[i]==null; i--){
				data[i] = new int[BUFFER_SIZE];
				allocateSize++;
			}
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
}
