/*
 * Serializes work across processes by keeping one LockObject per LockId in a lazily created shared
 * instance. initialize must run first: it creates the configured lock directory and an empty file
 * for each LockId, then maps each LockId to a LockObject for that file. lock blocks until both the
 * thread lock and the file lock are held. It reports failures as LockException, while unlock
 * passes IOException straight through.
 */
package com.ibm.es.nuvo.lock;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

// This class handles locking across processes using lock files in the configured lock directory.
// The lock is implemented by opening a RandomAccessFile for read/write and calling lock on 
// the file channel.  This lock operation will block until the lock is acquired.
public class RemoteLockManager {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	static private RemoteLockManager instance = null;
	private Hashtable<LockId, LockObject> locks = null;
	
	static public RemoteLockManager getInstance () {
		if (instance == null) {
			instance = new RemoteLockManager();
		}
		return instance;
	}
	
	private RemoteLockManager() {
		locks = new Hashtable<LockId, LockObject>();
	}
	
	public void initialize() throws ExtendedException, IOException {
		// Iterating every enum constant means each LockId gets a file and a map entry.
		LockId [] lockids = LockId.values();
		String lockDirectoryPath = GlobalConfiguration.getConfiguration().getLockDirectory() + File.separator;
		File lockDirectory = new File(lockDirectoryPath);
		if (!lockDirectory.exists()) {
			if (!lockDirectory.mkdirs()) {
				Message m = new Message ("G0149E.COULD_NOT_CREATE_DIRECTORY", lockDirectory.getAbsolutePath());
				throw new ExtendedException(m);
			}
		}
		for (int i = 0; i < lockids.length; i++) {
			File lockFile = new File(lockDirectoryPath, lockids[i].getFileName());
			if (!lockFile.exists()) {
				if (!lockFile.createNewFile()) {
					Message m = new Message ("G0172E.COULD_NOT_CREATE_FILE", lockFile.getAbsolutePath());
					throw new ExtendedException(m);
				}
			}
			// The path is rebuilt from the configuration here, and it matches the file just
			// created as long as the lock directory setting is unchanged.
			LockObject lockObject = new LockObject(lockids[i].getFullyQualifiedFileName());
			locks.put(lockids[i], lockObject);
		}
	}
	
	// This method will block until the lock is acquired
	public void lock(LockId lockId) throws LockException {
		// Before initialize has run the map is empty, so get returns null and the next call fails
		// with a NullPointerException.
		LockObject lockObject = locks.get(lockId);
		try {
			lockObject.lock();
		} catch (IOException e) {
			e.printStackTrace();
			Message m = new Message("G0173E.COULD_NOT_LOCK_FILE", lockId.getFullyQualifiedFileName());
			// The message carries the lock file's full path, and the IOException is kept as the
			// cause.
			throw new LockException (m, e);
		}
	}
	
	public void unlock(LockId lockId) throws IOException {
		LockObject lockObject = locks.get(lockId);
		lockObject.unlock();
	}
		
	/**
	 * Each constant names its lock file inside the configured lock directory.
	 */
	public static enum LockId {
		ConfigurationLock("configuration.lock"),
		FileIOLock("fileio.lock");

		private String fileName = null;
		private LockId (String fileName) {
			this.fileName = fileName;
		}
		public String getFileName () {
			return this.fileName;
		}
		public String getFullyQualifiedFileName() {
			// Computed on every call, so it follows the current configuration.
			String lockDirectoryPath = GlobalConfiguration.getConfiguration().getLockDirectory() + File.separator;
			return lockDirectoryPath + fileName;
		}
	}
}
