package com.ibm.es.control.config;

import com.ibm.es.control.communication.common.CtrlException;

/**
 * This class implements the interface that provides the
 * capability to obtain and release a lock of the configuration of all the system.  
 * The intention of this lock is that it is held by a process
 * while the system's configuration is being read from one or more file. 
 * The lock is obtained implicitly in the constructor.
 * It is not released until the object is garbage collected.
 *
 * @ibm-internal
 */

public class SystemConfigReadLock
	extends ConfigLock
{
	private final static String ES_FILE = "SystemConfigReadLock.java";

	/**
	 * Constructor for a system config lock.
	 * @param configRootDirectory the configuration root directory
	 * @param sSessionConfigID the session_id of the lock holder
	 * @param pid the process id of the lock holder
	 * @param sNodeID the node id
	 * @throws CtrlException if the lock could not be obtained.
	 */

	public SystemConfigReadLock(
		String configRootDirectory,
		String sSessionConfigID,
		long pid,
		String sNodeID)
		throws CtrlException
	{
		// The root directory has to be in place before getSystemConfigReadLock runs.
		super(configRootDirectory);
		super.getSystemConfigReadLock(
			sSessionConfigID,
			pid,
			sNodeID);

	}

	/**
	 * Constructor for a system config lock.
	 * @param sSessionConfigID the session_id of the lock holder
	 * @param pid the process id of the lock holder
	 * @param sNodeID the node id
	 * @throws CtrlException if the lock could not be obtained.
	 */

	public SystemConfigReadLock(
		String sSessionConfigID,
		long pid,
		String sNodeID)
		throws CtrlException
	{
		// Relies on ConfigLock's no-arg constructor for the root directory.
		super.getSystemConfigReadLock(sSessionConfigID, pid, sNodeID);
	}

	/**
	 * Constructor for a system config lock.
	 * @param sSessionConfigID the session_id of the lock holder
	 * @param pid the process id of the lock holder
	 * @throws CtrlException if the lock could not be obtained.
	 */

	public SystemConfigReadLock(
		String sSessionConfigID,
		long pid)
		throws CtrlException
	{
		// Two-argument form passes no node id to the lock request.
		super.getSystemConfigReadLock(sSessionConfigID, pid);
	}

	/**
	 * Finalization
	 */
	protected void finalize() throws java.lang.Throwable
	{
		// Adds nothing of its own. Per the class comment, the lock is held until the object is
		// collected. Keep a reference while reading, because an unreachable lock may be finalized
		// at any time.
		super.finalize();
	}

}
