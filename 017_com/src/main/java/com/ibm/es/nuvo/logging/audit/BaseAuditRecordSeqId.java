package com.ibm.es.nuvo.logging.audit;

import java.util.ArrayList;

/**
 * Base audit record class for audit records that support sequence ids.
 * 
 * The sequence ids are stored as ints in segments of
 * SEQUENCE_BUFFER_INCREMENT ints each, kept in a backing ArrayList. 
 *  
 * Derive from this class to include support for sequence ids in your record
 */
public abstract class BaseAuditRecordSeqId extends BaseAuditRecord {
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final int SEQUENCE_BUFFER_INCREMENT = 1024;
	
	
	protected ArrayList<int[]> mSegmentBuffer = new ArrayList<int[]>(1);
	protected int[] mCurSegment = null;
	protected int mCurSegmentIndex = 0;
	protected int mSequenceIdsCount = 0;
	protected int mTotalBufferLen = 0;

	/**
	 * Constructor.
	 * Call if the timestamp and originator is known when the class is being
	 * constructed.
	 */
	protected BaseAuditRecordSeqId(long ts, String originator) {
		super(ts, originator);
		
		mCurSegment = new int[SEQUENCE_BUFFER_INCREMENT];
		mCurSegmentIndex = 0;
		mSegmentBuffer.add(mCurSegment);
		mTotalBufferLen = SEQUENCE_BUFFER_INCREMENT;
	}

	/**
	 * Constructor
	 */
	protected BaseAuditRecordSeqId(String originator) {
		// Set the timestamp automatically
		this(System.currentTimeMillis(), originator);
	}
	
	@Override
	public ActionType getActionType() {
		return null;
	}

	@Override
	public void addSequenceId(int seqId) {
		int segmentIdx = this.mCurSegmentIndex;
		if(segmentIdx == mCurSegment.length) {
			mCurSegment = new int[SEQUENCE_BUFFER_INCREMENT];
			mCurSegmentIndex = 0;
			segmentIdx = 0;
			mSegmentBuffer.add(mCurSegment);
			mTotalBufferLen += SEQUENCE_BUFFER_INCREMENT;
		}
		mCurSegment[segmentIdx] = seqId;
		mSequenceIdsCount++;
		mCurSegmentIndex++;
	}

	@Override
	public int getSequenceIdsCount() {
		return mSequenceIdsCount;
	}

	@Override
	public int getSequenceIdAt(int index) {
		int segmentIdx = index / SEQUENCE_BUFFER_INCREMENT;
		int idx = index % SEQUENCE_BUFFER_INCREMENT;
		return mSegmentBuffer.get(segmentIdx)[idx];
	}
}
