/*
 * Tracks one target server's crawl state: its lifecycle status, timing, connection slots, record
 * counters and the target data entries that belong to it. An active instance moves entries through
 * the ready, run, done and error lists, keyed in tidMap. addTargetData or setRecrawl fill the
 * ready queue, nextTID hands entries out, and finishJob retires them until the server completes. A
 * passive instance keeps only passiveTidMap and supports lookup and bulk status updates. Almost
 * all state-changing methods synchronize on the instance, so list moves and counters change
 * together.
 */
package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import com.ibm.es.oss.message.Codes;

public class TargetServerStatus {
	static Class targetServerStatusClass;
	/**
	 * The class literal is cached in targetServerStatusClass through the conditional assignment,
	 * so classForName runs only when the field is still null.
	 */
	static Logger logger2 =
		LogManager.instance().getLogger(
			targetServerStatusClass == null
				? targetServerStatusClass =
					classForName("com.ibm.es.crawler.state.TargetServerStatus")
				: targetServerStatusClass);
	/**
	 * Server lifecycle codes; finishJob copies serverReturnCode (SUCCESS or ERROR) into status
	 * when the last entry is done.
	 */
	public static final short STATUS_SERVER_INIT = 100;
	public static final short STATUS_SERVER_READY = 101;
	public static final short STATUS_SERVER_WAIT = 102;
	public static final short STATUS_SERVER_RUN = 103;
	public static final short STATUS_SERVER_IDLE = 104;
	public static final short STATUS_SERVER_SUCCESS = 105;
	public static final short STATUS_SERVER_ERROR_RETRY = 106;
	public static final short STATUS_SERVER_ERROR = 107;
	public static final short STATUS_SERVER_PENDING = 108;
	public static final short STATUS_SERVER_PENDING_READY = 109;
	public static final int SUCCESS = 0;
	public static final int INFO_ALREADY_STARTED = 1;
	long sid;
	String serverName;
	String xmlServerName;
	long lastStartTime;
	long lastEndTime;
	long restartTime;
	short status;
	boolean wasRunBeforeResume;
	byte[] configHash;
	long duration;
	private boolean isActive;
	short serverReturnCode;
	long numberOfTotalRecords;
	long numberOfErrorRecords;
	int numberOfConnections;
	int maxConnection;
	long numberOfTotalTargets;
	long numberOfCrawledTargets;
	/**
	 * Non-zero agLevel changes counting: done entries no longer bump numberOfCrawledTargets in
	 * addTargetData or finishJob, and obtainConnection allows one extra slot.
	 */
	long agLevel;
	/**
	 * Starts at -1 in both constructors; setNumberOfCountedTotalRecords overwrites it, while
	 * addNumberOfCountedTotalRecords adds onto whatever value is current.
	 */
	long numberOfCountedTotalRecords;
	// QUEUE
	ArrayList readyList;
	ArrayList runList;
	ArrayList doneList;
	ArrayList errorList;
	/**
	 * Holds every entry registered through addTargetData; setRecrawl rebuilds the other lists from
	 * it.
	 */
	ArrayList allList;
	TreeMap tidMap;
	/**
	 * Used only by passive instances; the first constructor leaves it null and marks the instance
	 * active.
	 */
	private HashMap passiveTidMap;
	private Throwable lastError;
	public TargetServerStatus(
		long sid,
		String name,
		short status,
		byte[] configHash,
		long sTime,
		long eTime,
		long duration,
		long agLevel) {
		this.sid = sid;
		this.serverName = name;
		this.status = status;
		this.configHash = configHash;
		this.lastStartTime = sTime;
		this.lastEndTime = eTime;
		this.duration = duration;
		this.numberOfTotalRecords = 0;
		this.numberOfCountedTotalRecords = -1;
		this.numberOfErrorRecords = 0;
		this.wasRunBeforeResume = false;
		readyList = new ArrayList();
		runList = new ArrayList();
		doneList = new ArrayList();
		errorList = new ArrayList();
		allList = new ArrayList();
		tidMap = new TreeMap();
		this.numberOfTotalTargets = 0;
		this.numberOfCrawledTargets = 0;
		this.numberOfConnections = 0;
		this.agLevel = agLevel;
		this.isActive = true;
		this.passiveTidMap = null;
	}
	/**
	 * Sets status to READY with zeroed times and counters; isActive decides whether the queue
	 * lists or the passive map get created.
	 */
	public TargetServerStatus(DSServerInfo info, boolean isActive) {
		this.sid = info.getServerID();
		this.serverName = info.getServerName();
		this.status = STATUS_SERVER_READY;
		this.configHash = null;
		this.lastStartTime = 0;
		this.lastEndTime = 0;
		this.duration = 0;
		this.numberOfTotalRecords = 0;
		this.numberOfCountedTotalRecords = -1;
		this.numberOfErrorRecords = 0;
		this.wasRunBeforeResume = false;
		this.numberOfTotalTargets = 0;
		this.numberOfCrawledTargets = 0;
		this.numberOfConnections = 0;
		this.agLevel = 0;
		if (isActive) {
			readyList = new ArrayList();
			runList = new ArrayList();
			doneList = new ArrayList();
			errorList = new ArrayList();
			allList = new ArrayList();
			tidMap = new TreeMap();
		} else {
			this.passiveTidMap = new HashMap();
		}
		this.isActive = isActive;
	}
	/**
	 * Files the entry by its current status. STATUS_INIT and unrecognized statuses are logged and
	 * never added to tidMap or allList; every other handled status is registered under its tid.
	 */
	public synchronized void addTargetData(TargetDataStatus tstat) {
		logger2.entry1(603981111);
		boolean sign = true;
		short stat = tstat.getStatus();
		switch (stat) {
			case TargetDataStatus.STATUS_INIT :
				logger2.traceDetail(
					603981111,
					"addTargetData:"
						+ tstat.getDataName()
						+ " STATUS="
						+ stat);
				sign = false;
				break;
			// Inserts in ascending start-date order, after existing entries with an equal date.
			// Example: dates [10, 20, 20, 30] and a new 20 stop the scan at index 3, giving [10,
			// 20, 20, 20, 30].
			case TargetDataStatus.STATUS_READY :
				int r = 0;
				for (r = 0; r < readyList.size(); r++) {
					TargetDataStatus tmp =
						(TargetDataStatus) readyList.get(r);
					if (tstat.getDataStartDate()
						< tmp.getDataStartDate()) {
						break;
					}
				}
				readyList.add(r, tstat);
				logger2.traceDetail(
					603981111,
					"addTargetData="
						+ tstat.getDataName()
						+ " STATUS="
						+ stat);
				break;
			// Finished entries, including error ones, go to doneList here, not errorList.
			case TargetDataStatus.STATUS_SUCCESS :
			case TargetDataStatus.STATUS_ERROR_RETRY :
			case TargetDataStatus.STATUS_ERROR :
				doneList.add(tstat);
				if (agLevel == 0) {
					numberOfCrawledTargets++;
				}
				logger2.traceDetail(
					603981111,
					"addTargetData:"
						+ tstat.getDataName()
						+ " STATUS="
						+ stat);
				break;
			default :
				StringBuffer msg = new StringBuffer(64);
				msg.append("\tTid:" + tstat.getTid());
				msg.append("\tTargetDataName:" + tstat.getDataName());
				logger2.error(new Message(603981111, Codes.ES_ERR_CRWL_STATE_TSS_ERR, msg.toString()));
				sign = false;
				break;
		}
		if (sign) {
			long tid = tstat.getTid();
			Long obj = new Long(tid);
			tidMap.put(obj, tstat);
			allList.add(tstat);
		}
		logger2.exit1(603981111, 0);
	}
	/**
	 * Resets the run's timers and record counters, then starts the time count from now so
	 * getTotalTime measures this run.
	 */
	public synchronized void prepare() {
		duration = 0;
		lastStartTime = System.currentTimeMillis();
		lastEndTime = 0;
		numberOfTotalRecords = 0;
		numberOfErrorRecords = 0;
		startTimeCount(lastStartTime);
	}
	/**
	 * Returns 1 without touching anything if the server is running; otherwise requeues every
	 * registered entry and returns 0.
	 */
	public synchronized int setRecrawl(int recrawlLevel) {
		final int BUSY = 1;
		final int OK = 0;
		logger2.entry1(603981113);
		if (status == STATUS_SERVER_RUN)
			return BUSY;
		readyList.clear();
		runList.clear();
		doneList.clear();
		errorList.clear();
		numberOfCrawledTargets = 0;
		numberOfConnections = 0;
		Iterator it = allList.iterator();
		while (it.hasNext()) {
			TargetDataStatus tmp = (TargetDataStatus) it.next();
			short stat = tmp.getStatus();
			// An entry already in FORCE mode keeps it; others get FORCE for level 1, QUICK for
			// level 2 and NORMAL for any other level.
			if (tmp.getMode() != TargetDataStatus.MODE_FORCE) {
				if (recrawlLevel == 1) {
					tmp.setMode(TargetDataStatus.MODE_FORCE);
				} else if (recrawlLevel == 2) {
					tmp.setMode(TargetDataStatus.MODE_QUICK);
				} else {
					tmp.setMode(TargetDataStatus.MODE_NORMAL);
				}
			}
			switch (stat) {
				case TargetDataStatus.STATUS_ERROR_RETRY :
				case TargetDataStatus.STATUS_ERROR :
					// No break: error entries are counted in errorList and then fall through to be
					// placed in readyList too.
					errorList.add(tmp);
					// error entries are queued again as well
				case TargetDataStatus.STATUS_READY :
				case TargetDataStatus.STATUS_WAIT :
				case TargetDataStatus.STATUS_RUN :
				case TargetDataStatus.STATUS_SUCCESS :
					// Same stable start-date insertion as addTargetData; it uses the entry's
					// previous start date, which is cleared to 0 only after insertion.
					int r = 0;
					for (r = 0; r < readyList.size(); r++) {
						TargetDataStatus tmp2 =
							(TargetDataStatus) readyList.get(r);
						if (tmp.getDataStartDate()
							< tmp2.getDataStartDate()) {
							break;
						}
					}
					readyList.add(r, tmp);
					break;
				default :
					StringBuffer msg = new StringBuffer(64);
					msg.append("\tid:" + tmp.getTid() + "");
					msg.append("\tname:" + tmp.getDataName());
					logger2.error(
						new Message(603981113, Codes.ES_ERR_CRWL_STATE_TSS_ERR, msg.toString()));
					break;
			}
			tmp.setDataStartDate(0);
			tmp.setDataEndDate(0);
		}
		// Only the head of the rebuilt ready queue is flagged as loaded first.
		for (int i = 0; i < readyList.size(); i++) {
			TargetDataStatus td = (TargetDataStatus) readyList.get(i);
			if (i == 0) {
				td.setLoadedFirst(true);
			} else {
				td.setLoadedFirst(false);
			}
		}
		setStatus(STATUS_SERVER_READY);
		// Resets the sticky error flag that finishJob sets, so a new crawl starts as successful.
		this.serverReturnCode = STATUS_SERVER_SUCCESS;
		logger2.exit1(603981113, OK);
		return OK;
	}
	/**
	 * Returns null when no connection slot is free or the ready queue is empty. In the empty case
	 * the slot just taken is given back, so the connection count stays unchanged.
	 */
	public synchronized TargetDataStatus nextTID() {
		TargetDataStatus tmp = null;
		if (obtainConnection()) {
			if (!readyList.isEmpty()) {
				// The head is the entry with the earliest start date, because insertion keeps
				// readyList sorted.
				tmp = (TargetDataStatus) readyList.get(0);
				tmp.setDataStartDate(System.currentTimeMillis());
				tmp.setStatus(TargetDataStatus.STATUS_RUN);
				readyList.remove(0);
				runList.add(tmp);
				this.status = STATUS_SERVER_RUN;
			} else {
				releaseConnection();
			}
		}
		return tmp;
	}
	public byte[] getConfigHash() {
		return configHash;
	}
	public long getLastEndTime() {
		return lastEndTime;
	}
	public long getlastStartTime() {
		return lastStartTime;
	}
	public String getServerName() {
		return serverName;
	}
	public long getSid() {
		return sid;
	}
	public Long getSidObject() {
		return new Long(sid);
	}
	public short getStatus() {
		return status;
	}
	public void setConfigHash(byte[] configHash) {
		this.configHash = configHash;
	}
	public void setLastEndTime(long lastEndTime) {
		this.lastEndTime = lastEndTime;
	}
	public void setLastStartTime(long lastStartTime) {
		this.lastStartTime = lastStartTime;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setSid(long sid) {
		this.sid = sid;
	}
	public void setStatus(short status) {
		this.status = status;
	}
	public synchronized long getNumOfDoneTID() {
		return numberOfCrawledTargets;
	}
	public int getNumOfErrorTID() {
		return errorList.size();
	}
	public long getNumOfErrorRecord() {
		return numberOfErrorRecords;
	}
	public long getNumOfTotalRecord() {
		return numberOfTotalRecords;
	}
	public void addNumOfErrorRecord(long i) {
		numberOfErrorRecords += i;
	}
	public void addNumOfTotalRecord(long i) {
		numberOfTotalRecords += i;
	}
	public long getLastStartTime() {
		return lastStartTime;
	}
	public int getNumOfTID() {
		return tidMap.size();
	}
	/**
	 * While running, adds the time since the last startTimeCount to the stored duration. Example:
	 * duration 5000 and restartTime 2000 ms ago give 7000.
	 */
	public synchronized long getTotalTime() {
		if (status != STATUS_SERVER_RUN)
			return duration;
		return duration + (System.currentTimeMillis() - restartTime);
	}
	public long getDuration() {
		return duration;
	}
	public void setDuration(long l) {
		duration = l;
	}
	/**
	 * Pairs with stopTimeCount: this records the restart moment, and stopTimeCount adds the
	 * elapsed time to duration.
	 */
	synchronized void startTimeCount(long stime) {
		restartTime = stime;
		Iterator it = runList.iterator();
		while (it.hasNext()) {
			TargetDataStatus tstat = (TargetDataStatus) it.next();
			tstat.setStatus(TargetDataStatus.STATUS_RUN);
			tstat.setStartTimeCount(stime);
		}
	}
	synchronized void stopTimeCount(long stime) {
		duration = duration + (stime - restartTime);
		Iterator it = runList.iterator();
		while (it.hasNext()) {
			TargetDataStatus tstat = (TargetDataStatus) it.next();
			tstat.setStopTimeCount(stime);
		}
	}
	/**
	 * The tid must be registered in the active map, since the entry is used without a null check.
	 * Returns true only when this call leaves both the run and ready queues empty.
	 */
	public synchronized boolean finishJob(long tid, short status) {
		TargetDataStatus tstat = getTargetDataStatus(tid);
		if (status == TargetDataStatus.STATUS_SUCCESS) {
			tstat.setMode(TargetDataStatus.MODE_NORMAL);
		}
		// A not-complete success is stored as plain success, but only a full success resets the
		// mode to NORMAL.
		if (status == TargetDataStatus.STATUS_SUCCESS_NOTCOMPLETE) {
			tstat.setStatus(TargetDataStatus.STATUS_SUCCESS);
		} else {
			tstat.setStatus(status);
		}
		long now = System.currentTimeMillis();
		tstat.setDataEndDate(now);
		runList.remove(tstat);
		this.releaseConnection();
		if (status == TargetDataStatus.STATUS_ERROR || status == TargetDataStatus.STATUS_ERROR_RETRY) {
			errorList.add(tstat);
		} else {
			doneList.add(tstat);
			if (agLevel == 0) {
				numberOfCrawledTargets++;
			}
		}
		// Once any entry fails, serverReturnCode stays ERROR for the rest of the run; later
		// successes cannot clear it.
		if (serverReturnCode != STATUS_SERVER_ERROR) {
			if (status == TargetDataStatus.STATUS_ERROR || status == TargetDataStatus.STATUS_ERROR_RETRY) {
				serverReturnCode = STATUS_SERVER_ERROR;
			} else {
				serverReturnCode = STATUS_SERVER_SUCCESS;
			}
		}
		// The server finishes with the accumulated return code and its duration is closed off at
		// this moment.
		if (runList.isEmpty() && readyList.isEmpty()) {
			lastEndTime = now;
			stopTimeCount(lastEndTime);
			this.status = serverReturnCode;
			return true;
		}
		return false;
	}
	/**
	 * Ends the run as an error without draining the queues or releasing connections.
	 */
	public synchronized void finishJobWithServerError() {
		lastEndTime = System.currentTimeMillis();
		stopTimeCount(lastEndTime);
		this.status = STATUS_SERVER_ERROR;
	}
	public synchronized int getNumOfRunThreads() {
		return runList.size();
	}
	public synchronized boolean isReady() {
		if (status == STATUS_SERVER_READY) {
			return true;
		}
		return false;
	}
	public synchronized boolean isRun() {
		if (status == STATUS_SERVER_RUN) {
			return true;
		}
		return false;
	}
	public synchronized short getServerReturnCode() {
		return this.serverReturnCode;
	}
	public void setMaxConnection(int max) {
		this.maxConnection = max;
	}
	public int getMaxConnection() {
		return (maxConnection);
	}
	/**
	 * A maxConnection of 0 means unlimited. Non-zero agLevel allows one extra slot: maxConnection
	 * 2 with agLevel 1 refuses only when 3 are open.
	 */
	synchronized boolean obtainConnection() {
		boolean ret = false;
		int num = numberOfConnections;
		int max = maxConnection;
		if (agLevel != 0) {
			max++;
		}
		// a configured maximum of 0 means unlimited
		if (num >= max && maxConnection != 0) {
			ret = false;
		} else {
			numberOfConnections++;
			ret = true;
		}
		return ret;
	}
	/**
	 * The count never goes below zero; returns false if there was nothing to release.
	 */
	synchronized boolean releaseConnection() {
		boolean ret = false;
		if (numberOfConnections > 0) {
			numberOfConnections--;
			ret = true;
		}
		return (ret);
	}
	/**
	 * Only a successful finish counts; a server that ended with STATUS_SERVER_ERROR is not
	 * finished by this test.
	 */
	synchronized boolean isFinished() {
		if (status == STATUS_SERVER_SUCCESS) {
			return true;
		}
		return false;
	}
	public synchronized long getNumOfTargetData() {
		return numberOfTotalTargets;
	}
	/**
	 * Returns the map's live values view, so entries added later show through it.
	 */
	public synchronized Collection getTidCollection() {
		if (isActive()) {
			return (tidMap.values());
		} else {
			return (passiveTidMap.values());
		}
	}
	public synchronized TargetDataStatus getTargetDataStatus(long tid) {
		if (isActive()) {
			Long lTid = new Long(tid);
			return ((TargetDataStatus) tidMap.get(lTid));
		} else {
			Long lTid = new Long(tid);
			return ((TargetDataStatus) passiveTidMap.get(lTid));
		}
	}
	/**
	 * Linear scan that returns the first entry with an equal data name. In active mode tidMap is
	 * ordered by tid, so the lowest tid wins; passive map order is unspecified.
	 */
	public synchronized TargetDataStatus getTargetDataStatus(String data) {
		TargetDataStatus ret = null;
		Collection coll;
		if (isActive()) {
			coll = tidMap.values();
		} else {
			coll = passiveTidMap.values();
		}
		Iterator itMap = coll.iterator();
		while (itMap.hasNext()) {
			TargetDataStatus dstat = (TargetDataStatus) itMap.next();
			if (dstat.getDataName().equals(data)) {
				ret = dstat;
				break;
			}
		}
		return ret;
	}
	public synchronized void setAllTargetDataStatus(short status) {
		Collection coll;
		if (isActive()) {
			coll = tidMap.values();
		} else {
			coll = passiveTidMap.values();
		}
		Iterator itMap = coll.iterator();
		while (itMap.hasNext()) {
			TargetDataStatus dstat = (TargetDataStatus) itMap.next();
			dstat.setStatus(status);
		}
	}
	/**
	 * The tid must exist in the current map, because the looked-up entry is used without a null
	 * check.
	 */
	public synchronized void setTargetDataStatus(long tid, short status) {
		TargetDataStatus ret;
		if (isActive()) {
			Long lTid = new Long(tid);
			ret = (TargetDataStatus) tidMap.get(lTid);
		} else {
			Long lTid = new Long(tid);
			ret = (TargetDataStatus) passiveTidMap.get(lTid);
		}
		ret.setStatus(status);
	}
	/**
	 * Only entries still READY, RUN or IDLE become PENDINGEND; finished entries keep their status.
	 */
	public synchronized void setPendingDataStatus() {
		Collection coll;
		if (isActive()) {
			coll = tidMap.values();
		} else {
			coll = passiveTidMap.values();
		}
		Iterator itMap = coll.iterator();
		while (itMap.hasNext()) {
			TargetDataStatus dstat = (TargetDataStatus) itMap.next();
			short stat = dstat.getStatus();
			if ((stat == TargetDataStatus.STATUS_READY)
				|| (stat == TargetDataStatus.STATUS_RUN)
				|| (stat == TargetDataStatus.STATUS_IDLE)) {
				dstat.setStatus(TargetDataStatus.STATUS_PENDINGEND);
			}
		}
	}
	public synchronized Collection getTargetDataCollection() {
		if (isActive()) {
			return (tidMap.values());
		} else {
			return (passiveTidMap.values());
		}
	}
	/**
	 * All three completion codes read as "Completed"; the two pending codes fall to the default.
	 */
	public String getStatusString() {
		String statusString = "";
		switch (status) {
			case TargetServerStatus.STATUS_SERVER_INIT :
				statusString = "UNKNOUN - INIT";
				break;
			case TargetServerStatus.STATUS_SERVER_READY :
				statusString = "Ready to Crawl";
				break;
			case TargetServerStatus.STATUS_SERVER_WAIT :
				statusString = "Waiting";
				break;
			case TargetServerStatus.STATUS_SERVER_RUN :
				statusString = "Crawling";
				break;
			case TargetServerStatus.STATUS_SERVER_IDLE :
				statusString = "Pause";
				break;
			case TargetServerStatus.STATUS_SERVER_SUCCESS :
			case TargetServerStatus.STATUS_SERVER_ERROR_RETRY :
			case TargetServerStatus.STATUS_SERVER_ERROR :
				statusString = "Completed";
				break;
			default :
				statusString = "UNKNOUN";
		}
		return statusString;
	}
	public boolean wasRunBeforeResume() {
		return (wasRunBeforeResume);
	}
	public void setWasRunBeforeResume(boolean val) {
		wasRunBeforeResume = val;
	}
	/**
	 * Moves waiting entries to doneList without changing their status or the crawled-target count.
	 */
	public synchronized void stopWaitingTargetData() {
		Iterator it = readyList.iterator();
		while (it.hasNext()) {
			TargetDataStatus tStat = (TargetDataStatus) it.next();
			doneList.add(tStat);
		}
		readyList.clear();
	}
	public int getNumberOfTidRetryError() {
		return (0);
	}
	/**
	 * A prtid of 0 means the tid is itself the parent key. Example: prtid 0 and tid 42 look up
	 * entry 42, then its record 42. Throws if the parent entry is missing.
	 */
	public synchronized TargetDataRecord getTargetDataRecord(
		long prtid,
		long tid) {
		long key = prtid;
		if (prtid == 0) {
			key = tid;
		}
		TargetDataStatus td;
		if (isActive()) {
			td = (TargetDataStatus) tidMap.get(new Long(key));
		} else {
			td = (TargetDataStatus) passiveTidMap.get(new Long(key));
		}
		if (td != null) {
			return (td.getRecord(tid));
		}
		throw new RuntimeException(
			"not found TargetDataStatus:" + "prtid:" + prtid + " tid:" + tid);
	}
	/**
	 * Works on tidMap only, so it needs an active instance and a registered parent tid.
	 */
	public synchronized void startSubJob(long prtid, long tid) {
		TargetDataStatus tstat = (TargetDataStatus) tidMap.get(new Long(prtid));
		TargetDataRecord record = tstat.getRecord(tid);
		record.setStatus(TargetDataStatus.STATUS_RUN);
		record.setDataStartDate(System.currentTimeMillis());
	}
	/**
	 * Unlike finishJob, any successful sub-job bumps the crawled count whatever the agLevel. The
	 * record's total is added to the parent entry's record count.
	 */
	public synchronized TargetDataRecord finishSubJob(
		long prtid,
		long tid,
		short status) {
		TargetDataStatus tstat = (TargetDataStatus) tidMap.get(new Long(prtid));
		TargetDataRecord record = tstat.getRecord(tid);
		if (status == TargetDataStatus.STATUS_SUCCESS
			|| status == TargetDataStatus.STATUS_SUCCESS_NOTCOMPLETE) {
			record.setMode(TargetDataStatus.MODE_NORMAL);
			numberOfCrawledTargets++;
		}
		if (status == TargetDataStatus.STATUS_SUCCESS_NOTCOMPLETE) {
			record.setStatus(TargetDataStatus.STATUS_SUCCESS);
		} else {
			record.setStatus(status);
		}
		long now = System.currentTimeMillis();
		record.setDataEndDate(now);
		tstat.addRecordsCount(record.getTotal());
		return (record);
	}
	/**
	 * Rebuilds the target and record totals from scratch by summing every entry in tidMap,
	 * discarding earlier increments.
	 */
	synchronized void recalcNumberOfTargets() {
		numberOfTotalTargets = 0;
		numberOfTotalRecords = 0;
		numberOfErrorRecords = 0;
		for (Iterator itData = tidMap.values().iterator();
			itData.hasNext();
			) {
			TargetDataStatus tstat = (TargetDataStatus) itData.next();
			long targets = tstat.getNumOfTargets();
			numberOfTotalTargets += targets;
			numberOfTotalRecords += tstat.getTotal();
			numberOfErrorRecords += tstat.getError();
		}
	}
	public long getAgLevel() {
		return (agLevel);
	}
	public void setAgLevel(long agLevel) {
		this.agLevel = agLevel;
	}
	public synchronized void addNumberOfTarget(long num) {
		numberOfTotalTargets += num;
	}
	/**
	 * Takes the entry's record total back out of the server-wide total; the tid must be in tidMap.
	 */
	public synchronized void clearCountOfTargetData(long tid) {
		TargetDataStatus td = (TargetDataStatus) tidMap.get(new Long(tid));
		numberOfTotalRecords -= td.getTotal();
	}
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	/**
	 * Puts the entry in the passive map under its tid; an entry with the same tid is replaced.
	 */
	public synchronized void addPassiveTargetData(TargetDataStatus tstat) {
		logger2.entry1(603981111);
		Long obj = new Long(tstat.getTid());
		passiveTidMap.put(obj, tstat);
		logger2.exit1(603981111, 0);
	}
	/**
	 * Touches only passiveTidMap, so it needs a passive instance.
	 */
	public synchronized void setLastUpdatedTimeAllTarget(long timestamp) {
		Collection coll = passiveTidMap.values();
		Iterator itMap = coll.iterator();
		while (itMap.hasNext()) {
			TargetDataStatus dstat = (TargetDataStatus) itMap.next();
			dstat.setLastUpdatedTime(timestamp);
		}
	}
	public synchronized long getNumberOfCountedTotalRecords() {
		return numberOfCountedTotalRecords;
	}
	public synchronized void setNumberOfCountedTotalRecords(long num) {
		numberOfCountedTotalRecords = num;
	}
	public synchronized void addNumberOfCountedTotalRecords(long num) {
		numberOfCountedTotalRecords += num;
	}
	public synchronized void setLastError(Throwable th) {
		this.lastError = th;
	}
	public Throwable getLastError() {
		return lastError;
	}
	/**
	 * Turns the checked ClassNotFoundException into an error so it can be called from the static
	 * field initializer above.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
