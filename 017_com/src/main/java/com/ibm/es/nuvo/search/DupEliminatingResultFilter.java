package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;

/**
 * An implementation of <code>ResultFilter</code> that uses a bloom filter to detect if a ResultImpl
 * should be filtered out or not.
 */

public abstract class DupEliminatingResultFilter extends ResultFilter {

	private static final String copyright = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private boolean dupsRemoved; // set to true if at least one dup was eliminated
	private BloomFilter bloomFilter;

	/**
	 * Create with a bloom filter of fixed size.
	 * 
	 * @param maxResults The value of be returned by <code>getMaxResults</code>
	 */
	public DupEliminatingResultFilter(int maxResults) {
		// use default total bits and number of hash functions
		super(maxResults);
		// The size is fixed whatever maxResults is, so the more results pass through, the likelier
		// a false positive becomes.
		bloomFilter = new BloomFilter(1600, 4);
		dupsRemoved = false;
	}

	/**
	 * Accept only if the <code>ResultImpl</code> does not appear to be a duplicate.
	 * @see ResultFilter#accept(ResultImpl)
	 */
	@Override
	public boolean accept(final ResultImpl result) throws ExtendedException {
		byte [] bytes = computeHash(result);
		// The flag returned by add is taken as "seen before". A bloom filter can give false
		// positives, so a distinct result may occasionally be rejected.
		boolean alreadyContains = bloomFilter.add(bytes);
		// Once a dup has been rejected, this flag stays true for the life of the filter.
		dupsRemoved |= alreadyContains;
		return !alreadyContains;
	}

	/**
	 * Compute and return a hash code for the ResultImpl suitable for use with bloom filter
	 */
	protected abstract byte[] computeHash(ResultImpl result)
			throws ExtendedException;
	
	/**
	 * Whether at least one dup was found
	 */
	public boolean dupsRemoved() {
		return dupsRemoved;
	}
}
