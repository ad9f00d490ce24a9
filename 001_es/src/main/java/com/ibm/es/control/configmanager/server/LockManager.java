/*
 * Grants, tracks, frees and reports locks in three scopes (system, session and name), each handled
 * by its own LockGovernor that decides whether a request succeeds. A granted lock gets a handle
 * taken from the current time in milliseconds and is recorded as a LockSessionRecord in the locks
 * vector. Freeing looks up that record to find the governor that granted it, tells the governor,
 * then removes the record. The lock monitor thread reads snapshots from getLockSessionRecords and
 * frees stale locks through freeLock.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class LockManager
{
	/**
	 * The three scope names are the only keys in lockGovernors, so acquireLock accepts only these
	 * values as lockScope.
	 */
	public final static String SystemLock = "SystemLock";
	public final static String SessionLock = "SessionLock";
	public final static String NameLock = "NameLock";
	
	/**
	 * Maps each scope name to the governor that owns it; filled once in the constructor.
	 */
	private Hashtable lockGovernors = new Hashtable();
	/**
	 * One LockSessionRecord per granted lock; handles in it are kept distinct by
	 * generateLockHandle.
	 */
	private Vector locks = new Vector();
	
	/**
	 * Column widths for getLockStatus; longer values are cut to fit, shorter ones padded with
	 * spaces.
	 */
	private final int REQUEST_ID_WIDTH = 25;
	private final int PID_WIDTH = 10;
	private final int HANDLE_WIDTH = 15;
	
	public LockManager()
	{
		lockGovernors.put(SystemLock, new LockGovernor());
		lockGovernors.put(SessionLock, new LockGovernor());
		lockGovernors.put(NameLock, new LockGovernor());
	}
	
	/**
	 * Acquire a lock.
	 * @param requestSessionId - session ID of a lock requester 
	 * @param pid - pid of a process holds a lock.
	 * @param lockSessionIds - list of lock session IDs to hold
	 * @param lockScope - lock scope ( SystemLock / SessionLock / NameLock)
	 * @param lockType - lock type
	 * @return      lock handle, or 0 if the lock could not be acquired
	 * @throws CtrlException
	 */
	public synchronized long acquireLock(String requestSessionId, long pid, String[] lockSessionIds, String lockScope, String lockType) throws CtrlException
	{
		final int funcId = 855638470;
		long lockHandle = 0;
		
		LockGovernor governor = (LockGovernor)lockGovernors.get(lockScope);
		
		if (governor!=null)
		{
			// The handle is created before the governor decides, so a refused request still uses
			// the current time but leaves no record behind.
			lockHandle = generateLockHandle();
			
			if (governor.acquireLock(lockSessionIds, requestSessionId, lockHandle, lockType))
			{
    			registerSession(governor, requestSessionId, lockSessionIds, pid, lockHandle, lockType);
			}
			else
			{
				// Zero signals refusal to the caller; only successful grants are registered.
				lockHandle=0;
			}
			
			return lockHandle;
		}
		else
		{
    		// An unknown scope is an error rather than a refusal; the message carries the scope,
    		// requester, pid and type.
    		CtrlException ctrlEx = new CtrlException(funcId, 50332998);
    		ctrlEx.getErrorMessage().addArgument(lockScope);
    		ctrlEx.getErrorMessage().addArgument(requestSessionId);
            ctrlEx.getErrorMessage().addArgument(pid);
            ctrlEx.getErrorMessage().addArgument(lockType);
    		throw ctrlEx;
		}
	}
	
	/**
	 * Free a lock hold by a lock holder.
	 * @param lockHandle
	 * @throws CtrlException
	 */
	public void freeLock(long lockHandle) throws CtrlException
	{
		// notify the lock governor to free a lockHandle
		LockGovernor governor;
		
		// Throws CtrlException for an unknown handle, so neither the governor nor the record list
		// is touched in that case.
		governor = getGovernor(lockHandle);
		
		governor.freeLock(lockHandle);
		
		// unregister a lock handle for the senssion
		unregisterSession(lockHandle);
	}
	
	/**
	 * Works on a snapshot array, so freeLock can remove records without disturbing the loop;
	 * lockHolderId must not be null.
	 */
	public void freeLocksHeldBy(String lockHolderId) throws CtrlException
	{
		LockSessionRecord[] records = this.getLockSessionRecords();
		for(int ii=0; ii<records.length; ii++) {
			if(lockHolderId.equals(records[ii].getRequestSessionId()))
				this.freeLock(records[ii].getLockHandle());
		}
	}
	
	private void registerSession(LockGovernor governor, String requestSessionId, String[] lockSessionIds, long pid, long lockHandle, String lockType)
	{
		locks.addElement(new LockSessionRecord(governor, requestSessionId, lockSessionIds, pid, lockHandle, lockType));
	}
	
	private synchronized void unregisterSession(long lockHandle)
	{
		for(int i=0; i<locks.size(); i++)
		{
			// Stops at the first match, relying on handles being unique.
			if(((LockSessionRecord)locks.elementAt(i)).getLockHandle() == lockHandle)
			{
				locks.remove(i);
				break;
			}
		}
	}
	
	private synchronized LockGovernor getGovernor(long lockHandle) throws CtrlException
	{
		final int funcId = 855638474;
		LockGovernor returnValue = null;
		LockSessionRecord record = null;
				
		// The loop ends at the first record with the matching handle.
		for(int i=0; i<locks.size() && record==null; i++)
		{
			if(((LockSessionRecord)locks.elementAt(i)).getLockHandle() == lockHandle)
				record = (LockSessionRecord)locks.elementAt(i);
		}
		
		if (record==null) {		
			CtrlException ctrlEx = new CtrlException(funcId, 50332999);
			ctrlEx.getErrorMessage().addArgument(lockHandle);
			throw ctrlEx;
		}
		else 
		{			
			returnValue = record.getGovernor();
		}
		
		return returnValue;
	}

	private long generateLockHandle()
	{
		boolean unique;
		long lockHandle;

		do
		{
			// create the new number based on the system time
			lockHandle = (new Date()).getTime();
				
			// test that this number is unique
			unique = true;
			for (int i = 0; i < locks.size(); i++)
			{
				if (((LockSessionRecord)locks.elementAt(i)).getLockHandle() == lockHandle)
				{
					unique = false;
									
					// wait for a second and generate a new lock handle 
					try { Thread.sleep(1000); } catch (Throwable e) { CtrlException.logStackTrace(e);}
					break;
				}
			}
		} while (!unique);
		

		return lockHandle;
	}
	
	public synchronized LockSessionRecord[] getLockSessionRecords()
	{
		return (LockSessionRecord[])locks.toArray(new LockSessionRecord[0]);
	}
	
	private String getFixWidthString(String str, int width)
	{
		int strlen = str.length();
		// Cuts str to width characters; when str is longer, size below is negative and no padding
		// is added. For example, "PID" at width 10 gets 7 spaces.
		final StringBuffer strbuf = new StringBuffer(str.substring(0, Math.min(width, strlen)));
		
		int size = width - strlen;
		for (int ii = 0; ii < size; ii++)
		{
			strbuf.append(" ");
		}
		
		return strbuf.toString();
	}
	
	/**
	 * Builds one line per record: requester, pid or the text "LockGovernor", handle, the
	 * comma-joined lock IDs, and the type in parentheses when it is not null.
	 */
	private String formatLockStatus(Vector locks, boolean isLockGovernor)
	{
		StringBuffer retString = new StringBuffer();
		for(int ii=0; ii<locks.size(); ii++)
		{
			LockSessionRecord rec = (LockSessionRecord)locks.elementAt(ii);
			retString.append(getFixWidthString(rec.getRequestSessionId(), REQUEST_ID_WIDTH));
            if (!isLockGovernor)
            {
                retString.append(" " + getFixWidthString(Long.toString(rec.getPid()), PID_WIDTH));
            }
            else
            {
                retString.append(" " + getFixWidthString("LockGovernor", PID_WIDTH));
            }
			retString.append(" " + getFixWidthString(Long.toString(rec.getLockHandle()), HANDLE_WIDTH));
			retString.append(" ");
			
			String[] lockSessionIds = rec.getLockSessionIds();
			for(int jj=0; jj<lockSessionIds.length; jj++)
			{
				if(jj!=0)
					retString.append(", ");
    			retString.append(lockSessionIds[jj]);
			}
			String lockType = rec.getLockType();
			if (lockType != null)
				retString.append(" (" + lockType + ")");
			retString.append(Env.line_separator);
		}
		return retString.toString();
	}
	
	public synchronized String getLockStatus()
	{
		StringBuffer retString = new StringBuffer();
		retString.append(Env.line_separator + 
		    getFixWidthString("Request ID", REQUEST_ID_WIDTH) + " " + 
		    getFixWidthString("PID", PID_WIDTH) + " " + 
		    getFixWidthString("Handle", HANDLE_WIDTH) + " " + 
		    "Lock IDs" + Env.line_separator);
		// The manager's own records come first with real PIDs, followed by each governor's records
		// in system, session, name order.
		retString.append(formatLockStatus(locks, false));

		Vector lockRecords;
		
		LockGovernor governor = (LockGovernor) lockGovernors.get(SystemLock);
		lockRecords = governor.getLockSessionRecords();
		retString.append(formatLockStatus(lockRecords, true));	

		governor = (LockGovernor) lockGovernors.get(SessionLock);
		lockRecords = governor.getLockSessionRecords();
		retString.append(formatLockStatus(lockRecords, true));	
		
		governor = (LockGovernor) lockGovernors.get(NameLock);
		lockRecords = governor.getLockSessionRecords();
		retString.append(formatLockStatus(lockRecords, true));	
		
		return retString.toString();
	}
}
