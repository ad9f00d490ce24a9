/*
 * Sparse IntBuffer in which an index whose value equals the index needs no storage. Only deviating
 * values are kept in an IntIntMap. get falls back to the index up to maxIndex and to 0 beyond it.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.util.IntIntMap;

public class DiffIntBuffer implements IntBuffer {
	private IntIntMap hash;
	private int maxIndex = -1;
	
	public DiffIntBuffer() {
		hash = new IntIntMap(10);
	}
	
	public void close() {
		System.out.printf("non-zero(%,d)\n", hash.size());
	}

	public int get(int index) {
		if (hash.containsKey(index)) {
			return hash.get(index);
		} 
		else if (index <= maxIndex) {
			return index;
		} 
		else {
			return 0;
		}
	}

	public void set(int index, int value) {
		// Only identity writes move maxIndex; other values go to the map, so size ends at the last
		// identity index.
		int v = value - index;
		if (v == 0) {
			if (hash.containsKey(index)) {
				hash.remove(index);
			}
			// Skipped indices without a stored value are pinned to 0. Example: set(5,5) first
			// stores 0..4 as 0; get(5) is 5.
			for (int i = maxIndex + 1; i < index; i++) {
				if (!hash.containsKey(i)) {
					hash.put(i, 0);
				}
			}
			maxIndex = Math.max(maxIndex, index);
		} 
		else {
			hash.put(index, value);
		}
	}

	public int size() {
		return maxIndex + 1;
	}

}
