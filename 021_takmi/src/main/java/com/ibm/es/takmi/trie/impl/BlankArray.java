/*
 * Stores one int per slot and threads every empty slot into a forward linked chain. Values sit in
 * data shifted up by one, so a raw 0 reads as -1. A negative read value marks an empty slot, and
 * its magnitude is the distance to the next empty slot. Slot 0 heads the chain. The filled bit set
 * mirrors which slots hold a value >= 0, so searches can scan words of bits instead of following
 * links; set and setList unlink slots as they are filled, and both remove methods link them back.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BlankArray implements Serializable{
	
	private static final long serialVersionUID = 5337809420255196810L;
	
	private final IntBuffer data;
	private final BitArray filled;
	private static final int cacheSize = 0;
	private int[][] begins = new int[256][cacheSize];
	
	public BlankArray(IntBuffer data){
		this.data = data;
		filled = new BitArray(new BlockIntBuffer());
	}

	/**
	 * Closes data, then prints how many slots hold a nonzero raw value, and how many positive raw
	 * values v at slot i satisfy 0 <= i - v < 65536.
	 */
	public void close(){
		data.close();
		int used = 0;
		for(int i=0; i<data.size(); i++){
			if(data.get(i) != 0)
				used++;
		}
		System.out.printf("%,d / %,d (%.2f %%)\n", used, data.size(), 100.0 * used / data.size());
		
		int shortCount = 0;
		int total = 0;
		for(int i=0; i < data.size(); i++){
			int v = data.get(i);
			if(v > 0){
				if(0 <= i - v && i - v < 65536)
					shortCount++;
				total++;
			}
		}
		System.out.printf("is short: %,d / %,d\n", shortCount, total);
	}
	
	/**
	 * Undoes the +1 storage shift; an untouched slot reads raw 0, so it decodes to -1, an empty
	 * slot linking to index+1.
	 */
	public int get(int index) {
		return data.get(index)-1;
	}
	
	/**
	 * Every write goes through here so data and filled agree: a value >= 0 sets the filled bit,
	 * and a negative link clears it.
	 */
	private void setData(int index, int value){
		data.set(index, value+1);
		filled.set(index, value >= 0);
	}

	/**
	 * If the slot was empty, its predecessor is relinked past it. The predecessor's link
	 * -(index-prev) plus the slot's link -(next-index) gives -(next-prev); the +1 is the storage
	 * shift. Example: 3->7 (-4) and 7->10 (-3) become 3->10 (-7). A slot beyond the end counts as
	 * empty with a link to index+1.
	 */
	public void set(int index, int value) {
		int org = -1;
		if (index < data.size())
			org = get(index);
		setData(index, value);
		if (org < 0) {
			int prev = findPreviousEmpty(index);
			data.set(prev, get(prev) + org + 1);
		}
	}
	
	private static int[] toIntArray(List<Integer> list){
		int [] array = new int [list.size()];
		for (int i=0; i < array.length; i++)
			array[i] = list.get(i);
		return array;
	}

	/**
	 * Fills several slots in one forward pass over the chain. Positions are sorted first so that
	 * prev, the last empty slot before the current position, and next = prev + offset only move
	 * forward.
	 */
	public void setList(List<Integer> posList, int base, int value) {
		if(posList.isEmpty())
			return;
		if(posList.size() == 1){
			set(posList.get(0) + base, value);
			return;
		}
		int [] positions = toIntArray(posList);
		Arrays.sort(positions);
		
		int prev = findPreviousEmpty(positions[0] + base);
		int offset = -get(prev);
		int next = prev + offset;
		for(int positionOffset : positions){
			int position = positionOffset + base;
			for(; next < position; next = prev + offset){
				prev = next;
				offset = -get(prev);
			}
			// A position that is the next link target is unlinked by extending prev's link by the
			// position's own link; a position not in the chain, such as a repeat, is only
			// overwritten.
			if(next == position){
				offset -= get(position);
				data.set(prev, -offset + 1);
				next = prev + offset;
			}
			setData(position, value);
		}
	}
	
	/**
	 * remove(index) removes index from b-links.
	 * index must not be overestimated.
	 * @param index position to be removed from b-links.
	 */
	public void remove(int index){
		// prev now links to index, and index takes prev's old link shortened by their distance:
		// 3->10 with index 7 becomes 3->7 and 7->10.
		int prev = findPreviousEmpty(index);
		int offset = get(prev);
		setData(prev, prev-index);
		setData(index, offset - (prev-index));
	}
	
	public int getBegin(int low, int high) {
		int offset = high - low;
		for (int i = 0; i < cacheSize; i++){
			int index = begins[offset][i];
			if (index - low > 0 && get(index) < 0 && get(index + offset) < 0) {
				return index;
			}
		}
		return getBegin();
	}
	public int getBegin(int offset) {
		for (int i = 0; i < cacheSize; i++){
			int index = begins[offset][i];
			if (get(index) < 0 && get(index + offset) < 0) {
				return index;
			}
		}
		// The search starts at the first empty slot or 128 slots before the end, whichever is
		// later.
		return Math.max(getBegin(), size() - 128);
	}
	
	private static final byte [] lastOneTable = new byte [256];
	
	/**
	 * Finds the highest set bit by testing bytes from the top, so 0x00012000 gives 16; returns -1
	 * for 0.
	 */
	private static int findLastOne(int n){
		int l = n >>> 24;
		if(0 != l)
			return lastOneTable[l] + 24;
		l = (n >>> 16) & 0xff;
		if(0 != l)
			return lastOneTable[l] + 16;
		l = (n >>> 8) & 0xff;
		if(0 != l)
			return lastOneTable[l] + 8;
		l = n & 0xff;
		if(0 != l)
			return lastOneTable[l];
		return -1;
	}
	
	static {
		// lastOneTable[b] holds the highest set bit of byte b; entry 0 is never read because
		// findLastOne tests for zero first.
		for(int i=1; i<256; i++)
			for(int j=7; j>=0; j--)
				if((1<<j & i)!=0){
					lastOneTable[i] = (byte)j;
					break;
				}
	}
		
	private int lastPrev = 0;

	public int getLastPrev(){
		return lastPrev;
	}
	
	/**
	 * Returns the first slot at or after index whose filled bit is clear, scanning inverted words
	 * up to the word holding max, or -1 if none is found. A slot at or beyond filled.size() was
	 * never filled, so index itself is returned.
	 */
	public int findNextEmpty(int index, int max){
		if(index >= filled.size())
			return index;
		int base = index / 32;
		int offset = index % 32;
		int rest = ~filled.getInt(base) & (-1 << offset);
		if(rest != 0){
			return base * 32 + BitArray.findFirstOne(rest);
		}
		base++;
		int maxBase = max / 32;
		for(;base < maxBase; base++){
			rest = ~filled.getInt(base);
			if(rest != 0){
				return base * 32 + BitArray.findFirstOne(rest);
			}
		}
		int maxOffset = max % 32;
		rest = ~filled.getInt(base) & (-1 >>> (32 - maxOffset));
		if(rest != 0)
			return base * 32 + BitArray.findFirstOne(rest);
		return -1;
	}
	
	/**
	 * Returns the empty slot before index in the chain: slot 0 when index is at or before the
	 * first empty slot, otherwise the nearest clear filled bit below index. If its own word has
	 * none, the method scans words backward while stepping the chain forward from the first empty
	 * slot, and it stops at whichever walk finds the answer first.
	 */
	public int findPreviousEmpty(int index){
		int begin = getBegin();
		if(index <= begin){
			lastPrev = 0;
			return lastPrev;
		}
		int backwardBase = index/32;
		int backwardOffset = index%32;
		// (1<<backwardOffset)-1 keeps only the bits strictly below index; for offset 0 it is 0, so
		// the scan moves straight to the previous word.
		int rest = ~filled.getInt(backwardBase) & ((1<<backwardOffset)-1);
		if(rest != 0){
			int r = backwardBase*32 + findLastOne(rest);
			lastPrev = r;
			return r;
		}
		backwardBase--;
		int fwd = begin;
		for(;;){
			rest = ~filled.getInt(backwardBase);
			if(rest != 0){
				int r = backwardBase*32 + findLastOne(rest);
				lastPrev = r;
				return r;
			}
			backwardBase--;
			int next = getNext(fwd);
			if(index <= next){
				lastPrev = fwd;
				return lastPrev;
			}
			fwd = next;
		}
	}
	
	/**
	 * Reinserts several slots in one forward walk, so indexes must be ascending; each reinserted
	 * slot becomes the new prev, and offset, the distance to the next empty slot, shrinks by index
	 * - prev.
	 */
	public void remove(int [] indexes, int base){
		if (indexes.length == 0)
			return;
		int prev = findPreviousEmpty(indexes[0] + base);
		int offset = -get(prev);
		for (int indexOffset : indexes) {
			int index = indexOffset + base;
			for(int next = prev + offset; ! (index <= next); next = prev + offset){
				prev = next;
				offset = -get(prev);
			}
			setData(prev, prev - index);
			offset -= (index - prev);
			setData(index, -offset);
			prev = index;
		}			
	}
	
	/**
	 * Slot 0 heads the chain; its value is minus the first empty slot.
	 */
	public int getBegin(){
		assert get(0) < 0: data.toString();
		return -get(0);
	}
		
	public int getNext(int index){
		return index - get(index);
	}

	public boolean isEmpty(int index) {
		return !filled.get(index);
	}
	public boolean isEmpty(int offset[], int base, int length) {
		for (int i = 0; i < length; i++) {
			if (get(offset[i] + base) >= 0) {
				return false;
			}
		}
		return true;
	}
	/**
	 * True when no bit of offset, shifted up by base, lands on a filled slot.
	 */
	public boolean isEmpty(BitArray offset, int base) {
		return filled.fit(base, offset);
	}
	public boolean isEmpty(int offset, int base) {
		return filled.fit(base, offset);
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append('[');
		for(int i=0, max=Math.min(100, data.size()); i< max; i++){
			builder.append(data.get(i)-1);
			builder.append(", ");
		}
		builder.append(']');
		return builder.toString();
	}
	
	public void showStatistics() {
		int filled = 0;
		for (int i = 0; i < data.size(); i++) {
			if (get(i) >= 0)
				filled++;
		}
		int n = data.size();
		double density = (double) filled / n;
		// Prints only when data is a SimpleIntBuffer, because it needs reserved().
		if(data instanceof SimpleIntBuffer){
			SimpleIntBuffer buf = (SimpleIntBuffer) data;
			System.out.printf("Density: %.4f (%,d/%,d/%,d)\n", density * 100, filled, n, buf.reserved());
		}
	}

	public int size() {
		return data.size();
	}

	public IntBuffer getData() {
		return data;
	}

}
