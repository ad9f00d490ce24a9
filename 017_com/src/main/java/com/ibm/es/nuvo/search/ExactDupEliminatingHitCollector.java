package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.crawler.web.util.BloomFilter;
import com.ibm.es.nuvo.util.NumericUtils;
import com.ibm.es.nuvo.util.PriorityQueue;

import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocCollector;
import org.apache.lucene.search.TopDocs;

/**
 * A HitCollector to eliminate highly similar duplicates when the list of hash codes
 * for each document is available. Whether two documents are considered dups depends 
 * on the hash codes assigned to them, which is a function of their contents, and 
 * which is determined off-line. The hash code of each documents can be retrieved from
 * a position (docId) in the Lucene index of the document.
 * 
 * <p>Documents are processed in the order they are received via the <code>collect</code>
 * method. If the score of a document is higher than of a similar document we've already 
 * encountered, then the higher-scoring document is judged to be the better one to retain,
 * and the earlier document will be replaced by the later document. Thus only in the case
 * of equal scores will the earlier of two dups survive.</p>
 * 
 * <p>To be efficient, a bloom filter is used. It is used to test if we likely don't have
 * two dups. If the bloom tests says that we do, the score is then retrieved and compared.</p>
 * 
 */

public class ExactDupEliminatingHitCollector extends TopDocCollector {
	private static final String copyright = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private HitQueue hq;
	private float minScore = 0.0f;
	private int totalHits;

	private BloomFilter bloomFilter; // for identifying dup
	private long[] docHashCodes; // for getting docs' hash codes

	/**
	 * This is the queue capacity, so at most this many hits are returned.
	 */
	private static final int maxHits = 1000;
	private static final int num32BitWordsInMillionBits = 156250;
	private static final int numHashFunctions = 8;
	
	private boolean removedDups; // set to true if one or more dups encountered
									// and eliminated
	public ExactDupEliminatingHitCollector(long[] docHashCodes) {
		// The superclass queue has size 0 and gets no hits. This class keeps its own queue, and
		// topDocs reuses only the superclass TopDocs object.
		super(0);
		hq = new HitQueue(maxHits);
		this.docHashCodes = docHashCodes;
		bloomFilter = new BloomFilter(num32BitWordsInMillionBits, numHashFunctions);
		removedDups = false;
	}

	/*
	 * @see org.apache.lucene.search.HitCollector#collect(int, float)
	 */
	public void collect(int doc, float score) {
		// docs with a score of 0 are not collected
		if (score > 0.0f) {
			totalHits++;

			// only docs that can make it into the queue are checked for dups
			if ((hq.size() < maxHits) || (score >= minScore)) {
				// docHashCodes must have an entry for every doc id passed to collect.
				final long hashCode = docHashCodes[doc];
				final byte[] bytes = NumericUtils.convertLongToByteArray(hashCode);

				// a hash code not yet in the set cannot belong to a dup
				if (hashCode == 0 || !bloomFilter.contains(bytes)) {
					// record that have seen this hash code
					if (hashCode != 0) {
						bloomFilter.add(bytes);
					}
					hq.insert(new HashedScoreDoc(doc, score, hashCode));

				// possibly a dup of one already in the queue
				} else {
					// The probe has doc 0 and score 0, so only its hash code tells it apart.
					final HashedScoreDoc dupCheckerDoc = new HashedScoreDoc(0,
							0.0f, hashCode);
					final PriorityQueue.QueueHandle qh = hq.find(dupCheckerDoc);
					// not an actual dup; the bloom filter gave a false positive
					if (qh == null) {
						hq.insert(new HashedScoreDoc(doc, score, hashCode));
					// a real dup
					} else {
						// if the newer is a higher score than an earlier dup,
						// remove the older, record the newer
						if ((((HashedScoreDoc) qh.getObject()).score < score)) {
							hq.remove(qh);
							hq.insert(new HashedScoreDoc(doc, score, hashCode));
						}
						// This is set whether the older or the newer copy was the one dropped.
						removedDups = true;
					}
				}
				// The score at the head of the queue becomes the cutoff used above.
				minScore = ((HashedScoreDoc) hq.top()).score;
			}
		}
	}

	/**
	 * @see org.apache.lucene.search.TopDocCollector#topDocs()
	 */
	@Override
	public TopDocs topDocs() {
		ScoreDoc[] scoreDocs = new ScoreDoc[hq.size()];
		float maxScoreNoted = 0;
		for (int i = hq.size() - 1; i >= 0; i--) {
			// put docs in array in descending score
			scoreDocs[i] = (HashedScoreDoc) hq.pop();
			if (scoreDocs[i].score > maxScoreNoted)
				maxScoreNoted = scoreDocs[i].score;
		}
		// Only the TopDocs object is taken from the superclass; its docs, total hits and max score
		// are all overwritten.
		TopDocs td = super.topDocs();
		td.setMaxScore(maxScoreNoted);
		td.scoreDocs = scoreDocs;
		// This counts every positive-scoring doc seen, including dups and docs that never entered
		// the queue.
		td.totalHits = totalHits;
		return td;
	}

	public boolean removedDups() {
		return removedDups;
	}
}
