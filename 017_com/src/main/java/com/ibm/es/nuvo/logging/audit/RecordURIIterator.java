/*
 * Lazily maps each sequence id of an audit record to a system id, one per call to next. next
 * fetches the id at the current position, resolves its URI through the SequenceToUriMapper and
 * passes it to RALURIUtil.getSystemID. resetForNewRecord rewinds the same iterator onto another
 * record and keeps the mapper.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.uri.RALURIUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This call expects an audit record and a mapped object. It then lazily iterates at time of call
 * to get the next URI
 */
public class RecordURIIterator implements Iterator<String>
{
	private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
    	"Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade " +
    	"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public RecordURIIterator(AuditRecordInterface record, SequenceToUriMapper mapper)
	{
		mAuditRecord = record;
		mMapper = mapper;
		// The count is read once and cached; hasNext compares the position against this cached
		// value.
		mRecordSeqsCount = mAuditRecord.getSequenceIdsCount();
	}
	
	public boolean hasNext()
	{
		return mCurElement < mRecordSeqsCount;
	}

	
	public String next()
	{
		// The position advances only after a successful lookup, so after a failure the next call
		// retries the same sequence id.
		int seqId = mAuditRecord.getSequenceIdAt(mCurElement);
		try 
		{
			String id = RALURIUtil.getSystemID(mMapper.getUri(seqId));
			mCurElement++;
			return id;
		}
		catch (ExtendedException ee)
		{
			// Iterator.next cannot throw a checked exception, so the lookup failure travels as the
			// cause of a NoSuchElementException.
			NoSuchElementException nse = new NoSuchElementException();
			nse.initCause(ee);
			throw nse;
		}
	}


	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Lets one iterator and mapper be reused across records; the count and position are reset
	 * together for the new record.
	 */
	public void resetForNewRecord(AuditRecordInterface record)
	{
		mAuditRecord = record;
		mRecordSeqsCount = mAuditRecord.getSequenceIdsCount();
		mCurElement = 0;
	}
	
	private AuditRecordInterface mAuditRecord = null;
	private SequenceToUriMapper mMapper = null;
	
	//cached count of sequence ids in the current record
	private int mRecordSeqsCount = 0;
	private int mCurElement = 0;

}
