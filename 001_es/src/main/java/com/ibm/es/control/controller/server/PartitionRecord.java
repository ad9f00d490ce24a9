package com.ibm.es.control.controller.server;

/**
 * This class holds partition record information from the partitions.dat file.
 * These objects are stored in the PartitionInfo objects and these objects
 * are specific for each collection to be indexed.
 */
public class PartitionRecord implements Comparable {
	private static final String ES_FILE = "PartitionRecord.java";	
	/**
	 *  Partition is being built for the first time.
	 */
	private static final int STATE_NOT_BUILD_YET = -1;
	
	/**
	 * States of the partition:
	 */	
	public static final int NEW_PART = 1;
	
	/**
	 * The state values 1, 4, 5 and 6 are kept in state. The flag values 0, 2 and 3 below are kept
	 * in flag.
	 */
	public static final int BUILT_INDEX = 4;
	
	/**
	 * indicates that the partition's merge is complete 
	 */	
	public static final int MERGED_INDEX = 5; 

	/**
	 * Indicates that the partition has caused an error
	 */	
	public static final int ERROR_INDEX = 6;

	/**
	 * Operations that can be done on the partition 
	 */	
	public static final int NO_OP = 0;
	/**
	 * indicates that the partition is part of merge
	 */	
	public static final int IN_MERGE = 2;
	/**
	 * The partition build index is partially built (check the state)
	 */
	public static final int IN_BUILD = 3;
	
	/**
	 * partition number in Partitions.dat
	 */
	private int partitionNumber = PartitionInfo.INV_PARTNUM;

	/**
	 * size of the partition
	 */
	private long size = 0;

	/**
	 * remarks about the last build or merge of this partition
	 */
	private String remarks = "";
	
	/**
	 * current operation flag of this partition see values defined above
	 */
	private int flag = NO_OP;

	/**
	 * current state of this partition see values defined above
	 */
	private int state = NEW_PART;
	
	/**
	 * Indicates partition is built successfully
	 */
	public static final int INDEX_BUILD_OK = 1;	

	/**
	 * Indicates error parsing this partition
	 */
	public static final int INDEX_BUILD_ERROR = 2;

	public PartitionRecord(int partNum)
	{
		// No range check here; -1 and 0 are accepted.
		partitionNumber = partNum;		
	}

	public int getPartNum()
	{
		return partitionNumber;		
	}

	public long getSize()
	{
		return this.size;	
	}
	
	public synchronized void setSize(long size)
	{		
		this.size = size;
	}
	
	
	public boolean isInMerge()
	{
		if (flag == IN_MERGE)
			return true;
		else 
			return false;
	}

	/**
	 * This method marks the partition as completely built.
	 * @param value
	 *            not used; the partition is always marked as built.
	 */
	public synchronized void setCompletelyBuilt(boolean value) {
		setState(BUILT_INDEX);
	}

	/**
	 * This method marks the partition as holding a merged index.
	 */
	public synchronized void setMergeDone() {
		setState(MERGED_INDEX);
	}

	/**
	 * sets the error state in the partition.
	 */
	public synchronized void setError(String errCode)
	{
		// errCode is not stored; only the state changes.
		setState(ERROR_INDEX);
	}

	/**
	 * This method sets whether the partition will be merged or deleted.
	 * 
	 * @param value
	 *            whether the partition will be merged or deleted.
	 */
	public synchronized void setFlag(int value) {
		flag = value;
	}

	public int getFlag()
	{
		return flag;
	}
	
	/**
	 * sets the state of the partition
	 */
	public synchronized void setState(int value)
	{
		state = value;
	}
	
	/**
	 * returns the state of the partition
	 */
	public int getState()
	{
		return state;
	}
		
	public boolean isCompletelyBuilt() {
		// A merged index also counts as completely built.
		if((state == BUILT_INDEX) || (state == MERGED_INDEX))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * This method indicates whether the partition holds merged index.  
	 * @return true if the partition is holding merged index.
	 */
	public boolean isMergedIndex(){
		if(state == MERGED_INDEX){
			return true;
		}else{
			return false;
		}
	}

	public void setRemarks(String rem)
	{
		remarks = rem;
	}
	
	public String getRemarks()
	{
		return remarks;
	}
	
	public boolean isError()
	{
		return (state == ERROR_INDEX);
	}
	
	public boolean isBuildMergeInProgress()
	{
		return (flag == IN_MERGE || flag == IN_BUILD);
	}
	
	/**
	 * compares partitions on their size
	 */
	public int compareTo(Object other)
	{
		// Orders records by size only, not by partition number. Records of equal size compare as
		// 0, so a sorted set keeps just one of them. A non-record argument throws
		// ClassCastException.
		PartitionRecord otherrec = (PartitionRecord)other;
		if (this.size > otherrec.getSize())
			return 1;
		else if (this.size < otherrec.getSize())
			return -1;
		else
			return 0;
	}

	/**
	 * Returns whether the int is a valid partition number or not.
	 * 
	 * @param partNo
	 * @return true if the int passed is a valid partition number.
	 */
	public static boolean isValidPartNum(int partNo) {
		
		// Only -1 fails here. 0 passes, although PartitionInfo.addPartition refuses it.
		return (partNo != PartitionInfo.INV_PARTNUM);
	}
	
}
