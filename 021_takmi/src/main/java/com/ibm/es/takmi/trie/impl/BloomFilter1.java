/*
 * Records byte keys in a Bloom filter over a power-of-two bit array. put sets one bit per hash
 * function, and get reports true only if every one of those bits is set, so a key put through
 * put(byte[]) is always found and an absent key may still be reported present. Each hash is a
 * polynomial over the key's unsigned bytes, from an offset to the end, using one prime multiplier
 * from P per hash function. The hash is reduced to a bit index with the mask. Multiplicities 1 to
 * 8 dispatch to unrolled putN/getN methods that compute the same values as the generic loop. The
 * bits live in an IntBuffer wrapped by a BitArray, and addAll merges two filters by OR-ing those
 * buffers word by word.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

/**
 * Bloom filter implementation
 * 
 */
public class BloomFilter1 {

	// prime multipliers of the hash functions
	public static final int[] P = new int[] { 157, 131, 191, 211, 127, 223, 257, 277 };

	/**
	 * Hash count used by create(int); the single-argument constructor uses 3 instead.
	 */
	public static final int DEFAULT_MULTIPLICITY = 4;

	/**
	 * Number of hash functions, and so the number of bits set per put and tested per get; it
	 * indexes P, which has 8 entries.
	 */
	private final int multiplicity;
	/**
	 * Holds capacity - 1 for a power-of-two capacity, so h & mask keeps the low bits and always
	 * yields an index from 0 to capacity - 1, even when the int hash has overflowed to a negative
	 * value.
	 */
	private final int mask;
	private final BitArray bits;
	/**
	 * The backing words of bits, kept so that addAll can merge filters word by word instead of bit
	 * by bit.
	 */
	private final IntBuffer buf;

	// expected entries, sized with 5.76 bits per entry and multiplicity 4
	public static BloomFilter1 create(int expectedSize) {
		int m = DEFAULT_MULTIPLICITY;
		// Example: expectedSize 1000 gives (int) 5760.0 = 5760 requested bits, which the
		// constructor rounds up to 8192.
		return new BloomFilter1((int)(expectedSize * 5.76), m);
	}

	public static BloomFilter1 create(int capacity, int multiplicity) {
		return new BloomFilter1(capacity, multiplicity);
	}


	// constructor
	public BloomFilter1(int expectedEntries) {
		// Sizes the filter with 4 bits per entry and 3 hashes; for example, 1000 entries request
		// 4000 bits, which become 4096.
		this(expectedEntries * 4, 3);
	}

	// constructor
	// capacity is rounded up to a power of 2
	public BloomFilter1(int requestedCapacity, int multiplicity) {
		if (requestedCapacity <= 0)
			throw new IllegalArgumentException("invalid capacity: " + requestedCapacity);
		if (multiplicity < 0 || multiplicity > 8)
			throw new IllegalArgumentException("invalid multiplicity (1-8): " + multiplicity);

		this.multiplicity = multiplicity;
		// Doubling starts from 2, so a request of 1 or 2 yields 2, and a request of 4000 yields
		// 4096.
		int capacity = getCapacity(2, requestedCapacity);
		this.mask = capacity - 1;
		// Allocates one int per 32 bits of capacity; for example, 8192 bits give 256 ints.
		this.buf = new SimpleIntBuffer(capacity / 32);
		this.bits = new BitArray(buf);
	}

	private static int getCapacity(int initCapacity, int reqCapacity) {
		int capacity = initCapacity;
		// Doubles until capacity reaches the request, so the result is the smallest power of two
		// that is at least reqCapacity and not below initCapacity.
		while (capacity < reqCapacity)
			capacity <<= 1; // x2
		return capacity;
	}

	public final void put(byte[] key) {
		put(key, 0);
	}

	public final void put(byte[] key, int offset) {
		int m = multiplicity;
		int mask = this.mask;
		// Every case uses the same recurrence and the same P entries, so a given multiplicity sets
		// exactly the bits that its get counterpart later tests.
		switch (m) {
		case 1:
			put1(key, offset);
			return;
		case 2:
			put2(key, offset);
			return;
		case 3:
			put3(key, offset);
			return;
		case 4:
			put4(key, offset);
			return;
		case 5:
			put5(key, offset);
			return;
		case 6:
			put6(key, offset);
			return;
		case 7:
			put7(key, offset);
			return;
		case 8:
			put8(key, offset);
			return;
		default:
			// Handles multiplicities outside 1 to 8, keeping one running hash per function in h,
			// each starting at 0.
			int[] h = new int[m];
			for (int i = offset; i < key.length; i++) {
				for (int j = 0; j < m; j++) {
					// Polynomial hash over unsigned bytes: for key {1, 2} and P[0] = 157, h[0]
					// becomes (0*157 + 1)*157 + 2 = 159; int overflow wraps silently, which the
					// mask tolerates.
					h[j] = h[j] * P[j] + (key[i] & 0xff);
				}
			}
			for (int i = 0; i < m; i++) {
				this.bits.set(h[i] & mask, true);
			}
			return;
		}
	}

	private final void put1(byte[] key, int offset) {
		int h0 = 0;
		// An empty key, or an offset at or past the end, leaves h0 at 0, so all such keys map to
		// bit 0.
		for (int i = offset; i < key.length; i++) {
			// The & 0xff reads the byte as 0 to 255, so byte -1 contributes 255 rather than a
			// negative value.
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
		}
		int mask = this.mask;
		// With capacity 8192, the hash 159 from the example above sets bit 159.
		this.bits.set(h0 & mask, true);
	}

	private final void put2(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
	}

	private final void put3(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
	}

	private final void put4(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
		this.bits.set(h3 & mask, true);
	}

	private final void put5(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
		this.bits.set(h3 & mask, true);
		this.bits.set(h4 & mask, true);
	}

	private final void put6(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
		this.bits.set(h3 & mask, true);
		this.bits.set(h4 & mask, true);
		this.bits.set(h5 & mask, true);
	}

	private final void put7(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		int h6 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
			h6 = h6 * P[6] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
		this.bits.set(h3 & mask, true);
		this.bits.set(h4 & mask, true);
		this.bits.set(h5 & mask, true);
		this.bits.set(h6 & mask, true);
	}

	private final void put8(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		int h6 = 0;
		int h7 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
			h6 = h6 * P[6] + k;
			h7 = h7 * P[7] + k;
		}
		int mask = this.mask;
		this.bits.set(h0 & mask, true);
		this.bits.set(h1 & mask, true);
		this.bits.set(h2 & mask, true);
		this.bits.set(h3 & mask, true);
		this.bits.set(h4 & mask, true);
		this.bits.set(h5 & mask, true);
		this.bits.set(h6 & mask, true);
		this.bits.set(h7 & mask, true);
	}


	public final boolean get(byte[] key) {
		return get(key, 0);
	}

	public final boolean get(byte[] key, int offset) {
		int m = multiplicity;
		int mask = this.mask;

		// Must dispatch exactly as put does; a filter is read back at the multiplicity it was
		// filled with, which the final field fixes.
		switch (m) {
		case 1:
			return get1(key, offset);
		case 2:
			return get2(key, offset);
		case 3:
			return get3(key, offset);
		case 4:
			return get4(key, offset);
		case 5:
			return get5(key, offset);
		case 6:
			return get6(key, offset);
		case 7:
			return get7(key, offset);
		case 8:
			return get8(key, offset);
		default:
			int[] h = new int[m];
			for (int i = offset; i < key.length; i++) {
				for (int j = 0; j < m; j++) {
					h[j] = h[j] * P[j] + (key[i] & 0xff);
				}
			}
			for (int i = 0; i < m; i++) {
				// Stops at the first clear bit: one clear bit proves the key was never put, while
				// all bits set means only that it may have been.
				if (!this.bits.get(h[i] & mask)) {
					return false;
				}
			}
			return true;
		}
	}

	private final boolean get1(byte[] key, int offset) {
		int h0 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask);
	}

	private final boolean get2(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
		}
		int mask = this.mask;
		// The && short-circuits, so later bits are not read once one bit is clear.
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask);
	}

	private final boolean get3(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask);
	}

	private final boolean get4(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask)
				&& this.bits.get(h3 & mask);
	}

	private final boolean get5(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
		}

		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask)
				&& this.bits.get(h3 & mask) && this.bits.get(h4 & mask);
	}

	private final boolean get6(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask)
				&& this.bits.get(h3 & mask) && this.bits.get(h4 & mask) && this.bits.get(h5 & mask);
	}

	private final boolean get7(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		int h6 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
			h6 = h6 * P[6] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask)
				&& this.bits.get(h3 & mask) && this.bits.get(h4 & mask) && this.bits.get(h5 & mask)
				&& this.bits.get(h6 & mask);
	}

	private final boolean get8(byte[] key, int offset) {
		int h0 = 0;
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		int h4 = 0;
		int h5 = 0;
		int h6 = 0;
		int h7 = 0;
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			h0 = h0 * P[0] + k;
			h1 = h1 * P[1] + k;
			h2 = h2 * P[2] + k;
			h3 = h3 * P[3] + k;
			h4 = h4 * P[4] + k;
			h5 = h5 * P[5] + k;
			h6 = h6 * P[6] + k;
			h7 = h7 * P[7] + k;
		}
		int mask = this.mask;
		return this.bits.get(h0 & mask) && this.bits.get(h1 & mask) && this.bits.get(h2 & mask)
				&& this.bits.get(h3 & mask) && this.bits.get(h4 & mask) && this.bits.get(h5 & mask)
				&& this.bits.get(h6 & mask) && this.bits.get(h7 & mask);
	}

	/**
	 * Takes precomputed hashes instead of a key; h must hold at least multiplicity values, and
	 * only the first multiplicity are used. get(byte[]) recomputes hashes from P, so these hashes
	 * must follow the same recurrence for lookups to find the key.
	 */
	public void put(int[] h) {
		int mask = this.mask;
		for (int i = 0; i < this.multiplicity; i++) {
			this.bits.set(h[i] & mask, true);
		}
	}

	public int multiplicity() {
		return multiplicity;
	}

	/**
	 * Returns the field itself, so changes made through it alter this filter.
	 */
	public BitArray getBitArray() {
		return bits;
	}

	// add all from the other bloom filter
	public void addAll(BloomFilter1 bf) {
		// Equal masks mean equal bit counts, so a key's hash lands on the same index in both
		// filters.
		if (mask != bf.mask)
			throw new IllegalArgumentException("size not matched");
		// get tests one bit per hash below multiplicity, so a source with fewer hashes never set
		// the rest.
		if (bf.multiplicity < multiplicity)
			throw new IllegalArgumentException("multiplicity not matched");
		// ORs word by word into this filter's buffer, so afterwards every key found by either
		// filter is found here; the argument's buffer is only read.
		int len = Math.max(buf.size(), bf.buf.size());
		for (int i = 0; i < len; i++) {
			int c = (buf.get(i) | bf.buf.get(i));
			buf.set(i, c);
		}
	}

}
