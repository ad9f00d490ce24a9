/*
 * Walks a FolderTagsTable row by row and returns rows that carry at least one include tag bit and
 * no exclude tag bit, skipping rows whose tag list is zero. The masks come from fromTagNumbers at
 * construction, and rowsCount is fixed then too. The cursor keeps the one-past-the-last-read
 * convention of the other seqId iterators, and skipTo never moves it backward.
 */
package com.ibm.es.nuvo.analytics.db;

public class SeqIdTagsBothNoneExcludeIterator implements SeqIdIterator {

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
	SeqIdTagsBothNoneExcludeIterator(
		FolderTagsTable table, int[] includeTagNumbers, int[] excludeTagNumbers) {
		this.table = table;
		this.tagsListInclude = FolderTagsTable.fromTagNumbers(includeTagNumbers);
		this.tagsListExclude = FolderTagsTable.fromTagNumbers(excludeTagNumbers);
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
			// An untagged row fails both the include test and the explicit zero test. For doc
			// 0b0110 with include 0b0010 and exclude 0b1000, all three clauses hold and the row is
			// returned.
			long tagExcluded = this.tagsListExclude & tagsInDoc;

			if (((tagsInDoc & tagIncluded) != 0) 
				&& 0 != tagsInDoc				// exclude no tag doc
				&& ((tagsInDoc & tagExcluded) == 0)) {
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
