/*
 * Holds the details of one granted lock: the governor that granted it, the requesting session, the
 * requester's process id, the handle, the type and the locked session IDs. LockManager creates one
 * for each successful grant and uses its handle to find the governor when the lock is freed. The
 * monitor thread reads the pid and the handle, which is a millisecond timestamp, to decide whether
 * to free the lock.
 */
package com.ibm.es.control.configmanager.server;

class LockSessionRecord
{
	private LockGovernor governor;
	private String requestSessionId;
	private long pid;
	private long lockHandle;
	private String lockType;
	private String[] lockSessionIds;
	
	public LockSessionRecord(LockGovernor governor, String requestSessionId, String[] lockSessionIds, long pid, long lockHandle, String lockType)
	{
		this.governor = governor;
		this.requestSessionId = requestSessionId;
		this.pid = pid;
		this.lockHandle = lockHandle;
		// The array is kept as passed, not copied.
		this.lockSessionIds = lockSessionIds; 
		this.lockType = lockType;
	}
	
	public String[] getLockSessionIds()
	{
		return lockSessionIds;
	}
	
	public long getPid()
	{
		return pid;
	}
	
	public long getLockHandle()
	{
		return lockHandle;
	}
	
	public String getLockType()
	{
		return lockType;
	}

	/**
	 * @return the requestSessionId
	 */
	public String getRequestSessionId() {
		return requestSessionId;
	}

	public LockGovernor getGovernor() {
		return governor;
	}
}
