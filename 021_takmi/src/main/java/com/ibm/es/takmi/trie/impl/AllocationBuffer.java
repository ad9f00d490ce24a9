/*
 * Hands out byte ranges of a wrapped ByteBuffer and takes them back for reuse, and it forwards
 * every read and write to that buffer unchanged. New space comes from lastPosition, which only
 * grows. Freed ranges of up to preDefinedLength bytes go onto a stack for their exact length,
 * while longer ones go into paired lists of positions and sizes. Freed ranges are never split or
 * merged, so a request reuses only a range of exactly its size.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.util.IntArray;

public class AllocationBuffer implements ByteBuffer {
	private static final int DEFAULT_PREDIFINED_LENGTH = 10;
	private ByteBuffer data;
	/**
	 * Entry i holds the start positions of freed ranges that are i+1 bytes long.
	 */
	private IntArray smallBlankPositions[];
	/**
	 * Paired with blankSizes: index i of both lists describes the same freed range longer than the
	 * small limit.
	 */
	private IntArray blankPositions;
	private IntArray blankSizes;
	/**
	 * End of the highest range handed out so far; it starts at 0 whatever the wrapped buffer
	 * already holds.
	 */
	private int lastPosition;

	public AllocationBuffer(ByteBuffer data) {
		this(data, DEFAULT_PREDIFINED_LENGTH);
	}

	public AllocationBuffer(ByteBuffer data, int preDefinedLength) {
		this.data = data;
		this.blankPositions = new IntArray();
		this.blankSizes = new IntArray();
		this.smallBlankPositions = new IntArray[preDefinedLength];
		for (int i = 0; i < preDefinedLength; i++) {
			smallBlankPositions[i] = new IntArray();
		}
	}

	/*
	 * @return the number of available spaces in this buffer
	 */
	public int getBlankCount() {
		// Counts freed ranges, not bytes.
		int count = blankPositions.size();
		for (int i = 0; i < smallBlankPositions.length; i++) {
			count += smallBlankPositions[i].size();
		}
		return count;
	}

	/*
	 * @return the total amount of available spaces (bytes) in this buffer
	 */
	public int getBlankSize() {
		int size = 0;
		for (int i = 0; i < blankSizes.size(); i++) {
			size += blankSizes.getInt(i);
		}
		for (int i = 0; i < smallBlankPositions.length; i++) {
			// Stack i holds ranges of i+1 bytes, so three freed 2-byte ranges add 6.
			size += ((i + 1) * smallBlankPositions[i].size());
		}
		return size;
	}

	public String toString() {
		return data.toString();
	}

	/**
	 * Closes the wrapped buffer, then prints the free bytes and range counts for large and small
	 * ranges along with lastPosition.
	 */
	public void close() {
		data.close();

		int blank = 0;
		for (int i = 0; i < blankSizes.size(); i++) {
			blank += blankSizes.get(i);
		}
		int smallBlank = 0;
		int numSmallBlanks = 0;
		for (int i = 0; i < smallBlankPositions.length; i++) {
			smallBlank += ((i + 1) * smallBlankPositions[i].size());
			numSmallBlanks += smallBlankPositions[i].size();
		}
		System.out.printf("ALLOC: b = %,d (%,d) sb = %,d (%, d) / %,d\n", blank, blankSizes.size(), smallBlank,
				numSmallBlanks, lastPosition);
	}

	@Override
	public byte get(int index) {
		return data.get(index);
	}

	@Override
	public void set(int index, byte value) {
		data.set(index, value);
	}

	public ByteBuffer getData() {
		return data;
	}

	/**
	 * A size of 0 returns 0 and reserves nothing. A small size pops the most recently freed range
	 * of that exact length, or takes fresh space; after remove(40, 3), allocate(3) returns 40.
	 */
	public int allocate(int size) {
		if (size == 0) {
			return 0;
		}

		if (size <= smallBlankPositions.length) {
			IntArray positions = smallBlankPositions[size - 1];
			if (!positions.isEmpty()) {
				int pos = positions.getInt(positions.size() - 1);
				positions.remove(positions.size() - 1);
				return pos;
			}

			int pos = lastPosition;
			lastPosition += size;
			return pos;
		}

		// Scans linearly for the first large free range of exactly this size, so its cost grows
		// with the number of large free ranges.
		for (int i = 0; i < blankSizes.size(); i++) {
			int s = blankSizes.getInt(i);
			if (s == size) {
				int pos = blankPositions.getInt(i);
				blankSizes.remove(i);
				blankPositions.remove(i);
				return pos;
			}
		}

		int pos = lastPosition;
		lastPosition += size;
		return pos;
	}

	/**
	 * Only records the range as free and leaves its bytes as they are. The length must equal the
	 * size that was allocated, because the range is later handed out by that length.
	 */
	public void remove(int pos, int length) {
		if (length == 0) {
			return;
		}
		if (length <= smallBlankPositions.length) {
			IntArray positions = smallBlankPositions[length - 1];
			positions.add(pos);
			return;
		}
		blankPositions.add(pos);
		blankSizes.add(length);
	}

	/**
	 * Returns the wrapped buffer's size, which is not necessarily lastPosition.
	 */
	public int size() {
		return data.size();
	}

	@Override
	public boolean equalToBytes(int index, byte[] s, int offset) {
		return data.equalToBytes(index, s, offset);
	}

	@Override
	public int getInt(int pos) {
		return data.getInt(pos);
	}

	@Override
	public void setInt(int pos, int value) {
		data.setInt(pos, value);
	}

	@Override
	public int getVarInt(int pos) {
		return data.getVarInt(pos);
	}

	@Override
	public int getVarInt(int pos, int[] values) {
		return data.getVarInt(pos, values);
	}

	@Override
	public int getVarInt(int pos, int[] values, int offset, int size) {
		return data.getVarInt(pos, values, offset, size);
	}

	@Override
	public int setVarInt(int pos, int value) {
		return data.setVarInt(pos, value);
	}

	@Override
	public int setVarInt(int pos, int[] value) {
		return data.setVarInt(pos, value);
	}

	@Override
	public int setVarInt(int pos, int[] values, int offset, int size) {
		return data.setVarInt(pos, values, offset, size);
	}

	@Override
	public int getVarIntLength(int value) {
		return data.getVarIntLength(value);
	}

	@Override
	public int getVarIntLength(int[] values) {
		return data.getVarIntLength(values);
	}

	@Override
	public int getVarIntLength(int[] values, int offset, int size) {
		return data.getVarIntLength(values, offset, size);
	}

	@Override
	public int getDiffVarInt(int pos, int[] values, int offset, int size) {
		return data.getDiffVarInt(pos, values, offset, size);
	}

	@Override
	public int setDiffVarInt(int pos, int[] values, int offset, int size) {
		return data.setDiffVarInt(pos, values, offset, size);
	}

	@Override
	public int getDiffVarIntLength(int[] values) {
		return data.getDiffVarIntLength(values);
	}

	@Override
	public int getDiffVarIntLength(int[] values, int offset, int size) {
		return data.getDiffVarIntLength(values, offset, size);
	}

}
