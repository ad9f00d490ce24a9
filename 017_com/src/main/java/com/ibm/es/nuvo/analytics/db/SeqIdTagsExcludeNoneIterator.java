/*
 * Walks a FolderTagsTable row by row and returns rows that carry at least one tag bit and none of
 * the bits in the exclude mask built by fromTagNumbers. rowsCount and the mask are fixed at
 * construction. curDocId stays one past the last row read, and skipTo never moves it backward.
 */
package com.ibm.es.nuvo.analytics.db;

public class SeqIdTagsExcludeNoneIterator implements SeqIdIterator {

	private static final String COPYRIGHT =
	  "Exampleco Confidential "
	+ "OCO Source Materials "
	+ "Program Number: 5724-V36 "
	+ "(c) Copyright Exampleco Inc. 2006, 2008. "
	+ "All Rights Reserved."
	+ "The source code for this program is not published or otherwise "
	+ "divested of its trade secrets, "
	+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private int curDocId = 0;
	private FolderTagsTable table = null;
	private long tagsList = 0;
	private int rowsCount = 0;

	/**
	 * Constructs exclude iterator.
	 * 
	 * @param table
	 * @param tagNumbers
	 */
	SeqIdTagsExcludeNoneIterator( FolderTagsTable table, int[] tagNumbers ) {
		this.table = table;
		this.tagsList = FolderTagsTable.fromTagNumbers( tagNumbers );
		this.rowsCount = this.table.getSeqIdCount();
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {

		while (this.curDocId < this.rowsCount) {
			long inDocTags = this.table.getTagListAccordingToSize(this.curDocId);

			this.curDocId++;
			// The non-zero test is what drops untagged rows, which the exclude test alone would
			// pass. With mask 0b0100, doc 0 and doc 0b0100 are skipped, while doc 0b0001 is
			// returned.
			if( (0 != inDocTags) && (0 == (this.tagsList & inDocTags)) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#getSeqId()
	 */
	public int getSeqId() {
		return this.curDocId - 1;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#skipTo(int)
	 */
	public boolean skipTo(int seqId) throws DatabaseException {
		if( seqId > this.curDocId ) {
			this.curDocId = seqId;
		}
		return next();
	}
}
