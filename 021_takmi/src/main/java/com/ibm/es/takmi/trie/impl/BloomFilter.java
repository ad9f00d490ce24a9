/*
 * A Bloom filter over byte-array keys. Each key is hashed by multiplicity polynomial hashes, each
 * with its own prime multiplier, and each hash is reduced by index to a bit position below
 * capacity; put sets those bits and get reports whether all of them are set. Multiplicities 1 to
 * 16 run hand-unrolled code that uses the constants P0 to P15, which hold the same values as P[0]
 * to P[15]. Higher multiplicities go through the loop in hash(), so both paths give a key the same
 * bits. The bits live in a BitArray built over an IntBuffer of 32-bit words, and addAll merges
 * another filter by OR-ing those words.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

/**
 * ブルームフィルター
 */
public class BloomFilter {

	/** ハッシュ計算の乗数として使用する素数。 */
	public static final int[] P = {
		277, 157, 131, 257, 191, 211, 223, 127, 173, 101, 181, 137, 167, 107, 263, 241, 151, 193, 113, 197, 227,
		163, 251, 233, 103, 271, 281, 283, 293, 307, 311, 313
	};

	/**
	 * These sixteen constants repeat P[0] through P[15] in the same order, and the unrolled cases
	 * of put and get read them instead of the array; if one of them is changed without the
	 * matching P entry, hash() and put(int[]) no longer reach the bits that get(byte[]) checks.
	 */
	public static final int P0 = 277;
	public static final int P1 = 157;
	public static final int P2 = 131;
	public static final int P3 = 257;
	public static final int P4 = 191;
	public static final int P5 = 211;
	public static final int P6 = 223;
	public static final int P7 = 127;
	public static final int P8 = 173;
	public static final int P9 = 101;
	public static final int P10 = 181;
	public static final int P11 = 137;
	public static final int P12 = 167;
	public static final int P13 = 107;
	public static final int P14 = 263;
	public static final int P15 = 241;

	/** デフォルトのハッシュの多重度 */
	public static final int DEFAULT_MULTIPLICITY = 8;

	/**
	 * ブルームフィルターを作成します。
	 *
	 * @param expectedSize 想定されるデータ数
	 * @return ブルームフィルター
	 */
	public static BloomFilter create(int expectedSize) {
		// Worked number: expectedSize 1000 gives (int) 11520.0 = 11520 bits, held in (11520 + 31)
		// / 32 = 360 int words. The cast truncates, so expectedSize 3 gives 34.56, which becomes
		// 34. An expectedSize of 0 or below gives a capacity of 0 or below, and the constructor
		// rejects it.
		int m = DEFAULT_MULTIPLICITY;
		// 容量 = 多重度(8) × 1.44 × データ数
		return create((int) (11.52 * expectedSize), m);
	}

	/**
	 * ブルームフィルターを作成します。
	 *
	 * @param capacity 容量
	 * @param multiplicity ハッシュの多重度
	 * @return ブルームフィルター
	 */
	public static BloomFilter create(int capacity, int multiplicity) {
		// capacity counts bits, not words or keys; all validation is done by the constructor, so
		// this factory adds no checks of its own.
		return new BloomFilter(capacity, multiplicity);
	}

	/** ビットアレイ */
	protected final BitArray bits;
	/**
	 * Word storage for the filter, at 32 bits per int; addAll reads and writes these words
	 * directly instead of going through bits.
	 */
	private final IntBuffer buf;
	/**
	 * Number of addressable bit positions; every index result lies in 0 to capacity - 1, so any
	 * padding bits in the last word are never set by put.
	 */
	protected final int capacity;
	/**
	 * Number of hashes computed and bits set per key, kept between 1 and P.length, which is 32
	 * here.
	 */
	protected final int multiplicity;

	/**
	 * コンストラクター。
	 *
	 * @param capacity 容量
	 * @param multiplicity ハッシュの多重度
	 */
	protected BloomFilter(int capacity, int multiplicity) {
		// A positive capacity is required because index divides by it; with a capacity of 0, every
		// put and get would throw ArithmeticException.
		if (capacity <= 0) {
			throw new IllegalArgumentException("invalid capacity: " + capacity);
		}
		// The upper bound keeps hash() inside the 32-entry P array, because it reads P[j] for
		// every j below the multiplicity.
		if (multiplicity <= 0 || multiplicity > P.length) {
			throw new IllegalArgumentException(
					"invalid multiplicity (1-" + P.length + "): " + multiplicity);
		}

		// Rounds the bit count up to whole 32-bit words: capacity 100 gives 131 / 32 = 4 words, or
		// 128 bits, of which bits 100 to 127 are never addressed.
		this.buf = new SimpleIntBuffer((capacity + 31) / 32);
		this.bits = new BitArray(buf);
		this.capacity = capacity;
		this.multiplicity = multiplicity;
	}

	/**
	 * バイト配列を追加します。
	 *
	 * @param key バイト配列
	 */
	public void put(byte[] key) {
		// Offset 0 hashes the whole array.
		put(key, 0);
	}

	/**
	 * バイト配列が含まれているかチェックします。
	 *
	 * @param key バイト配列
	 * @return 含まれていれば <code>true</code>、含まれていなければ <code>false</code>
	 */
	public final boolean get(byte[] key) {
		// Hashes from index 0, so the result matches a key stored with put(key) or with put(key,
		// 0).
		return get(key, 0);
	}

	/**
	 * バイト配列を追加します。【多重度 16 までは展開して計算】
	 *
	 * @param key バイト配列
	 * @param offset 配列開始位置のインデックス
	 */
	public void put(byte[] key, int offset) {
		// Local copies of the two fields feed every branch below; the switch selects one
		// hard-wired branch per multiplicity from 1 to 16.
		int m = multiplicity;
		int c = capacity;

		// Each case k keeps k running hashes h0 to h(k-1) in locals and updates all of them in a
		// single pass over the bytes. This yields exactly what hash(key, offset, k) returns,
		// without allocating an array. Any change to the arithmetic here must also be made in the
		// matching case of get and in hash().
		switch (m) {
		case 1: {
			int h0 = 0;
			// Covers key[offset] through the last element; no length is taken. An empty range,
			// such as an empty key or an offset at or past key.length, leaves the hash at 0, which
			// maps to bit 0. A negative offset throws ArrayIndexOutOfBoundsException.
			for (int i = offset; i < key.length; i++) {
				// Masking turns the signed byte into 0 to 255, so a byte of -1 contributes 255.
				// Dropping the mask would sign-extend it and change every hash for keys that
				// contain bytes of 0x80 or above.
				int k = key[i] & 0xff;
				// Polynomial rolling hash in which int overflow wraps silently. Worked trace for
				// bytes 65 and 66: h0 = 0 * 277 + 65 = 65, then 65 * 277 + 66 = 18071. With
				// capacity 11520, index returns 18071 % 11520 = 6551.
				h0 = (h0 * P0) + k;
			}
			// index keeps the position inside capacity, whatever the sign of h0.
			bits.set(index(h0, c), true);
			break;
		}
		// Same trace with the second multiplier for bytes 65 and 66: h1 = 65, then 65 * 157 + 66 =
		// 10271, which is below 11520 and so stays 10271 as a bit position.
		case 2: {
			int h0 = 0;
			int h1 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			break;
		}
		case 3: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			break;
		}
		case 4: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			break;
		}
		case 5: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			break;
		}
		case 6: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			break;
		}
		case 7: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			break;
		}
		// Multiplicity 8 is DEFAULT_MULTIPLICITY, which create(int) always requests, so filters
		// made that way take this branch.
		case 8: {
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
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			break;
		}
		case 9: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			break;
		}
		case 10: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			break;
		}
		case 11: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			break;
		}
		case 12: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			bits.set(index(h11, c), true);
			break;
		}
		case 13: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			bits.set(index(h11, c), true);
			bits.set(index(h12, c), true);
			break;
		}
		case 14: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			bits.set(index(h11, c), true);
			bits.set(index(h12, c), true);
			bits.set(index(h13, c), true);
			break;
		}
		case 15: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			int h14 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
				h14 = (h14 * P14) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			bits.set(index(h11, c), true);
			bits.set(index(h12, c), true);
			bits.set(index(h13, c), true);
			bits.set(index(h14, c), true);
			break;
		}
		// Last unrolled case; P15 is the last of the named constants, so any higher multiplicity
		// falls through to default.
		case 16: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			int h14 = 0;
			int h15 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
				h14 = (h14 * P14) + k;
				h15 = (h15 * P15) + k;
			}
			bits.set(index(h0, c), true);
			bits.set(index(h1, c), true);
			bits.set(index(h2, c), true);
			bits.set(index(h3, c), true);
			bits.set(index(h4, c), true);
			bits.set(index(h5, c), true);
			bits.set(index(h6, c), true);
			bits.set(index(h7, c), true);
			bits.set(index(h8, c), true);
			bits.set(index(h9, c), true);
			bits.set(index(h10, c), true);
			bits.set(index(h11, c), true);
			bits.set(index(h12, c), true);
			bits.set(index(h13, c), true);
			bits.set(index(h14, c), true);
			bits.set(index(h15, c), true);
			break;
		}
		// Reached only for multiplicities 17 to 32, because the constructor rejects anything else.
		// The shared hash() routine allocates an m-element array on each call.
		default:
			int[] hash = hash(key, offset, m);
			for (int i = 0; i < m; i++) {
				// Setting a bit that is already set changes nothing, so two hashes that land on
				// the same position are harmless, and putting the same key twice leaves the filter
				// unchanged.
				bits.set(index(hash[i], c), true);
			}
			break;
		}
	}

	/**
	 * ハッシュ値の配列を追加します。
	 *
	 * @param hash ハッシュ値配列
	 */
	public void put(int[] hash) {
		// Takes raw, unreduced hash values, such as those returned by hash(key, offset,
		// multiplicity()), and applies index itself. Passing hash(key, 0, multiplicity())
		// therefore sets the same bits as put(key). The array must hold at least multiplicity
		// entries, or ArrayIndexOutOfBoundsException is thrown. Any entries beyond that count are
		// ignored.
		int m = multiplicity;
		int c = capacity;

		// One unrolled case per multiplicity from 1 to 16, each reading hash[0] through hash[m -
		// 1] in order.
		switch (m) {
		case 1:
			// With a multiplicity of 1, only hash[0] matters; the rest of the array, if any, is
			// never read.
			bits.set(index(hash[0], c), true);
			break;
		case 2:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			break;
		case 3:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			break;
		case 4:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			break;
		case 5:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			break;
		case 6:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			break;
		case 7:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			break;
		case 8:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			break;
		case 9:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			break;
		case 10:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			break;
		case 11:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			break;
		case 12:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			bits.set(index(hash[11], c), true);
			break;
		case 13:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			bits.set(index(hash[11], c), true);
			bits.set(index(hash[12], c), true);
			break;
		case 14:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			bits.set(index(hash[11], c), true);
			bits.set(index(hash[12], c), true);
			bits.set(index(hash[13], c), true);
			break;
		case 15:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			bits.set(index(hash[11], c), true);
			bits.set(index(hash[12], c), true);
			bits.set(index(hash[13], c), true);
			bits.set(index(hash[14], c), true);
			break;
		case 16:
			bits.set(index(hash[0], c), true);
			bits.set(index(hash[1], c), true);
			bits.set(index(hash[2], c), true);
			bits.set(index(hash[3], c), true);
			bits.set(index(hash[4], c), true);
			bits.set(index(hash[5], c), true);
			bits.set(index(hash[6], c), true);
			bits.set(index(hash[7], c), true);
			bits.set(index(hash[8], c), true);
			bits.set(index(hash[9], c), true);
			bits.set(index(hash[10], c), true);
			bits.set(index(hash[11], c), true);
			bits.set(index(hash[12], c), true);
			bits.set(index(hash[13], c), true);
			bits.set(index(hash[14], c), true);
			bits.set(index(hash[15], c), true);
			break;
		// Covers multiplicities 17 to 32 with the same effect as the unrolled cases.
		default:
			for (int i = 0; i < m; i++) {
				bits.set(index(hash[i], c), true);
			}
			break;
		}
	}

	/**
	 * バイト配列が含まれているかチェックします。【多重度 16 までは展開して計算】
	 *
	 * @param key バイト配列
	 * @param offset 配列開始位置のインデックス
	 * @return 含まれていれば <code>true</code>、含まれていなければ <code>false</code>
	 */
	public boolean get(byte[] key, int offset) {
		// The hashing below must stay identical to put(byte[], int), case by case, or keys that
		// were added would stop being found.
		int m = multiplicity;
		int c = capacity;

		// Each case recomputes the same h values that put computed for this multiplicity and
		// offset.
		switch (m) {
		case 1: {
			int h0 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
			}
			// A single bit decides the answer when the multiplicity is 1.
			return bits.get(index(h0, c));
		}
		case 2: {
			int h0 = 0;
			int h1 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
			}
			// && short-circuits, so evaluation stops at the first clear bit. A false result is
			// certain for keys added through put. A true result can also arise when other keys
			// happen to have set all of the same bits.
			return bits.get(index(h0, c)) && bits.get(index(h1, c));
		}
		case 3: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c));
		}
		case 4: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c));
		}
		case 5: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c));
		}
		case 6: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c));
		}
		case 7: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c));
		}
		case 8: {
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
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c));
		}
		case 9: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c));
		}
		case 10: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c));
		}
		case 11: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c));
		}
		case 12: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c)) && bits.get(index(h11, c));
		}
		case 13: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c)) && bits.get(index(h11, c))
					&& bits.get(index(h12, c));
		}
		case 14: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c)) && bits.get(index(h11, c))
					&& bits.get(index(h12, c)) && bits.get(index(h13, c));
		}
		case 15: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			int h14 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
				h14 = (h14 * P14) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c)) && bits.get(index(h11, c))
					&& bits.get(index(h12, c)) && bits.get(index(h13, c)) && bits.get(index(h14, c));
		}
		case 16: {
			int h0 = 0;
			int h1 = 0;
			int h2 = 0;
			int h3 = 0;
			int h4 = 0;
			int h5 = 0;
			int h6 = 0;
			int h7 = 0;
			int h8 = 0;
			int h9 = 0;
			int h10 = 0;
			int h11 = 0;
			int h12 = 0;
			int h13 = 0;
			int h14 = 0;
			int h15 = 0;
			for (int i = offset; i < key.length; i++) {
				int k = key[i] & 0xff;
				h0 = (h0 * P0) + k;
				h1 = (h1 * P1) + k;
				h2 = (h2 * P2) + k;
				h3 = (h3 * P3) + k;
				h4 = (h4 * P4) + k;
				h5 = (h5 * P5) + k;
				h6 = (h6 * P6) + k;
				h7 = (h7 * P7) + k;
				h8 = (h8 * P8) + k;
				h9 = (h9 * P9) + k;
				h10 = (h10 * P10) + k;
				h11 = (h11 * P11) + k;
				h12 = (h12 * P12) + k;
				h13 = (h13 * P13) + k;
				h14 = (h14 * P14) + k;
				h15 = (h15 * P15) + k;
			}
			return bits.get(index(h0, c)) && bits.get(index(h1, c)) && bits.get(index(h2, c))
					&& bits.get(index(h3, c)) && bits.get(index(h4, c)) && bits.get(index(h5, c))
					&& bits.get(index(h6, c)) && bits.get(index(h7, c)) && bits.get(index(h8, c))
					&& bits.get(index(h9, c)) && bits.get(index(h10, c)) && bits.get(index(h11, c))
					&& bits.get(index(h12, c)) && bits.get(index(h13, c)) && bits.get(index(h14, c))
					&& bits.get(index(h15, c));
		}
		// Multiplicities 17 to 32 use the array form of the hashes.
		default:
			int[] hash = hash(key, offset, m);
			for (int i = 0; i < m; i++) {
				// Returns at the first unset position, so the remaining hashes are not checked.
				if (!bits.get(index(hash[i], c))) {
					return false;
				}
			}
			// All m bits were found set. This is the same possibly false-positive answer that the
			// unrolled cases give.
			return true;
		}
	}

	/**
	 * ハッシュ関数の計算式。
	 *
	 * <ul>
	 * <li>h<sub>j</sub> = (h<sub>j</sub> * P<sub>j</sub>) + key[i]</li>
	 * </ul>
	 *
	 * @param key バイト配列
	 * @param offset 配列開始位置のインデックス
	 * @param m 多重度
	 * @return ハッシュ値
	 */
	protected static int[] hash(byte[] key, int offset, int m) {
		// Java zero-initializes the array, so each hash starts at 0. As a result, leading zero
		// bytes add nothing: bytes 0 and 5 give 0 * P + 0 = 0 and then 0 * P + 5 = 5, the same as
		// the single byte 5.
		int[] h = new int[m];
		// Running over bytes on the outside and hashes on the inside gives the same values as the
		// unrolled cases, because each h[j] depends only on its own multiplier and the byte
		// sequence.
		for (int i = offset; i < key.length; i++) {
			int k = key[i] & 0xff;
			for (int j = 0; j < m; j++) {
				// The multiplier for hash j is P[j], which is the same value as the named constant
				// Pj for j up to 15. Overflow wraps exactly as in the unrolled code.
				h[j] = h[j] * P[j] + k;
			}
		}
		// The values are not reduced by index, so they can be passed as they are to put(int[]) on
		// any filter whose multiplicity is at most m.
		return h;
	}

	/**
	 * 多重度を返します。
	 *
	 * @return 多重度
	 */
	public int multiplicity() {
		// Callers can use this to size the array for hash() before calling put(int[]).
		return multiplicity;
	}

	/**
	 * ハッシュ値をインデックスに変換します。
	 *
	 * @param hash ハッシュ値
	 * @param c 容量
	 * @return インデックス
	 */
	protected static int index(int hash, int c) {
		// Clearing the sign bit makes the value non-negative before the remainder, which Math.abs
		// would not do for Integer.MIN_VALUE. Worked number: a hash of -1 becomes 2147483647, and
		// 2147483647 % 11520 = 5887. Integer.MIN_VALUE becomes 0, which maps to bit 0.
		return (hash & 0x7fff_ffff) % c;
	}

	/**
	 * このブルームフィルターのデータを表すビットアレイを返します。
	 *
	 * @return ビットアレイ
	 */
	public BitArray getBitArray() {
		// Returns the field itself, not a copy, so any bits set through the returned object are
		// bits of this filter.
		return this.bits;
	}

	/**
	 * このブルームフィルターのデータを他のブルームフィルターのデータと結合します。
	 *
	 * @param bf ブルームフィルター
	 */
	public void addAll(BloomFilter bf) {
		// Capacity must match. index() reduces each hash modulo capacity, so filters of
		// different capacity place the same key on different bits, and a merge between them would
		// mean nothing. The source multiplicity must be at least this filter's, since get tests
		// one bit per hash j < multiplicity and a source with fewer hashes never set the rest.
		if (this.capacity != bf.capacity) {
			throw new IllegalArgumentException("size not matched");
		}
		if (bf.multiplicity < this.multiplicity) {
			throw new IllegalArgumentException("multiplicity not matched");
		}
		// Both filters were built with the same capacity, so each rounds it up to the same number
		// of words; the loop walks that many words.
		int len = Math.max(this.buf.size(), bf.buf.size());
		for (int i = 0; i < len; i++) {
			// Word-wise OR: any bit set in either filter ends up set here. No bit of this filter
			// is cleared, and bf is only read. Afterwards, get on this filter returns true for
			// keys put into either filter.
			int c = buf.get(i) | bf.buf.get(i);
			// The merged word is written back in place, so this filter is changed while bf keeps
			// its own contents.
			buf.set(i, c);
		}
	}
}
