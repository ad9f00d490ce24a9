package com.ibm.es.nuvo.logging.audit;

/**
 * Base audit record capabilities for simple audit record types.
 * 
 * Provides standard support for audit records that have an originator, time
 * stamp, action data and that track whether the audit record is complete (like
 * for bracketed actions). More complex records may not want to derive from
 * this class.
 * 
  */
public abstract class BaseAuditRecord implements AuditRecordInterface {
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	
	protected String mOriginator;
	protected long mTimeStamp;
	protected String mData;
	protected boolean mIsComplete = false;

	/**
	 * Constructor. Call if the timestamp and originator is known when the
	 * class is constructed.
	 * @param ts timestamp for the audit record
	 * @param originator name of the originator of the audit record
	 */
	protected BaseAuditRecord(long ts, String originator) {
		mTimeStamp = ts;
		
		if(null == originator) {
			originator = ""; //$NON-NLS-1$
		}
		mOriginator = originator;
	}

	/**
     * Constructor
	 * @param originator
	 */
	protected BaseAuditRecord(String originator) {
		// Set the timestamp automatically
		this(System.currentTimeMillis(), originator);
	}

	@Override
	public String getOriginator() {
		return mOriginator;
	}

	@Override
	public long getTimeStamp() {
		return mTimeStamp;
	}
	
	@Override
	public String getActionData() {
		return mData;
	}

	@Override
	public boolean isComplete() {
		return mIsComplete;
	}

	@Override
	public void setActionData(String value) {
		mData = value;
	}

	@Override
	public void setCommonValues(boolean isComplete, long timeStamp, String originator) {
		mTimeStamp = timeStamp;
		mOriginator = originator;
		mIsComplete = isComplete;
	}

	@Override
	public void addSequenceId(int seqId) {
		// default base implementation does NOT support sequence ids 
	}

	@Override
	public int getSequenceIdsCount() {
		// default base implementation does NOT support sequence ids 
		return 0;
	}

	@Override
	public int getSequenceIdAt(int index) {
		// default base implementation does NOT support sequence ids 
		throw new IndexOutOfBoundsException();
	}

}
