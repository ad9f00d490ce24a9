/*
 * Walks the rows of a FolderTagsTable in seqId order and stops at rows that pass both a folder
 * test and a tag test. The folder test is FolderTagsTable.isInFolder against folderIds. The tag
 * test requires every bit of the mask built by fromTagNumbers to be set in the row's tag list. As
 * in the other seqId iterators, curSeqId stays one past the last row read, and skipTo only moves
 * it forward.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * Iterates collection documents by folder and tags.
 */
final class SeqIdFolderTagsIterator implements SeqIdIterator {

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
	private int[] folderIds = null;
	private long tagsList = 0;
	private int rowsCount = 0;
	
	/**
	 * Constructs folder iterator.
	 * 
	 * @param table
	 * @param folderIds
	 * @param tagNumbers
	 */
	SeqIdFolderTagsIterator( FolderTagsTable table, int[] folderIds, int[] tagNumbers ) {
		this.table = table;
		this.folderIds = folderIds;
		this.tagsList = FolderTagsTable.fromTagNumbers( tagNumbers );
		this.rowsCount = this.table.getSeqIdCount();
	}
	
	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {

		while (this.curSeqId < this.rowsCount) {
			boolean inFolder = false;
			boolean tagsMatched = false;
			int folderId = this.table.getFolderId(this.curSeqId);
			long tagsInDoc = this.table.getTagListAccordingToSize(this.curSeqId);

			this.curSeqId++;
			inFolder = FolderTagsTable.isInFolder(this.folderIds, folderId);
			// All-bits test: with mask 0b0110, a row with 0b0111 matches but one with 0b0100 does
			// not, and a zero mask lets every row in the folders through.
			tagsMatched = (this.tagsList == (this.tagsList & tagsInDoc));
			if (inFolder && tagsMatched) {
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
