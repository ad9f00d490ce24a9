/*
 * Walks a FolderTagsTable row by row and returns rows that are either untagged or share at least
 * one bit with the include mask built by fromTagNumbers. The mask and rowsCount are fixed at
 * construction. curSeqId stays one past the last row read, and skipTo only moves it forward.
 */
package com.ibm.es.nuvo.analytics.db;

public class SeqIdTagsIncludeNoneIterator implements SeqIdIterator {

	private static final String COPYRIGHT =
	  "Exampleco Confidential "
	+ "OCO Source Materials "
	+ "Program Number: 5724-V36 "
	+ "(c) Copyright Exampleco Inc. 2006, 2008. "
	+ "All Rights Reserved."
	+ "The source code for this program is not published or otherwise "
	+ "divested of its trade secrets, "
	+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private int curSeqId = 0;
	private FolderTagsTable table = null;
	private long tagsList = 0;
	private int rowsCount = 0;

	/**
	 * Constructs a non/include iterator.
	 * 
	 * @param table
	 * @param tagNumbers
	 */
	SeqIdTagsIncludeNoneIterator( FolderTagsTable table, int[] tagNumbers ) {
		this.table = table;
		this.tagsList = FolderTagsTable.fromTagNumbers( tagNumbers );
		this.rowsCount = this.table.getSeqIdCount();
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {

		while (this.curSeqId < this.rowsCount) {
			long inDocTags = this.table.getTagListAccordingToSize(this.curSeqId);

			// Incrementing before the test leaves getSeqId on this row when it matches.
			this.curSeqId++;
			// Untagged rows match even with a zero mask. With mask 0b0011, doc 0b0010 matches and
			// doc 0b0100 is skipped.
			if( (0 == inDocTags) || (inDocTags & this.tagsList) != 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#getSeqId()
	 */
	public int getSeqId() {
		return this.curSeqId - 1;
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#skipTo(int)
	 */
	public boolean skipTo(int seqId) throws DatabaseException {
		if( seqId > this.curSeqId ) {
			this.curSeqId = seqId;
		}
		return next();
	}
}
