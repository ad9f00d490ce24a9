package com.ibm.es.nuvo.search;

import java.io.IOException;

/**
 * Walks the document numbers of a {@link DocIdSet} in increasing order.
 */
public abstract class DocIdSetIterator {

	/** @return the current document number; valid only after next() or skipTo() returned true */
	public abstract int doc();

	/** moves to the next document; @return false when there is none */
	public abstract boolean next() throws IOException;

	/** moves to the first document at or beyond target; @return false when there is none */
	public abstract boolean skipTo(int target) throws IOException;
}
