package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSDataInfo;

/**
 * Unit of each Target data is saved with CrawlerState.<BR>
 * This contains the state of crawler and progress. <BR>
 * This is managed with HashMap instance of {@link TargetDataStatus}.<BR>
 */
public class TargetDataRecord {

	/**
	 * Initial status of a Target.
	 */
	public static final short STATUS_INIT = 0;
	/**
	 * Ready to crawl.
	 */
	public static final short STATUS_READY = 1;
	/**
	 * Waiting for Lock.
	 */
	public static final short STATUS_WAIT = 2;
	/**
	 * currently running.<BR>
	 */
	public static final short STATUS_RUN = 3;
	/**
	 * Crawler is waiting.<BR>
	 */
	public static final short STATUS_IDLE = 4;
	/**
	 * ended successfully.<BR>
	 */
	public static final short STATUS_SUCCESS = 5;
	/**
	 * error, to be retried.<BR>
	 */
	public static final short STATUS_ERROR_RETRY = 6;
	/**
	 * not recoverable error. <BR>
	 */
	public static final short STATUS_ERROR = 7;
	/**
	 * Changes status from STATUS_RUN to this value before writes the status to CrawlerState.<BR>
	 */
	public static final short STATUS_PENDINGEND = 8;
	/**
	 * Can not get target right to manipulate the CrawlerState.
	 */
	public static final short STATUS_LOCKWAIT = 9;
	/**
	 * successfully ended, not completed. <BR>
	 */
	public static final short STATUS_SUCCESS_NOTCOMPLETE = 10;

	
	/**
	 * The data source can skip doing minusListing().<BR>
	 */
	static final short MODE_NORMAL = 0;
	/**
	 * The data source must do the minusListing().  <BR>
	 */
	static final short MODE_FORCE = 1;
	/**
	 * The Data LastModified can be skipped if the data is first run.<BR>
	 */
	static final short MODE_QUIC = 2;

	/**
	 * Target id.
	 */
	long tid;
	/**
	 * Server Id used in this data source
	 */
	long sid;
	/**
	 * Name of the target. (May be ID of the target)
	 */
	String dataName;
	/**
	 * Stored as given by the constructors. setDataStartDate also resets duration and the restart
	 * time, and setDataEndDate overwrites duration from the restart time.
	 */
	long dataStartDate;
	long dataEndDate;
	/**
	 * Status of this data source. see {@link #STATUS_INIT} and others.
	 */
	short status;
	/**
	 * Mode of this data source. see {@link #MODE_NORMAL} and others.
	 */
	short mode;
	/**
	 * Hash value of Target configuration. Fot detecting the Target configuration change.
	 */
	byte[] configHash;
	/**
	 * Amount of items that have been crawled.<BR> 
	 * This include {@link #insert}, {@link #update} and {@link #delete}.<BR>
	 */
	long total;
	/**
	 * Amount of items that lost accessibility while crawling this data source.<BR>
	 */
	long error;
	/**
	 * Duration of time that has taken crawled this data source.
	 */
	long duration;
	/**
	 * Start time of crawling in crawler. <BR>
	 * Used to compute {@link #duration}.
	 */
	private long restartTime;
	/**
	 * Amount of items that have been added while crawling this data source.<BR>
	 */
	long insert;
	/**
	 * Amount of items that have been modified while crawling this data source.<BR>
	 */
	long update;
	/**
	 * Amount of items that have been deleted while crawling this data source.<BR>
	 */
	long delete;

	/**
	 * Aggregation level.<BR>
	 */
	long aglevel = 0;
	/**
	 * Parent target Id.
	 */
	long prtid = 0;
	
	/**
	 * Max last modified time of this Target.
	 */
	private long maxLastModified;
	/**
	 * Completed start date of this Target.
	 */
	private long completedStartDate;
	/**
	 * Completed end date of this Target.
	 */
	private long completedEndDate;
	
	/**
	 * For sub task.
	 */
	private DSDataInfo subTaskDataInfo;
	
	/**
	 * These three are never set by the constructors except previousTotal, so they start at the
	 * Java default of 0. They are only read and written through the synchronized accessors below.
	 */
	private long lastUpdatedTime;
	private long lastResetTime;
	private long previousTotal;
	
	
	/**
	 * Creates the Target Data Record with the given values.<BR>
	 * @param tid Target id
	 * @param sid server id
	 * @param dataName name of the target
	 * @param status status of the target {@link #status}
	 * @param mode mode of the crawling {@link #mode}
	 * @param configHash Hash of configuration of the target.
	 * @param dataStartDate start time of the crawling
	 * @param dataEndDate end time of the crawling
	 * @param total Total amount of items that are items that have been crawled.
	 * @param error Amount of error items that have been crawled.
	 * @param duration {@link #duration}
	 * @param insert {@link #insert}
	 * @param update {@link #update}
	 * @param delete {@link #delete}
	 * @param aglevel {@link #aglevel}
	 * @param prtid the parent Target id
	 * @param completedStartDate start date of completing 
	 * @param completedEndDate end date of completing
	 * @param maxLastModified maximum last modified time of the target
	 */
	public TargetDataRecord(long tid, long sid, String dataName, short status, short mode, byte[] configHash, 
							long dataStartDate, long dataEndDate, long total, long error, long duration,
							long insert, long update, long delete, long aglevel, long prtid,
							long completedStartDate, long completedEndDate, long maxLastModified) {
		// restartTime always starts at 0 here. A record built already in STATUS_RUN therefore
		// reports a total time measured from 0 until setStartTimeCount or setDataStartDate is
		// called. configHash keeps the caller's array reference, not a copy.
		super();
		this.tid = tid;
		this.sid = sid;
		this.dataName = dataName;
		this.status = status;
		this.mode = mode;
		this.configHash = configHash;
		this.dataStartDate = dataStartDate;
		this.dataEndDate = dataEndDate;
		this.total = total;
		this.error = error;
		this.duration = duration;
		this.insert = insert;
		this.update = update;
		this.delete = delete;
		this.aglevel = aglevel;
		this.prtid = prtid;
		this.restartTime = 0;
		this.completedStartDate = completedStartDate;
		this.completedEndDate = completedEndDate;
		this.maxLastModified = maxLastModified;
		this.subTaskDataInfo = null;
		this.previousTotal = 0;
	}


	/**
	 * creates the instance.
	 * @param info data source info of starting crawling.
	 */
	public TargetDataRecord(DSDataInfo info, String dataName, short status, short mode) {
		// info and info.getServerInfo() must be non-null, or this throws NullPointerException. tid
		// stays 0 until setTid is called, and prtid is the target id of the given info. The
		// completed dates, maxLastModified and the last updated and reset times keep the Java
		// default of 0.
		this.tid = 0;
		this.sid = info.getServerInfo().getServerID();
		this.dataName = dataName;
		this.status = status;
		this.mode = mode;
		this.configHash = null;
		this.dataStartDate = 0;
		this.dataEndDate = 0;
		this.total = 0;
		this.error = 0;
		this.duration = 0;
		this.insert = 0;
		this.update = 0;
		this.delete = 0;
		this.aglevel = info.getServerInfo().getAggregationLevel();
		this.prtid = info.getTargetID();
		this.restartTime = 0;
		this.subTaskDataInfo = null;

		this.previousTotal = 0;
	}


	/**
	 * Sets the data end date.<BR> 
	 * @param dataEndDate end time of the crawl.
	 */
	public void setDataEndDate(long dataEndDate) {
		// Overwrites duration instead of adding to it, so time accumulated through
		// setStopTimeCount is discarded. Example: restartTime 1000 and end 4000 give duration
		// 3000. If the count was never started, restartTime is 0 and duration equals the end date
		// itself.
		this.duration = dataEndDate - this.restartTime;
		this.dataEndDate = dataEndDate; 
	}
	
	/**
	 * Returns end time of the crawling
	 * @return end time of the crawling
	 */
	long getDataEndDate() {
		return this.dataEndDate;
	}


	/**
	 * Returns start time of the crawling
	 * @return start time of the crawling
	 */
	long getDataStartDate() {
		return this.dataStartDate;
	}


	/**
	 * Returns Target id.<BR>
	 * If the Target is a crawler job, it shows the job ID. 
	 * @return Target id.<BR>
	 */
	public long getTid() {
		return this.tid;
	}


	/**
	 * Sets the start Date.<BR>
	 * This resets the duration and starts the time count.
	 * @param dataStartDate
	 */
	public void setDataStartDate(long dataStartDate) {
		// Order matters: duration is cleared before the restart time moves. A later
		// setStopTimeCount or getTotalTime then measures only from this start date.
		this.dataStartDate = dataStartDate;
		this.duration = 0; // resets the past time;
		this.setStartTimeCount(dataStartDate); // starts counting from the start date
	}


	/**
	 * sets Target Id. 
	 * @param tid
	 */
	void setTid(long tid) {
		this.tid = tid;
	}


	/**
	 * Returns the mode {@link #mode}.
	 * @return
	 */
	public short getMode() {
		return this.mode;
	}


	/**
	 * set the mode {@link #mode}.
	 * @param mode
	 */
	public void setMode(short mode) {
		this.mode = mode;
	}


	/**
	 * returns amount of error items.
	 * @return Amount of error items.
	 */
	public long getError() {
		return this.error;
	}


	/**
	 * Returns the status {@link #status}.
	 * @return
	 */
	public short getStatus() {
		return this.status;
	}


	/**
	 * Amount of crawled items.
	 * @return Amount of crawled items.
	 */
	public long getTotal() {
		return this.total;
	}


	/**
	 * set amount of error items.<BR>
	 * @param error Amount of error items.
	 */
	public void setError(long error) {
		this.error = error;
	}


	/**
	 * set status.
	 * @param status
	 */
	public void setStatus(short status) {
		this.status = status;
	}


	/**
	 * set amount of crawled items.
	 * @param total Amount of crawled items.
	 */
	public void setTotal(long total) {
		this.total = total;
	}


	/**
	 * Name of the target name.
	 * @return Target name
	 */
	public String getDataName() {
		return this.dataName;
	}


	/**
	 * returns the hash value of configuration of the Target.<BR> 
	 * @return
	 */
	public byte[] getConfigHash() {
		// Returns the stored array itself, so changes made by the caller change this record's
		// hash.
		return this.configHash;
	}


	/**
	 * Sets the hash value of configuration of the Target.<BR>
	 * @param configHash configuration hash value to sets.
	 */
	public void setConfigHash(byte[] configHash) {
		this.configHash = configHash;
	}


	/**
	 * Returns amount of duration that crawled items.
	 * @return Amount of duration that crawled items.
	 */
	public long getDuration() {
		return this.duration;
	}


	/**
	 * Sets start time of the duration.
	 * @param restartTime start time of the duration.
	 */
	public void setStartTimeCount(long restartTime) {
		this.restartTime = restartTime;
	}


	/**
	 * Sets end time of the duration.
	 * @param stopTime end time of the duration.
	 */
	public void setStopTimeCount(long stopTime) {
		// Adds the interval to the existing duration. Example: duration 3000, restartTime 10000
		// and stop 12500 give 5500. A second call without a new setStartTimeCount adds the same
		// interval again.
		this.duration += (stopTime - this.restartTime);
	}


	/**
	 * Sets the duration.
	 * @param duration to set.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}


	/**
	 * Amount of deleted items to this Target.
	 * @return Amount of deleted items to this Target.
	 */
	public long getDelete() {
		return this.delete;
	}


	/**
	 * Amount of inserted items to this Target.
	 * @return Amount of inserted items to this Target.
	 */
	public long getInsert() {
		return this.insert;
	}


	/**
	 * Amount of updated items to this Target.
	 * @return Amount of updated items to this Target.
	 */
	public long getUpdate() {
		return this.update;
	}


	/**
	 * Sets Amount of deleted items to this Target.
	 * @param delete Amount of deleted items
	 */
	public void setDelete(long delete) {
		this.delete = delete;
	}


	/**
	 * Sets Amount of inserted items to this Target.
	 * @param insert Amount of inserted items
	 */
	public void setInsert(long insert) {
		this.insert = insert;
	}


	/**
	 * Sets Amount of updated items to this Target.
	 * @param update Amount of updated items
	 */
	public void setUpdate(long update) {
		this.update = update;
	}


	/**
	 * retuns total duration time.<BR> 
	 * @return
	 */
	public synchronized long getTotalTime() {
		// While running, the live interval since restartTime is added. restartTime must therefore
		// be in System.currentTimeMillis() milliseconds. Example: duration 2000 and restartTime
		// 5000 read at 9000 gives 6000. In any other status only the stored duration is returned.
		if (this.status != STATUS_RUN) {
			return this.duration;
		} else {
			return (this.duration + System.currentTimeMillis() - this.restartTime);
		}
	}


	/**
	 * Returns the aggregaion level.<BR> 
	 * @return the aggregaion level.
	 */
	public long getAglevel() {
		return this.aglevel;
	}


	/**
	 * Returns parent Target Id.<BR> 
	 * @return parent Target Id.
	 */
	public long getPrtid() {
		return this.prtid;
	}


	/**
	 * set the aggregaion level.<BR> 
	 * @param aglevel the aggregaion level.
	 */
	public void setAglevel(long aglevel) {
		this.aglevel = aglevel;
	}


	/**
	 * sets parent Target Id.<BR> 
	 * @param prtid parent Target Id.
	 */
	public void setPrtid(long prtid) {
		this.prtid = prtid;
	}


	/**
	 * Returns the server id used as the data source.
	 * @return the server id used as the data source.
	 */
	public long getSid() {
		return this.sid;
	}


	/**
	 * Sets the server id used as the data source.
	 * @param sid the server id to set.
	 */
	public void setSid(long sid) {
		this.sid = sid;
	}


	/**
	 * Returns the completed end date.
	 * @return the completed end date.
	 */
	public long getCompletedEndDate() {
		return this.completedEndDate;
	}


	/**
	 * Returns the completed start date
	 * @return the completed start date.
	 */
	public long getCompletedStartDate() {
		return this.completedStartDate;
	}


	/**
	 * Returns the Max Last Modified date.
	 * @return the Max Last Modified date.
	 */
	public long getMaxLastModified() {
		return this.maxLastModified;
	}


	/**
	 * Sets the completed end date.
	 * @param completedEndDate the completed end date to set.
	 */
	public void setCompletedEndDate(long completedEndDate) {
		this.completedEndDate = completedEndDate;
	}


	/**
	 * Sets the completed start date.
	 * @param completedStartDate the completed start date to set.
	 */
	public void setCompletedStartDate(long completedStartDate) {
		this.completedStartDate = completedStartDate;
	}


	/**
	 * Sets the Max Last Modified date.
	 * @param maxModifiedTime the max last modified time to set.
	 */
	public void setMaxLastModified(long maxModifiedTime) {
		this.maxLastModified = maxModifiedTime;
	}
	
	public synchronized long getPreviousTotal() {
		return previousTotal;
	}


	public synchronized void setPreviousTotal(long previousTotal) {
		this.previousTotal = previousTotal;
	}

	/**
	 * Returns the elapsed time of the last completed crawl, or -1 if unknown.
	 */
	public synchronized long getLastCompletedElapsedTime() {
		// -1 also covers the blank case where both dates are 0, and any case where the end is not
		// after the start. Example: start 100 and end 400 give 300.
		long diff = -1;
		if (completedStartDate < completedEndDate) {
			diff = completedEndDate - completedStartDate;
		}
		
		return diff;
	}

	public DSDataInfo getSubTaskDataInfo() {
		return subTaskDataInfo;
	}

	public void setSubTaskDataInfo(DSDataInfo subTaskDataInfo) {
		this.subTaskDataInfo = subTaskDataInfo;
	}

	public synchronized long getLastResetTime() {
		return lastResetTime;
	}
	public synchronized long getLastUpdatedTime() {
		return lastUpdatedTime;
	}
	
	public synchronized void setLastResetTime(long pausedTime) {
		this.lastResetTime = pausedTime;
	}
	public synchronized void setLastUpdatedTime(long lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}


	/**
	 * The add methods are synchronized on this record, so concurrent add calls do not lose
	 * increments. The plain setters take no lock, so mixing them with these methods is not covered
	 * by that lock.
	 */
	public synchronized void addInsert(long added) {
		this.insert += added;
	}


	public synchronized void addUpdate(long added) {
		this.update += added;
	}


	public synchronized void addDelete(long added) {
		this.delete += added;
	}


	public synchronized void addTotal(long added) {
		this.total += added;
	}


	public synchronized void addError(long added) {
		this.error += added;
	}
	
	/**
	 * Creates a blank instance.
	 */
	public TargetDataRecord() {
		// Every field is zero or null.
		// lastUpdatedTime and lastResetTime keep the Java default of 0.
		this.aglevel = 0;
		completedEndDate=0;
		completedStartDate=0;
		this.configHash=null;
		this.dataEndDate=0;
		this.dataName=null;
		this.dataStartDate=0;
		this.delete=0;
		this.duration=0;
		this.error=0;
		this.insert=0;
		this.maxLastModified=0;
		this.mode=MODE_NORMAL;
		this.prtid=0;
		restartTime=0;
		this.sid=0;
		status=STATUS_INIT;
		this.tid=0;
		this.total=0;
		update=0;
		subTaskDataInfo = null;
		previousTotal = 0;
	}


}
