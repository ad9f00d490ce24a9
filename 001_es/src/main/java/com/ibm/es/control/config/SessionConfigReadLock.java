package com.ibm.es.control.config;

import com.ibm.es.control.communication.common.CtrlException;

/**
 * This class implements the interface that provides the
 * capability to obtain and release a lock of the configuration of a single session.  
 * The intention of this lock is that it is held by a process
 * while the session's configuration is being read from one or more file. 
 * The lock is obtained implicitly in the constructor.
 * It is not released until the object is garbage collected.
 *
 * @ibm-internal
 */

public class SessionConfigReadLock
	extends ConfigLock
{
	private final static String ES_FILE = "SessionConfigReadLock.java";

	/**
	 * Constructor for a single session config lock.
	 * @param configRootDirectory the configuration root directory
	 * @param sSessionConfigID the session_id of the session
	 * @param pid the process id of the lock holder
	 * @param lockSid the session id of the lock holder
	 * @throws CtrlException if the lock could not be obtained.
	 */

	public SessionConfigReadLock(
		String configRootDirectory,
		String sSessionConfigID,
		long pid,
		String lockSid)
		throws CtrlException
	{
		// The config root must be set before the lock is requested, so the super constructor runs
		// first.
		super(configRootDirectory);
		super.getSessionConfigReadLock(
			sSessionConfigID,
			pid,
			lockSid);

	}

	/**
	 * Constructor for a single session config lock.
	 * @param sSessionConfigID the session_id of the session
	 * @param pid the process id of the lock holder
	 * @param lockSid the session id of the lock holder
	 * @throws CtrlException if the lock could not be obtained.
	 */

	public SessionConfigReadLock(
		String sSessionConfigID,
		long pid,
		String lockSid)
		throws CtrlException
	{
		// Relies on ConfigLock's no-arg constructor for the root directory.
		super.getSessionConfigReadLock(sSessionConfigID, pid, lockSid);
	}

	/**
	 * Finalization
	 */
	protected void finalize() throws java.lang.Throwable
	{
		// Adds nothing of its own. Per the class comment, the lock is held until the object is
		// collected. Keep a reference for the whole read, because an unreachable lock may be
		// finalized at any time.
		super.finalize();
	}
   
}
