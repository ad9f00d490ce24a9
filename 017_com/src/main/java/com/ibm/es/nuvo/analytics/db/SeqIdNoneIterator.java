/*
 * Empty SeqIdIterator with no state. Every next and skipTo call returns false without touching any
 * table, so callers can treat a query with no possible matches like any other iterator.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * No operation iterator
 */
public final class SeqIdNoneIterator implements SeqIdIterator {

	private static final String COPYRIGHT =
	  "Exampleco Confidential "
	+ "OCO Source Materials "
	+ "Program Number: 5724-V36 "
	+ "(c) Copyright Exampleco Inc. 2006, 2008. "
	+ "All Rights Reserved."
	+ "The source code for this program is not published or otherwise "
	+ "divested of its trade secrets, "
	+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Constructs an empty iterator.
	 */
	SeqIdNoneIterator() {
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {
		return false;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#getSeqId()
	 */
	public int getSeqId() {
		// This is the same -1 the table-backed iterators report before their first advance.
		return -1;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#skipTo(int)
	 */
	public boolean skipTo(int seqId) throws DatabaseException {
		return false;
	}
}
