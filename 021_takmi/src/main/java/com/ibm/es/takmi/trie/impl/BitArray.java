/*
 * Keeps a growable bit set packed 32 bits per int in an IntBuffer, with bit i stored in word i>>5
 * at bit i&31. set and setSuccessive adjust population by each bit they actually flip. fit tests
 * whether a shifted bit pattern would collide with bits already set. getFirstOne and findFirstOne
 * locate the lowest set bit at or after a position.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.BooleanBuffer;
import com.ibm.es.takmi.trie.IntBuffer;

import java.io.Serializable;

public class BitArray implements BooleanBuffer, Serializable{
	private static final long serialVersionUID = -5106714548485209332L;

	private static final int SIZE_OF_INT = 32;
	private final IntBuffer data;
	/**
	 * population is bits turned on minus bits turned off by set and setSuccessive; size is one
	 * past the highest index turned on by set and does not shrink when bits are cleared.
	 */
	private int population, size;

	public BitArray(IntBuffer data) {
		this.data = data;
	}

	public int getPopulation(){
		return population;
	}
	private static final int getPosition(int index) {
		return index >> 5;
	}

	private static final int getOffset(int index) {
		return index & 31;
	}

	public boolean get(int index) {
		int position = getPosition(index);
		int offset = getOffset(index);
		return (data.get(position) & (1 << offset)) != 0;
	}

	public void set(int index, boolean value) {
		int position = getPosition(index);
		int offset = getOffset(index);
		// safeGet reads words past the end of the buffer as zero, so a bit beyond the current data
		// counts as clear.
		int x = safeGet(position);
		int d = 1 << offset;
		// Only a real change touches the buffer and counters, so setting an already-set bit again
		// leaves population unchanged.
		if (value && (x & d) == 0) {
			data.set(position, x | d);
			population++;
			if(size<index+1)
				size = index + 1;
		} else if (!value && (x & d) != 0) {
			data.set(position, x ^ d);
			population--;
		}
	}

	public int size() {
		return size;
	}

	public int getInt(int index) {
		return data.get(index);
	}

	private int safeGet(int index) {
		if (index < data.size())
			return data.get(index);
		return 0;
	}

	/**
	 * Returns true when no set bit of array, placed so its bit 0 lands at index, meets a set bit
	 * here. Each source word d covers two target words: d << offset goes into word base+i, and the
	 * high bits d >>> (32-offset) spill into base+i+1. Example: index 40 gives base 1 and offset
	 * 8, so bit 30 of array word 0 lands in word 2 at bit 6.
	 */
	public boolean fit(int index, BitArray array) {
		int base = getPosition(index);
		int offset = getOffset(index);
		int max = array.data.size();
		for (int i = 0; i < max; i++) {
			int d = array.data.get(i);
			int upper = d << offset;
			if (upper != 0 && (safeGet(base + i) & upper) != 0)
				return false;
			// The guard is needed because Java masks shift counts to five bits, so d >>> 32 would
			// yield d itself rather than 0.
			if (offset != 0) {
				int lower = d >>> (SIZE_OF_INT - offset);
				if (lower != 0 && (safeGet(base + i + 1) & lower) != 0)
					return false;
			}
		}
		return true;
	}
	
	public boolean fit(int index, int bit) {
		int base = getPosition(index);
		int offset = getOffset(index);
		int upper = bit << offset;
		if (upper != 0 && (safeGet(base) & upper) != 0)
			return false;
		if (offset != 0) {
			int lower = bit >>> (SIZE_OF_INT - offset);
			if (lower != 0 && (safeGet(base + 1) & lower) != 0)
				return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Every bit of every word is printed, bit 0 first, so the length is a multiple of 32.
		int len = data.size() * SIZE_OF_INT;
		for (int i = 0; i < len; i++) {
			if (get(i)) {
				sb.append("1");
			} else {
				sb.append("0");
			}
		}
		return sb.toString();
	}

	private static byte[] table = new byte[32];
	private static final int FFO_HASH = 0x05763E69;
	static {
		// The table is built by shifting the constant left one bit per step and storing step i
		// under its top five bits; the assert loop then checks that each value 1<<i maps back to
		// i.
		for (int i = 0, h = FFO_HASH; i < 32; i++) {
			table[h >>> 27] = (byte) i;
			h <<= 1;
		}
		// init check
		for (int i = 0, h = 1; i < 32; i++) {
			assert findFirstOne(h) == i;
			h <<= 1;
		}
	}

	/**
	 * x & -x keeps only the lowest set bit (12 gives 4); multiplying by the constant and keeping
	 * the top five bits indexes the table, so findFirstOne(12) is 2. Callers here pass only
	 * nonzero values.
	 */
	public static final int findFirstOne(int x) {
		int y = x & -x;
		int i = y * FFO_HASH >>> 27;
		return table[i];
	}
	
	/**
	 * Returns the first set bit at or after begin, or -1. Shifting the first word right by off
	 * drops the bits below begin; the arithmetic shift may copy bit 31 into the top, but only
	 * above the lowest remaining set bit. Example: begin 35 with bit 37 set gives pos 1, off 3,
	 * raw bit 2, result 37.
	 */
	public int getFirstOne(int begin){
		int pos = getPosition(begin);
		int off = getOffset(begin);
		int raw = data.get(pos) >> off;
		if(raw != 0)
			return findFirstOne(raw) + begin;
		for(int i=pos+1; i<data.size(); i++){
			raw = data.get(i);
			if(raw != 0)
				return findFirstOne(raw) + i * 32;
		}
		return -1;
	}

	/**
	 * Builds length ones starting at bit begin, so (4, 3) gives 0x70. Length 32 needs its own case
	 * because 1 << 32 is 1 in Java and would give an empty mask.
	 */
	private static final int makeSuccessiveOnes(int begin, int length) {
		if (length == SIZE_OF_INT)
			return -1 << begin;
		return ((1 << length) - 1) << begin;
	}

	/**
	 * ORs mask into the word and raises population only by the bits that were clear before, so
	 * overlapping ranges are not counted twice.
	 */
	private void logicalAdd(int position, int mask) {
		int org = data.get(position);
		int masked = org & mask;
		int orgPop = Integer.bitCount(masked);
		int newPop = Integer.bitCount(mask);
		data.set(position, org | mask);
		population += newPop-orgPop;
	}
	
	/**
	 * Sets bits begin..begin+length-1 as a partial first word, then whole words, then a partial
	 * tail; begin 30 with length 40 sets bits 30-31 of word 0, all of word 1, and bits 0-5 of word
	 * 2. size is not changed here.
	 */
	public void setSuccessive(int begin, int length){
		if(length==0)
			return;
		int position = begin / SIZE_OF_INT;
		int offset = begin - position * SIZE_OF_INT;
		if (offset + length <= SIZE_OF_INT) {
			int mask = makeSuccessiveOnes(offset, length);
			logicalAdd(position, mask);
			return;
		}
		{
			int mask = makeSuccessiveOnes(offset, SIZE_OF_INT - offset);
			logicalAdd(position, mask);
		}
		int rest = length - (SIZE_OF_INT - offset);
		int unitSize = rest / SIZE_OF_INT;
		for (int i = 0; i < unitSize; i++) {
			logicalAdd(position + i + 1, -1);
		}
		int tail = rest - unitSize * SIZE_OF_INT;
		if (tail != 0) {
			int mask = makeSuccessiveOnes(0, tail);
			logicalAdd(position + unitSize + 1, mask);
		}
	}
	
}
