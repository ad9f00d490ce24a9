/*
 * Walks a FolderTagsTable row by row and returns rows whose tag list contains every bit of the
 * mask built by fromTagNumbers, so a zero mask matches all rows. The mask and rowsCount are fixed
 * at construction. curDocId stays one past the last row read, and skipTo never moves it backward.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * Iterates all collection documents which contain specified tag filter.
 */
public final class SeqIdTagsIterator implements SeqIdIterator {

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
	 * Constructs a tags iterator.
	 * 
	 * @param table
	 * @param tagNumbers
	 */
	SeqIdTagsIterator( FolderTagsTable table, int[] tagNumbers ) {
		this.table = table;
		this.tagsList = FolderTagsTable.fromTagNumbers( tagNumbers );
		this.rowsCount = this.table.getSeqIdCount();
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {

		while (this.curDocId < this.rowsCount) {
			long tagsInDoc = this.table.getTagListAccordingToSize(this.curDocId);

			this.curDocId++;
			// With mask 0b0110, doc 0b1110 matches, while doc 0b0100 lacks a bit and is skipped.
			if( this.tagsList == (this.tagsList & tagsInDoc) ) {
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
		// A target at or behind the cursor is ignored: after a match on row 5 the cursor is 6, so
		// skipTo(3) resumes at row 6.
		if( seqId > this.curDocId ) {
			this.curDocId = seqId;
		}
		return next();
	}
}
