/*
 * Grants named locks over groups of session ids and frees them by handle, recording each step in
 * the audit log. All public methods synchronize on this object, so a check and the insert that
 * follows it cannot interleave with another caller. acquireLock first checks every requested
 * session for conflicts and, only if none blocks the request, adds a lock record to each of them;
 * freeLock removes every record with the given handle. getLockSessionRecords gives a flat view of
 * the current locks.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.oss.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class LockGovernor {

	/**
	 * Maps a session id to a Vector of LockRecord; freeLock removes a session's entry when its
	 * last lock goes.
	 */
	private Hashtable sessions;

	public LockGovernor() {
		sessions = new Hashtable();		
	}
	
	/**
	 * The same handle is stored under each requested session, so one freeLock call releases them
	 * all together.
	 */
	public synchronized boolean acquireLock(String[] lockSessionIds, String lockHolder, long lockHandle, String lockType) {

		final int funcId = 855638465;
		
		//Is the lock possible
		if (checkLock(lockSessionIds, lockType, lockHolder)) {
			
			//Insert the lock into the LockSession table
			insertLock(lockSessionIds, lockType, lockHandle, lockHolder);			
			StringBuffer buf = new StringBuffer();
						
			// Builds a list of session ids joined by ", ", e.g. "s1, s2", for the audit message.
			for (int i=0; i<lockSessionIds.length; ++i) {
				if (i != 0)
					buf.append(", ");
				buf.append(lockSessionIds[i]);
			}								
			Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_LOCK_MGR_ACQUIRED_LOCK, null, 0);
			msg.addArgument(lockType);
			msg.addArgument(lockHandle);
			msg.addArgument(lockHolder);
			msg.addArgument(buf.toString());
			AuditLogger.log(msg);
						
			// If here then, then the lock should have been acquired
			return true;
		}
		// The lock is not possible
		return false;		
	}
	
	/**
	 * The record is removed from every session it is stored under, e.g. a lock taken on s1 and s2
	 * frees two records.
	 */
	public synchronized void freeLock(long lockHandle) {	
				
		final int funcId = 855638466;
		
		int numFreedLocks = 0;
		boolean done = false; //Determine if the lock should have been found and removed
		
		while (done == false) {
			for (Enumeration e = sessions.keys(); e.hasMoreElements();) {         
				//Go through all the locks, find the matching ones and then remove them...
				String sessionId = (String)e.nextElement();
				Vector locks = (Vector)sessions.get(sessionId);
				Vector newLocks = new Vector();
				boolean foundRecord = false;
				
				for (int i=0; i<locks.size(); ++i) {
					LockRecord lockRecord = (LockRecord)(locks.elementAt(i));
					if (lockRecord.getLockHandle() != lockHandle) {
						newLocks.addElement(lockRecord);
					}
					else {
				
						Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_LOCK_MGR_FREED_LOCK, null, 0);
						msg.addArgument(sessionId);
						msg.addArgument(LockRecord.getLockTypeString(lockRecord));
						msg.addArgument(lockHandle);
						msg.addArgument(lockRecord.getLockHolder());
						AuditLogger.log(msg);			
						
						foundRecord = true;
						++numFreedLocks;					
					}
				}				
				// A session with no locks left is dropped from the map, and a changed list
				// replaces the old one only if a record was removed.
				if (newLocks.size() == 0)	{
					sessions.remove(sessionId);
				}
				else if (foundRecord) {
					sessions.put(sessionId, newLocks);
				}
			}
			done = true;
		}
		
		// A single freed record was already logged above, so the summary is written only for zero
		// or several records.
		if ((numFreedLocks == 0) || (numFreedLocks > 1)) {
			
			Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_LOCK_MGR_NUM_FREED_LOCKS, null, 0);
			msg.addArgument(lockHandle);
			msg.addArgument(numFreedLocks);
			AuditLogger.log(msg);
		}
	}
	
	/**
	 * Conflicts are logged as warnings naming the existing holder and handle and the requesting
	 * holder.
	 */
	private boolean checkLock(String[] lockSessionIds, String lockType, String lockHolder) {
		
		final int funcId = 855638467;

		//Go through what lock requests we have made and check if there is a problem...
		boolean lockPossible = true;
		
		// The scan of sessions stops at the first session that leaves the request refused.
		for (int i=0; (i<lockSessionIds.length && lockPossible); ++i) {
			Vector locks = (Vector)sessions.get(lockSessionIds[i]);
			
			if (locks != null) {
				for (int j=0; j<locks.size(); ++j) {
					LockRecord lockRecord = (LockRecord)(locks.elementAt(j));
					
					// For a Read request each existing record is compared with Write, and a Write
					// record logs a conflict.
					if (lockType == LockRecord.Read) {
						lockPossible = (lockRecord.getType() != LockRecord.Write);
						
						if (!lockPossible) {
							
							Message msg = new Message(Message.LevelWarning, funcId, 50333000, null, 0);
							msg.addArgument(LockRecord.getLockTypeString(lockRecord));
							msg.addArgument(lockSessionIds[i]);
							msg.addArgument(lockRecord.getLockHolder());
							msg.addArgument(lockRecord.getLockHandle());
							msg.addArgument(lockHolder);
							AuditLogger.log(msg);
				
						}
					}					
					else {
						//A requested lock other than Read conflicts with any existing lock
						
						Message msg = new Message(Message.LevelWarning, funcId, 50333000, null, 0);
						msg.addArgument(LockRecord.getLockTypeString(lockRecord));
						msg.addArgument(lockSessionIds[i]);
						msg.addArgument(lockRecord.getLockHolder());
						msg.addArgument(lockRecord.getLockHandle());
						msg.addArgument(lockHolder);
						AuditLogger.log(msg);
						
						// Every record seen for a non-Read request sets this to false, so such a
						// request succeeds only when none of its sessions hold any lock.
						lockPossible = false;
					}
				}
			}
		}
		
		return lockPossible;
	}
	
	/**
	 * Called only after checkLock succeeded, under the lock that acquireLock holds.
	 */
	private void insertLock(String[] lockSessionIds, String lockType, long lockHandle, String lockHolder) {
		
		final int funcId = 855638468;

		//Add the lock
		for (int i=0; i<lockSessionIds.length; ++i) {
			
			// Each session gets its own LockRecord, all with the same handle, holder and type.
			LockRecord lockRecord = new LockRecord(lockHandle, lockHolder, lockType);
			Vector locks = (Vector)sessions.get(lockSessionIds[i]);
			
			if (locks == null) {
				locks = new Vector();
			}
			locks.addElement(lockRecord);
			this.sessions.put(lockSessionIds[i], locks);
		}		
	}

	/**
	 * One record is produced per lock per session, each listing just that one session id.
	 */
	public synchronized Vector getLockSessionRecords() {
				
		Vector lockSessionRecords = new Vector();
		
		for (Enumeration e = sessions.keys(); e.hasMoreElements();) {         
			//Build one record for every lock held on each session
			String sessionId = (String)e.nextElement();
			Vector locks = (Vector)sessions.get(sessionId);
			if (locks != null) {
				for (int j=0; j<locks.size(); ++j) {
					String[] lockSessionsIds = new String[1];
					lockSessionsIds[0] = sessionId;
					LockRecord lockRecord = (LockRecord)(locks.elementAt(j));
					LockSessionRecord lockSessionRecord = new 
						LockSessionRecord(null, lockRecord.getLockHolder(), lockSessionsIds, 0L, lockRecord.getLockHandle(), lockRecord.getType());
						lockSessionRecords.addElement(lockSessionRecord);
				}
			}
			
		}
		return lockSessionRecords;		
	}
}
