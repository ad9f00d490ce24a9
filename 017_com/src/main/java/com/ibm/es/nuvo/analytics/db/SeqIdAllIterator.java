/*
 * Walks sequence IDs 0 through count - 1, where count is read once from the table at construction.
 * curSeqId holds one past the current ID, so next() advances the cursor and getSeqId() subtracts
 * one. skipTo jumps the cursor forward and then advances once.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * Iterates over all the seqId's of the FolderTagsTable.
 */
public final class SeqIdAllIterator implements SeqIdIterator
{	
	private static final String COPYRIGHT =
    	"IBM Confidential " +
    	"OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade secrets, " +
    	"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	// Members --------------------------------------------------------------

	private int curSeqId = 0;
	private FolderTagsTable table = null;
	private int rowsCount = 0;

	// Constructor ---------------------------------------------------------------

	SeqIdAllIterator(FolderTagsTable table)
	{
		this.table = table;
		// The count is captured once, so IDs added to the table afterwards are not visited.
		rowsCount = table.getSeqIdCount();
	}

	// Implementation of SeqIdIterator ----------------------------------

	public boolean next()
	throws DatabaseException
	{
		// For example, with rowsCount = 3, next() returns true three times with getSeqId() giving
		// 0, 1 and 2, and the fourth call returns false.
		if (curSeqId < rowsCount)
		{
			curSeqId++;
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getSeqId()
	{
		// Before the first next(), this returns -1.
		return curSeqId - 1;
	}

	public boolean skipTo(int seqId)
	throws DatabaseException
	{
		// For example, from cursor 2, skipTo(5) sets the cursor to 5, and next() moves it to 6, so
		// getSeqId() returns 5. A seqId at or behind the cursor just advances by one. The method
		// returns false once seqId reaches rowsCount.
		if (seqId > curSeqId)
		{
			curSeqId = seqId;
		}
		return next();
	}
}
