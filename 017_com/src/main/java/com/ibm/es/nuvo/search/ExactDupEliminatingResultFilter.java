package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.NumericUtils;

/**
 * A Bloom filter to eliminate highly similar duplicates when the list of hash codes for each document is
 * available. Whether two documents are considered dups depends on the hash codes assigned to them,
 * which is a function of their contents and which is determined off-line.
 */

public class ExactDupEliminatingResultFilter extends DupEliminatingResultFilter {
	private static final String copyright = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private long[] docHashCodes; // for getting docs' hash codes

	/**
	 * Create with the parameters named and hash codes stored in the the long array
	 * @param maxResults The value of be returned by <code>getMaxResults</code>
	 * @param docHashCodes Array of long values indexed by doc id that provide the hash code for the Result
	 */
	public ExactDupEliminatingResultFilter(int maxResults, long[] docHashCodes) {
		super(maxResults);
		this.docHashCodes = docHashCodes;
	}

	/**
	 * A result whose document has no hash code (0) is accepted without a dup check, as the hit
	 * collector does.
	 * @see DupEliminatingResultFilter#accept(ResultImpl)
	 */
	@Override
	public boolean accept(final ResultImpl result) throws ExtendedException {
		return docHashCodes[result.getDocId()] == 0 || super.accept(result);
	}

	/**
	 * Computes and returns a hash value suitable for use by the bloom filter
	 * @see DupEliminatingResultFilter#computeHash(ResultImpl)
	 */
	@Override
	protected byte[] computeHash(ResultImpl result) {
		// docHashCodes must be indexed by the same doc ids as the results.
		return NumericUtils.convertLongToByteArray(docHashCodes[result.getDocId()]);
	}
}
