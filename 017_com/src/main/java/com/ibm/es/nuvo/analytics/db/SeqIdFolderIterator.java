/*
 * Walks the rows of a FolderTagsTable in seqId order and stops at each row whose folder id passes
 * FolderTagsTable.isInFolder against folderIds. curSeqId is the one cursor every method shares. It
 * stays one past the last row read, so getSeqId reports curSeqId - 1. The hasNext and next methods
 * run the same loop, and each call consumes the row it finds.
 */
package com.ibm.es.nuvo.analytics.db;

public final class SeqIdFolderIterator implements SeqIdIterator {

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
	/**
	 * Row bound read once from getSeqIdCount, so rows counted later are not visited.
	 */
	private int rowsCount = 0;

	SeqIdFolderIterator( FolderTagsTable table, int[] folderIds ) {
		this.table = table;
		this.folderIds = folderIds;
		this.rowsCount = this.table.getSeqIdCount();
	}
	
	/**
	 * Advances to the next document in one of the folders.
	 */
	public boolean hasNext() throws DatabaseException {
		while (this.curSeqId < this.rowsCount) {
			int folderId = this.table.getFolderId(this.curSeqId);

			// Advancing before the test lets getSeqId report curSeqId - 1 as the matched row.
			this.curSeqId++;
			if (FolderTagsTable.isInFolder(this.folderIds, folderId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Skips to the given <code>seqId</code>, then advances like {@link #hasNext()}.
	 */
	public boolean hasNext(int curSeqId) throws DatabaseException {
		// Only forward jumps apply: after a match on row 5 the cursor is 6, so hasNext(3) resumes
		// at row 6 while hasNext(8) starts at row 8.
		if (curSeqId > this.curSeqId) {
			this.curSeqId = curSeqId;
		}
		return hasNext();
	}

	/**
	 * @see com.ibm.es.nuvo.analytics.db.SeqIdIterator#next()
	 */
	public boolean next() throws DatabaseException {
		while (this.curSeqId < this.rowsCount) {
			int folderId = this.table.getFolderId(this.curSeqId);

			this.curSeqId++;
			if (FolderTagsTable.isInFolder(this.folderIds, folderId)) {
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
		if (seqId > this.curSeqId) {
			this.curSeqId = seqId;
		}
		return next();
	}
}
