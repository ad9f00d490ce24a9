package com.ibm.es.crawler.state;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * TargetQueue is a class to keep the status of target servers/databases.
 * TargetQueue has two type of data structures for id and name of
 * the server and database, to store TargetServerStatus.
 * One is for the database id, the other is for the database name.
 * Key of idMap is the id of database, and the key of nameMap is the name of database.
 * The two type of links are always kept to the same TargetServerStatus instance.
 */
public class TargetQueue {
	/**
	 * The class object is looked up once and cached in targetQueueClass, so later reads of this
	 * expression reuse it instead of loading the class again.
	 */
	static Logger logger = LogManager.instance().getLogger(TargetQueue.targetQueueClass == null ? TargetQueue.targetQueueClass =
		loadClass("com.ibm.es.crawler.state.TargetQueue") : TargetQueue.targetQueueClass);

	HashMap idMap;                         /* map with id and TargetServerStatus */
	HashMap nameMap;                       /* map with name of database and TargetServerStatus */

	/**
	 * Constructor of this class.
	 * Creates a target queue that has been specified number of capacity.
	 * @param capacity the initial capacity of each of the two maps
	 */
	public TargetQueue(int capacity) {
		idMap = new HashMap(capacity);               /* map with id and TargetServerStatus */
		nameMap = new HashMap(capacity);             /* map with name of database and TargetServerStatus */
	}

	/**
	 * Appends the specified TargetServerStatus that has been
	 * instantiated by using id (with value type of long) of the database
	 * and name (with String type) of the database when the instance was created, to this queue.
	 * @param TSS TargetServerStatus instance to be appended
	 */
	public void insertTSS(TargetServerStatus TSS) {
		// Both maps must point to the same instance. A TSS whose id or name is already present
		// replaces the earlier entry in that map only, so the replaced instance can stay reachable
		// through the other map.
		idMap.put(TSS.getSidObject(), TSS);
		nameMap.put(TSS.getServerName(), TSS);
	}

	/**
	 * Gets the TargetServerStatus specified by sid.<code> sid </code>.
	 * @return TargetServerStatus with sid value supplied.<br>
	 * 	  null is returned when there doesn't exist specified TargetServerStatus
	 */
	public TargetServerStatus getTSS(long sid) {
		// The key is a boxed Long, so a lookup only matches if insertTSS stored an equal Long for
		// this sid.
		return (TargetServerStatus)idMap.get(new Long(sid));
	}

	/**
	 * Gets the TargetServerStatus specified by server name.<code> serverName </code>.
	 * @return TargetServerStatus with the server name supplied.<br>
	 * 	  null is returned when no TargetServerStatus exists.
	 * @see #getTSS(long)
	 */
	public TargetServerStatus getTSS(String serverName) {
		return  (TargetServerStatus)nameMap.get(serverName);
	}

	/**
	 * Removes the specified TargetServerStatus.
	 * @param sid value of the TargetServerStatus to be removed
	 */
	public void remove(long sid) {
		// The sid must be present. getTSS returns null for an unknown sid, and the next line
		// dereferences the result.
		TargetServerStatus TSS = getTSS(sid);
		// The name key can only be obtained from the instance held in idMap, so it is read before
		// the id entry is removed.
		nameMap.remove(TSS.getServerName());                /* remove the TSS from name queue */
		idMap.remove(new Long(sid));                 /* remove from id queue */
	}

	/**
	 * Removes all elements of this map.
	 * This map will be empty afterwards.
	 */
	synchronized void clear() {
		idMap.clear();
		nameMap.clear();
	}

	/**
	 * Returns the number of key-value pairs in the id map.
	 */
	synchronized int size() {
		// Only idMap is counted. This equals the size of nameMap only while every id and every
		// name is unique.
		return idMap.size();
	}

	/**
	 * Returns the collection of TargetServerStatus values held in the id map.
	 */
	public Collection values() {
		// HashMap.values() is a view backed by idMap, so later inserts and removes show through
		// it. Removing through the view leaves nameMap untouched.
		return idMap.values();
	}

	/** Updates TargetServerStatus of specified server and database to pause status
	 *  @param sid database id to be updated
	 *  @param tid target key to be updated
	 */
	public synchronized void updatePauseStatus(long sid, long tid) {
		// The sid must be present; an unknown sid gives null and the next call fails.
		TargetServerStatus TSS = (TargetServerStatus)idMap.get(new Long(sid));
		TSS.setWasRunBeforeResume(true);
		TSS.setStatus(TargetServerStatus.STATUS_SERVER_IDLE);
		TSS.setTargetDataStatus(tid, TargetDataStatus.STATUS_IDLE);
	}

	/** Updates TargetServerStatus of specified server and database to resume status
	 *  @param sid database id to be updated
	 *  @param tid target key to be updated
	 */
	public synchronized void updateResumeStatus(long sid, long tid) {
		// The sid must be present; an unknown sid gives null and the next call fails.
		TargetServerStatus TSS = (TargetServerStatus)idMap.get(new Long(sid));
		TSS.setWasRunBeforeResume(false);
		TSS.setStatus(TargetServerStatus.STATUS_SERVER_RUN);
		// The target data counts are cleared before the target status is set back to 3.
		TSS.clearCountOfTargetData(tid);
		TSS.setTargetDataStatus(tid, TargetDataStatus.STATUS_RUN);
	}

	/** Updates time count status of specified server
	 *  @param isStart mode of update; start or stop
	 */
	public void updateTimeCount(boolean isStart) {
		TargetServerStatus TSS;
		for (Iterator it = idMap.values().iterator();it.hasNext();) {
			TSS = (TargetServerStatus)it.next();
			// The time is read once per server, so servers in the same pass can get slightly
			// different timestamps.
			if (isStart)
				TSS.startTimeCount(System.currentTimeMillis());
			else
				TSS.stopTimeCount(System.currentTimeMillis());
		}
	}

	/** Updates all servers whose status is 101, 104 or 103 to status 108
	 * and sets their target data to the pending data status.
	 */
	public synchronized void updatePendingStatus() {
		TargetServerStatus tss;
		short status;
		for (Iterator it = idMap.values().iterator();it.hasNext();) {
			tss = (TargetServerStatus)it.next();
			status = tss.getStatus();
			// 104 and 103 are the server statuses that updatePauseStatus and updateResumeStatus
			// set.
			if (status == TargetServerStatus.STATUS_SERVER_READY
				|| status == TargetServerStatus.STATUS_SERVER_IDLE
				|| status == TargetServerStatus.STATUS_SERVER_RUN) {
				tss.setStatus(TargetServerStatus.STATUS_SERVER_PENDING);
				tss.setPendingDataStatus();
			}
		}
	}

	/**
	 * Updates the count of documents in a target server with the specified parameters.
	 * If the specified target server <code>serverId</code> is not found,
	 * the logic drops the specified count silently.
	 * @param serverId the unique id of the target server
	 * @param tgtKey the target key of the target server
	 * @param isIndexError when true, one error record is added to the target server.
	 * @param nTotal the number of documents in the target server
	 * @param nError the number of errors in the target server
	 * @param nInsert the number of registered documents in the target server
	 * @param nUpdate the number of updated documents in the target server
	 * @param nDelete the number of deleted documents in the target server
	 * @param nTotal2 the number added to the total record count of the target server
	 * @param lastCheckPoint check point used to look up the target data record
	 * @param lastUpdatedTime value of last updated time
	 */
	synchronized void updateRecordCount(
			long serverId,
			long tgtKey,
			boolean isIndexError,
			long nTotal,
			long nError,
			long nInsert,
			long nUpdate,
			long nDelete,
			long nTotal2,
			long lastCheckPoint,
			long lastUpdatedTime) {
		logger.entry2(603981104);
		TargetServerStatus tgtSvrStatus = (TargetServerStatus)idMap.get(new Long(serverId));
		if (tgtSvrStatus != null) {
			// The server total is added before the target record is looked up. It therefore stays
			// applied even when the lookup fails and the method returns early.
			tgtSvrStatus.addNumOfTotalRecord(nTotal2);
			if (isIndexError) {
				tgtSvrStatus.addNumOfErrorRecord(1L);
			}
			TargetDataRecord tgtDataRec = tgtSvrStatus.getTargetDataRecord(lastCheckPoint, tgtKey);
			if (tgtDataRec == null) {
				StringBuffer sb = new StringBuffer(64);
				sb.append("udpateRcord ");
				sb.append("\tSID:").append(serverId).append(' ');
				sb.append("\tTID:").append(tgtKey);
				logger.error(new Message(603981104, Codes.ES_ERR_CRWL_STATE_QUEUE_ERR, sb.toString()));
				return;
			}
			// These setters overwrite the record counters rather than adding to them, unlike
			// updateNumberOfDocuments. For example, nInsert=5 leaves insert at 5 whatever it held
			// before.
			tgtDataRec.setInsert(nInsert);
			tgtDataRec.setUpdate(nUpdate);
			tgtDataRec.setDelete(nDelete);
			tgtDataRec.setTotal(nTotal);
			tgtDataRec.setError(nError);
			tgtDataRec.setLastUpdatedTime(lastUpdatedTime);
		}
	}

	/** Checks if there already exists specified TargetServerStatus
	 * @param targetServerStatus target server status to be searched
	 * @return true : the specified TargetServerStatus already exists<br>
	 *         false : not exists
	 */
	public synchronized boolean containsServer(TargetServerStatus targetServerStatus) {
		// containsValue scans every value and compares with equals, so the cost grows with the
		// number of servers.
		return idMap.containsValue(targetServerStatus);
	}

	/** List all elements of each map in this class for debugging
	 * @return string elements of this class
	 */
	public synchronized String debugList() {
		StringBuffer sb = new StringBuffer(256);
		Iterator it;
		Long sid;
		String sname;

		sb.append("\tIdQueueList:\n");
		for (it = idMap.keySet().iterator();it.hasNext();) {
			sid = (Long)it.next();
			sb.append("\t\t");
			sb.append("id:").append(sid);
			sb.append(" name:").append(((TargetServerStatus)idMap.get(sid)).getServerName());
			sb.append(" status:").append(((TargetServerStatus)idMap.get(sid)).getStatusString());
			sb.append("\n");
		}
		sb.append("\tNameQueueList:\n");
		// The name list prints the server name held by each instance, so a mismatch with the id
		// list shows the two maps have diverged.
		for (it = nameMap.keySet().iterator();it.hasNext();) {
			sname = (String)it.next();
			sb.append("\t\t");
			sb.append(" name:").append(((TargetServerStatus)nameMap.get(sname)).getServerName());
			sb.append(" status:").append(((TargetServerStatus)nameMap.get(sname)).getStatusString());
			sb.append("\n");
		}
		return sb.toString();
	}

	/** Updates TargetServerStatus of specified server and database to lock wait status
	 *  @param sid database id to be updated
	 *  @param tid target key to be updated
	 */
	public synchronized void updateLockWaitStatus(long sid, long tid) {
		((TargetServerStatus)idMap.get(new Long(sid))).setTargetDataStatus(tid, TargetDataStatus.STATUS_LOCKWAIT);
	}

	/** Updates TargetServerStatus of specified server and database to lock hold status (return the wait status)
	 *  @param sid database id to be updated
	 *  @param tid target key to be updated
	 */
	public synchronized void updateLockHoldStatus(long sid, long tid) {
		((TargetServerStatus)idMap.get(new Long(sid))).setTargetDataStatus(tid, TargetDataStatus.STATUS_RUN);
	}

	/** Updates the number of documents
	 *  @param serverId database id to be updated
	 *  @param targetKey target key to be updated
	 *  @param checkPoint value of check point to be updates
	 *  @param lastUpdatedTime value of last updated time
	 *  @param recordCount value of record count
	 */
	synchronized void updateNumberOfDocuments(long serverId,
								 long targetKey,
								 long checkPoint,
								 long lastUpdatedTime,
								 RecordCount recordCount) {
		logger.entry2(603981104);
		TargetServerStatus tgtSvrStatus = (TargetServerStatus)idMap.get(new Long(serverId));
		if (tgtSvrStatus != null) {
			// Server totals are added before the record lookup, so they persist when the record is
			// missing.
			tgtSvrStatus.addNumOfTotalRecord(recordCount.getNumOfDocumentsForTotal());
			tgtSvrStatus.addNumOfErrorRecord(recordCount.getErrorCount());
			TargetDataRecord tgtDataRec = tgtSvrStatus.getTargetDataRecord(checkPoint, targetKey);
			if (tgtDataRec == null) {
				StringBuffer sb = new StringBuffer(64);
				sb.append("udpateRcord ");
				sb.append("\tSID:").append(serverId).append(' ');
				sb.append("\tTID:").append(targetKey);
				logger.error(new Message(603981104, Codes.ES_ERR_CRWL_STATE_QUEUE_ERR, sb.toString()));
				return;
			} else {
				// count types: 2 = inserted, 4 = updated, 8 = deleted
				if (recordCount.isCountType(2)) {
					tgtDataRec.addInsert(recordCount.getNumOfDocuments());
				} else if (recordCount.isCountType(4)) {
					tgtDataRec.addUpdate(recordCount.getNumOfDocuments());
				} else if (recordCount.isCountType(8)) {
					tgtDataRec.addDelete(recordCount.getNumOfDocuments());
				}
				// Total and error are added whatever the count type is. If no count type matches,
				// only these fields and the time change.
				tgtDataRec.addTotal(recordCount.getNumOfDocumentsForTotal());
				tgtDataRec.addError(recordCount.getErrorCount());
				tgtDataRec.setLastUpdatedTime(lastUpdatedTime);
			}
		}
	}

	/** Resets the number of documents
	 *  @param serverId database id to be updated
	 *  @param targetKey target key to be updated
	 *  @param checkPoint value of check point to be updates
	 *  @param lastUpdatedTime value of last updated time
	 *  @param numOfDocument new total number of documents
	 *  @param previousNumOfDocument previous total number of documents
	 */
	synchronized void resetNumberOfDocuments(long serverId,
									long targetKey,
									long checkPoint,
									long lastUpdatedTime,
									long numOfDocument,
									long previousNumOfDocument) {
		logger.entry2(603981104);
		TargetServerStatus tgtSvrStatus = (TargetServerStatus)idMap.get(new Long(serverId));
		if (tgtSvrStatus != null) {
			// The new document count is added to the server total, but it replaces the record
			// total below.
			tgtSvrStatus.addNumOfTotalRecord(numOfDocument);
			TargetDataRecord tgtDataRec = tgtSvrStatus.getTargetDataRecord(checkPoint, targetKey);
			if (tgtDataRec == null) {
				StringBuffer sb = new StringBuffer(64);
				sb.append("udpateRcord ");
				sb.append("\tSID:").append(serverId).append(' ');
				sb.append("\tTID:").append(targetKey);
				logger.error(new Message(603981104, Codes.ES_ERR_CRWL_STATE_QUEUE_ERR, sb.toString()));
				return;
			} else {
				// Insert, update, delete and error restart from zero. The earlier total is kept
				// only through setPreviousTotal.
				tgtDataRec.setInsert(0);
				tgtDataRec.setUpdate(0);
				tgtDataRec.setDelete(0);
				tgtDataRec.setTotal(numOfDocument);
				tgtDataRec.setError(0);
				tgtDataRec.setLastUpdatedTime(lastUpdatedTime);
				tgtDataRec.setPreviousTotal(previousNumOfDocument);
			}
		}
	}

	/** Rewinds the number of documents
	 *  @param serverId database id to be updated
	 *  @param targetKey target key to be updated
	 *  @param checkPoint value of check point to be updates
	 *  @param totalNumOfDocuments total number of documents to be set
	 */
	synchronized void rewindNumberOfDocuments(long serverId,
									long targetKey,
									long checkPoint,
									long totalNumOfDocuments) {
		logger.entry2(0);
		TargetServerStatus tgtSvrStatus = (TargetServerStatus)idMap.get(new Long(serverId));
		if (tgtSvrStatus != null) {
			// The server total is increased by the full amount while the record total is
			// overwritten with it. For example, 100 adds 100 to the server and sets the record to
			// 100.
			tgtSvrStatus.addNumOfTotalRecord(totalNumOfDocuments);
			TargetDataRecord tgtDataRec = tgtSvrStatus.getTargetDataRecord(checkPoint, targetKey);
			if (tgtDataRec == null) {
				StringBuffer sb = new StringBuffer(64);
				sb.append("udpateRcord ");
				sb.append("\tSID:").append(serverId).append(' ');
				sb.append("\tTID:").append(targetKey);
				logger.error(new Message(0, Codes.ES_ERR_CRWL_STATE_QUEUE_ERR, sb.toString()));
				return;
			} else {
				tgtDataRec.setTotal(totalNumOfDocuments);
			}
		}
	}

	// statics
	static Class targetQueueClass;

	// loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			// A missing class surfaces as NoClassDefFoundError, which is unchecked, so this can be
			// called from the static logger initializer without a throws clause.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
