/*
 * Grows a byte array in blocks of 32768 bytes held in an outer array, so existing blocks never
 * move when the buffer grows. An index splits into block index>>>15 and offset index&0x7fff. set
 * allocates blocks lazily and tracks size as one past the highest written index. get expects its
 * block to exist from an earlier set.
 */
package com.ibm.es.takmi.trie.impl;

import java.util.Arrays;

public class BlockByteBuffer extends AbstractByteBuffer {
	public static final int BUFFER_SIZE = 32768;
	private byte[][] data;
	private int size, allocateSize;

	public BlockByteBuffer() {
		// Writing index 0 allocates the first block; size is then reset so the buffer starts
		// empty.
		this.data = new byte[1024][];
		set(0, (byte) 0);
		size = 0;
	}
	
	public byte[][] getData(){
		return data;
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

	@Override
	public final byte get(int index) {
		int id = index>>>15;
		int off = index & 0x7fff;
		return data[id][off];
	}

	@Override
	public void set(int index, byte value) {
		int id = index>>>15;
		int off = index & 0x7fff;
		// The outer array grows 1024, 1537 and so on until the block id fits.
		while (id >= data.length) {
			data = Arrays.copyOf(data, data.length * 3 / 2 + 1);
		}
		if (data[id] == null) {
			data[id] = new byte[BUFFER_SIZE];
			allocateSize++;
		}
		if (index >= size)
			size = index + 1;
		data[id][off] = value;
	}

	public void close() {
		// Prints size and the bytes reserved by allocated blocks.
		System.out.printf("%,d(%,d): block\n", size, BUFFER_SIZE * allocateSize);
	}

	@Override
	public int size() {
		return size;
	}
	
	@Override
	public boolean equalToBytes(int index, byte [] s, int offset){
		int len = s.length - offset;
		int id = index / BUFFER_SIZE;
		int off = index - id * BUFFER_SIZE;
		for(;;){
			byte [] data = this.data[id];
			if(off + len <= BUFFER_SIZE){
				for(int i=0; i<len; i++)
					if(data[i+off] != s[offset + i])
						return false;
				return true;
			}
			for(int i=0; i<BUFFER_SIZE - off; i++)
				if(data[i+off] != s[offset + i])
					return false;
			offset += BUFFER_SIZE - off;
			len -= BUFFER_SIZE - off;
			id++;
			off = 0;
		}
	}

}
