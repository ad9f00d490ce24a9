/*
 * Walks a FolderTagsTable row by row and stops at rows whose tag list shares at least one bit with
 * the include mask and none with the exclude mask. Both masks are built once by fromTagNumbers.
 * The cursor curSeqId stays one past the last row read, so getSeqId subtracts one, and skipTo only
 * moves it forward before scanning.
 */
package com.ibm.es.nuvo.analytics.db;

public final class SeqIdTagsBothIterator implements SeqIdIterator {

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
	private long tagsListInclude = 0;
	private long tagsListExclude = 0;
	private int rowsCount = 0;

	/**
     * @param table
     * @param includeTagNumbers
	 * @param excludeTagNumbers
     */
    SeqIdTagsBothIterator(
    	FolderTagsTable table, int[] includeTagNumbers, int[] excludeTagNumbers ) {
        this.table = table;
		this.tagsListInclude = FolderTagsTable.fromTagNumbers( includeTagNumbers );
		this.tagsListExclude = FolderTagsTable.fromTagNumbers( excludeTagNumbers );
        this.rowsCount = this.table.getSeqIdCount();
    }
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {

		while (this.curSeqId < this.rowsCount) {
			long tagsInDoc = this.table.getTagListAccordingToSize(this.curSeqId);

			this.curSeqId++;

			long tagIncluded = this.tagsListInclude & tagsInDoc;
			long tagExcluded = this.tagsListExclude & tagsInDoc;

			// Because tagIncluded is already a subset of tagsInDoc, this reduces to include & doc
			// != 0 and exclude & doc == 0. With include 0b0011 and exclude 0b0100, doc 0b0001
			// matches, doc 0b0101 does not, and an untagged row never does.
			if( ((tagsInDoc & tagIncluded) != 0) && ((tagsInDoc & tagExcluded) == 0) ) {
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
