package com.ibm.es.nuvo.crawler.util.hash;

import java.io.Serializable;
import java.util.Random;

/**
 * A random seed and random eight-row table for HashUtil.hashCode64: the independent hash functions
 * of a BloomFilter, kept with it when it is serialized.
 */
public class HashSeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long seed;
	private final int[][] rand;

	public HashSeed() {
		seed = new Random().nextLong();
		rand = new int[8][];
		for (int k = 0; k < 8; k++) {
			rand[k] = HashUtil.generate8BitPerm();
		}
	}

	public long getSeed() {
		return seed;
	}

	public int[][] getRand() {
		return rand;
	}
}
