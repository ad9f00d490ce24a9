package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSDataInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Represents the action for those target.<BR>
 * This remembers some of last crawling status when this is started.<BR>
 * 
 * <pre>
 * tid: crawling target id.
 * sid: server id.
 * prtid: parent crawling target id
 * aglevel: aggregation level
 * status: status of the job. 
 *   0: initialize
 *   1: ready to crawl (not started)
 *   2: waiting for lock
 *   3: running
 *   4: idle
 *   5: suceeded, completed
 *   6: error, retry
 *   7: error, failed
 *   8: pending end
 *   9: waiting for lock of the state
 *   10: suceeded, not completed
 * start: crawling start date.
 * end: crawling end date.
 * total: total docs crawled.
 * error: error docs
 * mode: crawling mode
 * configHash: hash of the configuration
 * </pre>
 */
public class TargetDataStatus {



	/**
	 * These mirror the TargetDataRecord values, so a status read from either class compares
	 * against the same numbers.
	 */
	public final static short STATUS_INIT = TargetDataRecord.STATUS_INIT;
	public final static short STATUS_READY = TargetDataRecord.STATUS_READY;			
	public final static short STATUS_WAIT = TargetDataRecord.STATUS_WAIT;
	public final static short STATUS_RUN = TargetDataRecord.STATUS_RUN;
	public final static short STATUS_IDLE = TargetDataRecord.STATUS_IDLE;
	public final static short STATUS_SUCCESS = TargetDataRecord.STATUS_SUCCESS;
	public final static short STATUS_ERROR_RETRY = TargetDataRecord.STATUS_ERROR_RETRY;
	public final static short STATUS_ERROR = TargetDataRecord.STATUS_ERROR;
	public final static short STATUS_PENDINGEND = TargetDataRecord.STATUS_PENDINGEND;
	public final static short STATUS_LOCKWAIT = TargetDataRecord.STATUS_LOCKWAIT;
	public final static short STATUS_SUCCESS_NOTCOMPLETE = TargetDataRecord.STATUS_SUCCESS_NOTCOMPLETE;
	/**
	 * This value has no counterpart in TargetDataRecord and lies outside its range of 0 to 10.
	 */
	public final static short STATUS_SUBTASKRUN = (short) 33;

	/**
	 * The data source can skip doing minusListing().<BR>
	 */
	final static short MODE_NORMAL = TargetDataRecord.MODE_NORMAL;
	/**
	 * The data source must do the minusListing().  <BR>
	 */
	final static short MODE_FORCE = TargetDataRecord.MODE_FORCE;
	/**
	 * The Data LastModified can be skipped if the data is first run.<BR>
	 */
	final static short MODE_QUICK = TargetDataRecord.MODE_QUIC;

	/**
	 * contains own Crawling status.
	 */
	TargetDataRecord ownRecord;
	/**
	 * contains sub Crawling status. The key is the target ID, and the value is the TargetDataRecord 
	 */
	private HashMap tidMap;
	/**
	 * contains sub Crawling status. The key is the target name, and the value is the TargetDataRecord 
	 */
	private TreeMap nameMap;

	/**
	 * Aggregation level.<BR>
	 */
	private long aglevel;
	
	/**
	 * A sub task enters readyList through addSubTask, moves to runList in startSubTask and leaves
	 * in finishSubTask.
	 */
	private List readyList;
	private List runList;
	
	/**
	 * Starts at 0 and is only changed through setAllStatus.
	 */
	private int allStatus;

	private boolean isLoadedFirst;
	
	/**
	 * Constructor
	 * @param tid target ID
	 * @param sid server ID
	 * @param dataName target name
	 * @param status target crawling  status
	 * @param mode target crawling mode
	 * @param configHash configuration hash value
	 * @param dataStartDate crawling start date
	 * @param dataEndDate crawling end date
	 * @param total crawled total documents
	 * @param error crawled error documents
	 * @param duration crawling taken time
	 * @param insert crawled part: insert
	 * @param update crawled part: update
	 * @param delete crawled part: delete
	 * @param aglevel aggregation level
	 * @param prtid parent target ID
	 * @param completedStartDate completed start date.
	 * @param completedEndDate completed end date.
	 * @param maxLastModified maximum last modified time of the target
	 */
	public TargetDataStatus(long tid, long sid, String dataName, short status, short mode, byte[] configHash, 
							long dataStartDate, long dataEndDate, long total, long error, long duration,
							long insert, long update, long delete,long aglevel, long prtid,
							long completedStartDate, long completedEndDate, long maxLastModified) {
		// With aglevel 0 the record becomes ownRecord. Otherwise it is stored only as a child and
		// ownRecord stays null until setOwnRecord is called. Every method that delegates to
		// ownRecord throws NullPointerException before then.
		super();
		this.tidMap = new HashMap();
		this.nameMap = new TreeMap();
		this.readyList = new ArrayList();
		this.runList = new ArrayList();
		TargetDataRecord record = new TargetDataRecord(tid, sid, dataName, status, mode, configHash, 
				   dataStartDate, dataEndDate, total, error, duration,
				   insert, update, delete, aglevel, prtid,
				   completedStartDate, completedEndDate, maxLastModified);
		this.aglevel = aglevel;
		if (this.aglevel == 0) {
			this.ownRecord = record;
		} else {
			this.tidMap.put(new Long(tid), record);
			// nameMap is a TreeMap with natural ordering, so a null dataName throws
			// NullPointerException here. A duplicate name replaces the earlier entry.
			this.nameMap.put(dataName, record);
		}
		
		this.isLoadedFirst = false;
	}



	/**
	 * Conctructor
	 * @param info data source info
	 */
	public TargetDataStatus(DSDataInfo info) {
		
		// aglevel is passed as 0, so this constructor always creates an ownRecord with status
		// READY, mode NORMAL and all counters 0.
		this(info.getTargetID(), info.getServerInfo().getServerID(), info.getTargetName(), STATUS_READY, TargetDataStatus.MODE_NORMAL, null, 
				0, 0, 0, 0, 0,
				0, 0, 0, 0, 0,
				0, 0, 0);
	}

	/**
	 * returns true when this has children.<BR>
	 * @return true when this has children. 
	 */
	public boolean hasChild() {
		// Children are judged only by tidMap. A status created with aglevel 0 has none until
		// addTargetDataRecord is called.
		if (this.tidMap.isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * sets end time of the crawling
	 * @param dataEndDate end time of the crawling
	 */
	void setDataEndDate(long dataEndDate) {
		this.ownRecord.setDataEndDate(dataEndDate);
	}


	/**
	 * returns end time of the crawling
	 * @return end time of the crawling
	 */
	long getDataEndDate() {
		return this.ownRecord.getDataEndDate();
	}


	/**
	 * returns start time of the crawling
	 * @return start time of the crawling
	 */
	public long getDataStartDate() {
		return this.ownRecord.getDataStartDate();
	}


	/**
	 * returns Target Id. If the Target is a crawler job, it shows the job ID. 
	 * @return Target Id.
	 */
	public long getTid() {
		return this.ownRecord.getTid();
	}


	/**
	 * sets start time of the crawling.
	 * @param dataStartDate start time of the crawling. 
	 */
	void setDataStartDate(long dataStartDate) {
		this.ownRecord.setDataStartDate(dataStartDate);
	}


	/**
	 * sets the Target ID. 
	 * @param tid Target ID.
	 */
	void setTid(long tid) {
		this.ownRecord.setTid(tid);
	}


	/**
	 * returns the crawling mode.
	 * @return the crawling mode.
	 */
	public short getMode() {
		return this.ownRecord.getMode();
	}


	/**
	 * sets the crawling mode.
	 * @param mode the crawling mode.
	 */
	public void setMode(short mode) {
		this.ownRecord.setMode(mode);
	}


	/**
	 * Returns amount of error. 
	 * @return amount of error. 
	 */
	public long getError() {
		return this.ownRecord.getError();
	}


	/**
	 * returns current status.
	 * @return current status.
	 */
	public short getStatus() {
		return this.ownRecord.getStatus();
	}


	/**
	 * returns total amount of crawled.
	 * @return total amount of crawled.
	 */
	public long getTotal() {
	 // With children, the own record's total is ignored and only the child totals are summed.
	 // Example: children with 10 and 20 give 30. addTargetDataRecord also adds each child's total
	 // to the own record, so the two figures can differ.
	 if (this.hasChild()) {
			long retValue = 0;
			Collection values = this.tidMap.values();
			Iterator iter = values.iterator();
			while (iter.hasNext()) {
				TargetDataRecord each = (TargetDataRecord) iter.next();
				retValue += each.getTotal();
			}
			return retValue;
		} else {		
			return this.ownRecord.getTotal();
		}
	}


	/**
	 * Sets the amount of error items.
	 * @param error amount of error items.
	 */
	public void setError(long error) {
		this.ownRecord.setError(error);
	}


	/**
	 * sets the current status.
	 * @param status the current status to set.
	 */
	public void setStatus(short status) {
		this.ownRecord.setStatus(status);
	}


	/**
	 * Sets the total items to crawl.
	 * @param total the total items to set.
	 */
	public void setTotal(long total) {
		this.ownRecord.setTotal(total);
	}



	/**
	 * returns the name of crawler job.
	 * @return the name of crawler job.
	 */
	public String getDataName() {
		return this.ownRecord.getDataName();
	}


	/**
	 * returns the hash value of configuration to detect the change.
	 * @return the hash value of configuration to detect the change.
	 */
	public byte[] getConfigHash() {
		return this.ownRecord.getConfigHash();
	}


	/**
	 * sets the hash value of configuration to detect the change.
	 * @param configHash the hash value of configuration to detect the change.
	 */
	public void setConfigHash(byte[] configHash) {
		this.ownRecord.setConfigHash(configHash);
	}


	/**
	 * returns the crawling duration time.
	 * @return the crawling duration time.
	 */
	public long getDuration() {
		return this.ownRecord.getDuration();
	}


	/**
	 * Keeps data for reset the start time of crawling to calculate the crawling duration time. 
	 * @param startTime start time of crawling
	 */
	public void setStartTimeCount(long startTime) {
		this.ownRecord.setStartTimeCount(startTime);
	}


	/**
	 * sets the stop time of crawling, and add the crawling duration time to the duration.
	 * @param stopTime the stop time of crawling.
	 */
	public void setStopTimeCount(long stopTime) {
		this.ownRecord.setStopTimeCount(stopTime);
	}


	/**
	 * sets the crawling duration time. calculated by yourself.
	 * @param duration the crawling duration time.
	 */
	public void setDuration(long duration) {
		this.ownRecord.setDuration(duration);
	}


	/**
	 * returns amount of deleted items.
	 * @return amount of deleted items.
	 */
	public long getDelete() {
		return this.ownRecord.getDelete();
	}


	/**
	 * returns amount of inserted items.
	 * @return amount of inserted items.
	 */
	public long getInsert() {
		return this.ownRecord.getInsert();
	}


	/**
	 * returns amount of updated items.
	 * @return amount of updated items.
	 */
	public long getUpdate() {
		return this.ownRecord.getUpdate();
	}


	/**
	 * sets the amount of deleted items.
	 * @param delete the amount of deleted items.
	 */
	public void setDelete(long delete) {
		this.ownRecord.setDelete(delete);
	}


	/**
	 * sets the amount of inserted items.
	 * @param insert the amount of inserted items..
	 */
	public void setInsert(long insert) {
		this.ownRecord.setInsert(insert);
	}


	/**
	 * sets the amount of updated items..
	 * @param update the amount of updated items.
	 */
	public void setUpdate(long update) {
		this.ownRecord.setUpdate(update);
	}


	/**
	 * returns the total time of crawling.
	 * @return the total time of crawling.
	 */
	public synchronized long getTotalTime() {
		return this.ownRecord.getTotalTime();
	}


	

	/**
	 * Returns sub tasks collection.
	 * @return sub tasks collection.
	 */
	public synchronized Collection getCollection() {
		// This is the live values view of nameMap, ordered by name. Later adds and removes show
		// through it, and iterating it happens outside this object's lock.
		return this.nameMap.values();
	}


	/**
	 * adds a sub task. This is saved to both id map and name map.
	 * @param newRecord a sub task to add.
	 */
	public synchronized void addTargetDataRecord(TargetDataRecord newRecord) {
		// Setting aglevel to 1 makes getNumOfTargets count map entries instead of returning 1. The
		// child's stored status is overwritten with READY whatever it was before.
		this.aglevel = 1;
		newRecord.setStatus(STATUS_READY);
		this.tidMap.put(new Long(newRecord.getTid()), newRecord);
		// A child with an existing tid or name replaces the earlier entry in that map. Its total
		// is still added to the own record again.
		this.nameMap.put(newRecord.getDataName(), newRecord);
		// Requires ownRecord to be non-null.
		this.addRecordsCount(newRecord.getTotal());
	}


	/**
	 * removes the sub task which id is given one.
	 * @param tid id of the sub task to delete.
	 */
	public synchronized void remove(long tid) {
		// tid must belong to a registered child. Otherwise the map returns null and getDataName
		// throws NullPointerException. If two children share a name, this also drops the name
		// entry of the other.
		TargetDataRecord oldOne = (TargetDataRecord) this.tidMap.remove(new Long(tid));
		this.nameMap.remove(oldOne.getDataName());
		
	}


	/**
	 * returns the state of this crawl.
	 * @return the state of this crawl.
	 */
	public TargetDataRecord getOwnRecord() {
		return this.ownRecord;
	}


	/**
	 * Set the state data.
	 * @param ownRecord the ownRecord to set.
	 */
	public void setOwnRecord(TargetDataRecord ownRecord) {
		this.ownRecord = ownRecord;
	}


	/**
	 * Returns the status of this crawling. 
	 * @param tid Target ID.
	 * @return the status of this crawling. 
	 */
	public TargetDataRecord getRecord(long tid) {
		// The own tid is checked first, so a child with the same tid cannot be reached here.
		// Returns null when no record matches.
		if (this.ownRecord.getTid() == tid) {
			return ownRecord;
		} else {
			return (TargetDataRecord) this.tidMap.get(new Long(tid));
		}
	}


	/**
	 * returns a sub task by the given name {@link TargetDataRecord}.
	 * @param name name of {@link TargetDataRecord} to get.
	 * @return {@link TargetDataRecord} which name is the given name..
	 */
	public synchronized TargetDataRecord getSubTargetRecord(String name) {
		return (TargetDataRecord) this.nameMap.get(name);
	}


	/**
	 * returns the Number og Targets.
	 * @return the Number og Targets.
	 */
	public synchronized long getNumOfTargets() {
		// Example: with aglevel 0 the result is 1 even if children are present. After one
		// addTargetDataRecord with two children it is 2, and the own record is not counted.
		if (aglevel == 0) {
			return 1;
		} else {
			return this.tidMap.size();
		}
		
	}


	/**
	 * Adds the given count to the total of own record.
	 * @param addedTotal added total
	 */
	public synchronized void addRecordsCount(long addedTotal) {
		// Only the own record's total changes, not any child's. The lock taken is this status
		// object, not the record.
		this.ownRecord.total += addedTotal;
	}
	
	/**
	 * Returns completed start date of this crawling.
	 * @return completed start date of this crawling.
	 */
	public long getCompletedStartDate() {
		return this.ownRecord.getCompletedStartDate();
	}


	/**
	 * Returns completed end date of this crawling.
	 * @return completed end date of this crawling.
	 */
	public long getCompletedEndDate() {
		return this.ownRecord.getCompletedEndDate();
	}
	
	/**
	 * Returns max last modified date of this crawling.
	 * @return max last modified date of this crawling.
	 */
	public long getMaxLastModified() {
		return this.ownRecord.getMaxLastModified();
	}





	public synchronized void addSubTask(TargetDataRecord subTask) {
		this.readyList.add(subTask);
	}


	/**
	 * Returns false when the task is not in readyList, so a task starts at most once per
	 * addSubTask. TargetDataRecord does not override equals, so matching is by identity.
	 */
	public synchronized boolean startSubTask(TargetDataRecord subTask) {
		boolean retValue = false;
		if (!this.readyList.isEmpty()) {
			if (this.readyList.remove(subTask)) {
				retValue = true;
				this.runList.add(subTask);
				
			}
		}
		return retValue;
	}

	/**
	 * Marks the sub task finished; returns true when no sub task is left.
	 */
	public synchronized boolean finishSubTask(TargetDataRecord subTask) {
		// Returns true only when both lists are empty. A task added but never started keeps the
		// result false. Removing a task that is not running changes nothing but still reports the
		// lists' state.
		this.runList.remove(subTask);
		return (this.runList.isEmpty() && this.readyList.isEmpty());
	}

	
	/**
	 * Looks only at runList. Tasks still waiting in readyList do not count as running.
	 */
	public synchronized boolean isSubTaskRunning() {
		boolean retValue = true;
		if (this.runList.isEmpty()) {
			retValue = false;
		}
		return retValue;
	}

	public int getAllStatus() {
		return allStatus;
	}

	/**
	 * Merges a child status into the overall status; an error status is kept once set.
	 */
	public int setAllStatus(int childStatus) {
		// The statuses are STATUS_INIT (0), STATUS_SUCCESS (5), STATUS_ERROR (7) and
		// STATUS_SUCCESS_NOTCOMPLETE (10). From 0 or 5 any child status is taken. 7 never changes,
		// 10 changes only to 7, and any other current value is kept. Example: 5, 10, 5, 7 in turn
		// end as 10, 10, 7. This method is not synchronized.
		if (allStatus==STATUS_INIT)
			allStatus = childStatus;
		else if (allStatus==STATUS_SUCCESS)
			allStatus = childStatus;
		else if (allStatus==STATUS_ERROR)
			;
		else if (childStatus==STATUS_ERROR&&allStatus==STATUS_SUCCESS_NOTCOMPLETE)
			allStatus=childStatus;
		return allStatus;
	}

	/**
	 * The parameter is stored as the own record's last reset time.
	 */
	public synchronized void setLastResetTime(long pausedTime) {
		this.ownRecord.setLastResetTime(pausedTime);
		
	}


	public synchronized void setLastUpdatedTime(long lastUpdatedTime) {
		this.ownRecord.setLastUpdatedTime(lastUpdatedTime);
		
	}


	/**
	 * Only insert, update and delete are zeroed. total and error of the own record are kept.
	 */
	public synchronized void resetVariableCount() {
		this.ownRecord.setInsert(0);
		this.ownRecord.setUpdate(0);
		this.ownRecord.setDelete(0);
		
	}

	
	public boolean isLoadedFirst() {
		return isLoadedFirst;
	}

	public void setLoadedFirst(boolean isLoadedFirst) {
		this.isLoadedFirst = isLoadedFirst;
	}
}
