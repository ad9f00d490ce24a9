package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.search.DocIdSet;
import com.ibm.es.nuvo.search.DocIdSetIterator;

import java.io.IOException;
import java.util.Random;

/**
 * Random samples of document sets that come out the same for the same input, so that counts
 * made from a sample do not change between identical requests.
 */
public final class RandomSample {

	private static final long SEED = 0x5DEECE66DL;

	private RandomSample() {
	}

	/**
	 * Draws sampleSize documents of the set (reservoir sampling with a fixed seed).
	 *
	 * @param docSet the documents
	 * @param docSetSize the number of documents in the set
	 * @param sampleSize the number of documents wanted
	 * @return the sample, in no particular order; the whole set if it is not larger than the
	 *         sample size
	 */
	public static int[] repeatableSample(DocIdSet docSet, int docSetSize, int sampleSize) throws IOException {
		int[] sample = new int[Math.max(0, Math.min(sampleSize, docSetSize))];
		Random random = new Random(SEED);
		DocIdSetIterator it = docSet.iterator();
		int seen = 0;
		while (it.next()) {
			if (seen < sample.length) {
				sample[seen] = it.doc();
			} else {
				int slot = random.nextInt(seen + 1);
				if (slot < sample.length) {
					sample[slot] = it.doc();
				}
			}
			seen++;
		}
		if (seen < sample.length) {
			int[] shorter = new int[seen];
			System.arraycopy(sample, 0, shorter, 0, seen);
			return shorter;
		}
		return sample;
	}
}
