/*
 * Serves a BitSet's set bits as document numbers, walked upward with nextSetBit from -1, so the
 * first next() reads bit 0.
 */
package com.ibm.es.nuvo.search;

import java.util.BitSet;

/**
 * A {@link DocIdSet} held as the set bits of a BitSet.
 */
public class DocIdBitSet extends DocIdSet {

	private final BitSet bitSet;

	public DocIdBitSet(BitSet bitSet) {
		this.bitSet = bitSet;
	}

	public BitSet getBitSet() {
		return bitSet;
	}

	public DocIdSetIterator iterator() {
		return new DocIdSetIterator() {
			private int doc = -1;

			public int doc() {
				return doc;
			}

			public boolean next() {
				doc = bitSet.nextSetBit(doc + 1);
				return doc != -1;
			}

			public boolean skipTo(int target) {
				// Max never lets skipTo move back: standing on doc 5, skipTo(3) searches from bit
				// 6.
				doc = bitSet.nextSetBit(Math.max(target, doc + 1));
				return doc != -1;
			}
		};
	}
}
