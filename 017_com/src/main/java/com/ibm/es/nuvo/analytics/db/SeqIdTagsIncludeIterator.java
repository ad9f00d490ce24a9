/*
 * Walks a FolderTagsTable row by row and returns rows whose tag list shares at least one bit with
 * the include mask built by fromTagNumbers. A zero mask or an untagged row never matches. curDocId
 * stays one past the last row read, so getSeqId subtracts one, and skipTo only moves it forward.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * Iterates all collection documents which 
 * contain specified include tag filter.
 */
public final class SeqIdTagsIncludeIterator implements SeqIdIterator {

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
	private int rowsCount = 0;
	private long inputTagList = 0;

	/**
	 * Constructs a tags iterator.
	 * 
	 * @param table
	 * @param tagNumbers
	 */
	SeqIdTagsIncludeIterator( FolderTagsTable table, int[] tagNumbers ) {
		this.table = table;
		this.rowsCount = this.table.getSeqIdCount();
		this.inputTagList = FolderTagsTable.fromTagNumbers( tagNumbers );
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {
		// The scan runs on local copies and writes the cursor back on both exits. If a table read
		// throws, the field keeps the value it had before the call.
		int curDocId = this.curDocId;
		int rowsCount = this.rowsCount;
		long tagsMatched = 0;

		while (curDocId < rowsCount) {
			long tagsInDoc = this.table.getTagListAccordingToSize(curDocId);

			curDocId++;
			// Mask 0b0110 with doc 0b0100 gives 0b0100, which is a match.
			tagsMatched = (tagsInDoc & this.inputTagList);
			if (tagsMatched != 0) {
				this.curDocId = curDocId;
				return true;
			}
		}
		this.curDocId = curDocId;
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
