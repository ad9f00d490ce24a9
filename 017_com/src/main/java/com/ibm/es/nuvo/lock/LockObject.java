/*
 * Gives one thread at a time, across threads and processes, ownership of a named file through an
 * in-process ReentrantLock combined with an operating-system file lock. The first lock by a thread
 * opens the file and blocks in FileChannel.lock. Nested lock calls by the same thread only raise
 * the hold count. unlock releases the file only at the outermost hold, so lock and unlock calls
 * must be paired.
 */
package com.ibm.es.nuvo.lock;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

public class LockObject {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private String fileName = null;
	private ReentrantLock lock = null;
	private RandomAccessFile raFile = null;
	private FileChannel fileChannel = null;
	private FileLock fileLock = null;

	public LockObject(String fileName) {
		this.fileName = fileName;
		lock = new ReentrantLock();
	}
	
	/**
	 * If opening or locking fails, partial resources are closed quietly and the ReentrantLock is
	 * released, so other threads are not left blocked. The IOException still reaches the caller.
	 */
	public void lock() throws IOException {
		boolean success = false;
		try {
			lock.lock();
			// A non-null raFile means this thread already holds the file lock, so a nested call
			// skips straight to success.
			if (raFile == null) {
				raFile = new RandomAccessFile(this.fileName,"rw");
				fileChannel = raFile.getChannel();
				fileLock = fileChannel.lock();
				if (fileLock == null) {
					throw new RuntimeException("Unexpected null fileLock returned"); //$NON-NLS-1$
				}
			}
			success = true;
		} finally {
			if (!success) {
				closeFile(false);
				lock.unlock();
			}
		}
	}	
	
	public void unlock() throws IOException {
		try {
			if (lock.isHeldByCurrentThread()) {
				// A hold count of 1 marks the outermost unlock, the only one that releases the
				// file lock.
				if (lock.getHoldCount() == 1) {
					closeFile(true);
				}
			}
			
		} finally {
			// Runs even if closing the file throws, so the ReentrantLock is never left held by an
			// unlock call.
			lock.unlock();
		}
	}
	
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * Releases the lock, then the channel, then the file. Each field is set to null whatever
	 * happens, and only the first IOException is kept. That exception is thrown only when
	 * allowExceptions is true.
	 */
	private void closeFile(boolean allowExceptions) throws IOException {
		IOException ioe = null;
		if (fileLock != null) {
			try {
				fileLock.release();
			} catch (IOException e) {
				if (ioe == null) {
					ioe = e;
				}
			}
			fileLock = null;
		}
		if (fileChannel != null) {
			try {
				fileChannel.close();
			} catch (IOException e) {
				if (ioe == null) {
					ioe = e;
				}
			}
			fileChannel = null;
		}
		if (raFile != null) {
			try {
				raFile.close();
			} catch (IOException e) {
				if (ioe == null) {
					ioe = e;
				}
			}
			raFile = null;
		}
		if (allowExceptions && (ioe != null)) {
			throw ioe;
		}
	}
}
