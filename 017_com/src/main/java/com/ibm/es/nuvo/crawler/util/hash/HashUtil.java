package com.ibm.es.nuvo.crawler.util.hash;

import java.io.IOException;
import java.io.InputStream;

/**
 * Table-driven 64-bit hash, the eight-lane form of HashUtil32: each byte lane walks its own row of
 * the table and the eight final lane bytes make up the result. The lane state (int[8]) can be
 * carried from call to call, so a stream of bytes can be hashed piece by piece and read with
 * asLong; hashing the pieces gives the same value as hashing them joined.
 */
public class HashUtil extends HashUtil32 {

	/** Rows 0-3 are HashUtil32's rows; row 4+k is row k applied after row k+1, again a permutation. */
	public static final int[][] s_rand64 = tables64();

	private static int[][] tables64() {
		int[][] t = new int[8][];
		for (int k = 0; k < 4; k++) {
			t[k] = s_rand[k];
			t[k + 4] = new int[256];
			for (int i = 0; i < 256; i++) {
				t[k + 4][i] = s_rand[k][s_rand[(k + 1) % 4][i]];
			}
		}
		return t;
	}

	public static long hashCode64(String s) {
		return hashCode64(s, 0L);
	}

	/** A null string hashes like the empty string. */
	public static long hashCode64(String s, long seed) {
		if (s == null) s = "";
		return hashCode64(s.getBytes(), seed, s_rand64);
	}

	public static long hashCode64(byte[] buffer, long seed, int[][] t) {
		return asLong(hashCode64(buffer, seed, t, null, 0, buffer.length));
	}

	/** Hashes every byte the stream yields; the stream is left open. */
	public static long hashCode64(InputStream stream, long seed) throws IOException {
		int[] a = null;
		byte[] buffer = new byte[1024];
		int n;
		while ((n = stream.read(buffer)) > 0) {
			a = hashCode64(buffer, seed, s_rand64, a, 0, n);
		}
		return asLong(a == null ? start(seed) : a);
	}

	/**
	 * Adds len bytes of buffer from off to the lane state a (null: a new state from the seed) and
	 * returns the state. A null table means s_rand64.
	 */
	public static int[] hashCode64(byte[] buffer, long seed, int[][] t, int[] a, int off, int len) {
		if (t == null) t = s_rand64;
		if (a == null) a = start(seed);
		for (int i = off; i < off + len; i++) {
			for (int k = 0; k < 8; k++) {
				a[k] = t[k][a[k] ^ ((int) buffer[i] & 0xff)];
			}
		}
		return a;
	}

	/** Adds one character (its two bytes, high byte first) to the lane state. */
	public static int[] hashCode64(char c, long seed, int[][] t, int[] a) {
		return hashCode64(new byte[] { (byte) (c >>> 8), (byte) c }, seed, t, a, 0, 2);
	}

	/** The hash of a lane state; a null state (nothing hashed) is the hash of seed 0. */
	public static long asLong(int[] a) {
		if (a == null) return 0L;
		long ret = 0L;
		for (int i = 0; i < 8; i++) {
			ret |= ((long) a[i]) << (i * 8);
		}
		return ret;
	}

	/** Byte i of the seed starts lane i. */
	private static int[] start(long seed) {
		int[] a = new int[8];
		for (int i = 0; i < 8; i++) {
			a[i] = (int) ((seed >>> (i * 8)) & 0xff);
		}
		return a;
	}
}
