package com.ibm.es.nuvo.logging.audit;

/**
 * Interface implemented by all audit objects.
 * 
 */
public interface AuditRecordInterface {
	/**
	 * Returns the originator of the audit record.
	 * @return the originator string
	 */
	String getOriginator();

	/**
	 * Returns the audit record time stamp
	 * @return the time stamp
	 */
	long getTimeStamp();

	/**
	 * Returns whether this is a complete audit record
	 * @return true if this is a complete audit log record. False, 
	 * 	otherwise
	 */
	boolean isComplete();


	/**
	 * Returns the type of action this audit record represents
	 * @return An ActionType value
	 */
	ActionType getActionType();

	/**
	 * Returns the action data (if any) associated with this audit record
	 * @return The action data associated with this audit record
	 */
	String getActionData();

	/**
	 * Adds a sequence Id associated with the audit record
	 * @param seqId
	 */
	void addSequenceId(int seqId);

	/**
	 * Returns the number of sequence ids associated with the audit record
	 * @return The number of sequence ids associated with the audit record
	 */
	int getSequenceIdsCount();

	/**
	 * Returns the sequence number associated with the audit record at the
	 * specified index
	 * @param index 0-based index with the audit record's sequence ids
	 * @return the sequence id associated with the audit record at the
	 * 	specified index
	 */
	int getSequenceIdAt(int index);

	/**
	 * Sets the action data (if any) associated with this audit record
	 * @param value Action data associated with this audit record
	 */
	void setActionData(String value);

	/**
	 * Allows the complete flag, timestamp, and originator to be explicitly set
	 * @param isComplete Indicates whether this is a complete audit record
	 * @param timeStamp Timestamp associated with the audit record
	 * @param originator Identifies the component that originated the record
	 */
	void setCommonValues(boolean isComplete, long timeStamp, String originator);
}
