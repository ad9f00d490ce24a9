package com.ibm.es.nuvo.spell;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * concurrency mgmt for reading/writing of spell dictionary files
 */
public class DictionaryFileLock
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				
	
	// dict file lock operates as a singleton
	private static DictionaryFileLock dicFileLock = new DictionaryFileLock();
	
	// map of dictionary file names to resource locks
	private Map<String,ReentrantLock> namedLockSet = null;
	
	/**
	 * Locks are keyed by file name only, not the full path, so files with the same name in
	 * different directories share one lock.
	 */
	private DictionaryFileLock()
	{
		namedLockSet = Collections.synchronizedMap(new TreeMap<String,ReentrantLock>());
	}
	
	public void acquireLock(File dicFile)
	{
		// The lock for a name is created on first use and stays in the map for the life of the
		// singleton.
		ReentrantLock lock = namedLockSet.computeIfAbsent(dicFile.getName(), name -> new ReentrantLock());
		
		// note this will block if the lock is currently held
		lock.lock();
	}
	
	public boolean tryLock(File dicFile)
	{
		ReentrantLock lock = namedLockSet.computeIfAbsent(dicFile.getName(), name -> new ReentrantLock());
		
		// note this will return false if the lock is currently held
		return lock.tryLock();
	}	
	
	/**
	 * Releasing a name that was never locked does nothing. ReentrantLock throws
	 * IllegalMonitorStateException if the calling thread does not hold the lock.
	 */
	public void releaseLock(File dicFile)
	{
		ReentrantLock lock = namedLockSet.get(dicFile.getName());
		
		if (null != lock)
		{
			lock.unlock();
		}
	}
	
	/**
	 * @return the shared dictionary file lock instance
	 */
	public static DictionaryFileLock getInstance()
	{
		return dicFileLock;
	}
}
