package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cross-process lock built from two files. app.lck is held while its modification time keeps
 * changing, and app.lck.lck, under a channel lock, serialises processes checking app.lck.
 */
public class FileMutex {

    private static String s_className = FileMutex.class.getName();
    private static final Logger s_logger = Logger.getLogger(s_className);
    /**
     * mutex file
     */
    private String mutex = null;

    /**
     * temporary lock on mutex file
     */
    private String lockOnMutex = null;

    /**
     * Creates a mutex backed by a lock file in the given directory
     * 
     * @param dirPath
     *            String
     */
    public FileMutex(String dirPath) {
        mutex = dirPath + File.separator + "app.lck";
        lockOnMutex = mutex + ".lck";
    }

    /**
     * Allows only a single instance of this object to successfully acquire and hold the lock
     * 
     * @return boolean whether the lock was acquired
     */
    public boolean acquire() {
        
		File lockOnMutexFile = new File(lockOnMutex);
        RandomAccessFile raFile = null;
        FileChannel channel = null;
        FileLock lock = null;
        // Each wait phase below runs for up to 10 seconds, so acquire can block for over 20
        // seconds.
        final long TIME_TO_WAIT = 10 * 1000; // amount of time to attempt operations

        try {
        	// try to acquire temp lock on lock file
            boolean acquiredLockOnMutex = false;
            long timeToStopTrying = System.currentTimeMillis() + TIME_TO_WAIT;
            while (!acquiredLockOnMutex && (System.currentTimeMillis() < timeToStopTrying)) {
            	
		    	// create or open lockOnMutex, then lock it
		        	try {
						raFile = new RandomAccessFile(lockOnMutexFile, "rw");
						channel = raFile.getChannel();
						// tryLock returns null when another process holds the lock. It throws
						// OverlappingFileLockException when this JVM does. All failures are
						// swallowed and retried until the deadline.
						lock = channel.tryLock();
						acquiredLockOnMutex = (lock != null);
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					} catch (OverlappingFileLockException e) {
					}

		    	// if lock not acquired or no file, then sleep and try again
		    	if (!acquiredLockOnMutex) {
		    		try { if (raFile != null) raFile.close(); } catch (IOException e) {}
				   	try {
			            s_logger.warning("Waiting 1000 ms for lock on mutex file to release: " + mutex);
						Thread.sleep(1000);
				   	} catch (InterruptedException e) {}		    		
		    	}
            }
            
            // if tmp lock on arbitration file was not acquired within TIME_TO_WAIT milliseconds...
            if (!acquiredLockOnMutex) {
		    	// ...then give up
		    	return false;
		    }

            // acquired lock on mutex, so now check the mutex file.
            // the point is to make sure that if another JVM is doing work that it
            // will update the mutex fairly often.
            File mutexFile = new File(mutex);
        	// if the mutex file exists
    	    if (mutexFile.exists()) {
    	    	// get last modified value
    	    	long initialLastModified = mutexFile.lastModified();
    	    	// make sure mutex file isn't modified
    	    	timeToStopTrying = System.currentTimeMillis() + TIME_TO_WAIT;
    	    	// The holder touches app.lck every 3 seconds, so a live holder changes it within
    	    	// this 10 second watch. An unchanged file is treated as stale and taken over as it
    	    	// is, without being recreated.
    	    	while (System.currentTimeMillis() < timeToStopTrying) {
    	    		// wait some amount of time
    	    	   	try {
    					Thread.sleep(1000);
    			   	} catch (InterruptedException e) {}
    			   	
    			   	// check mutex file last modified and compare to initial value
    			   	long lastModified = mutexFile.lastModified();
    			   	if (lastModified != initialLastModified) {
    	                s_logger.warning("Mutex file was modified: " + mutex);    			   		
    			   		// another process is still updating the mutex file
                        return false;
    			   	}
    	    	}
    	    }

            // try and create and new file, this should fail if file
            // did not exist because another JVM got the lock
            if (!mutexFile.exists()) {
        	    boolean didCreate = false;
	            try {
		            // createNewFile returns false when another process created the file first.
		            didCreate = mutexFile.createNewFile();
	            } catch (IOException e) {	            	
	                Message msg = new Message("I0050E.CANNOT_OBTAIN_LOCK");
	                ExtendedException ee = new ExtendedException(msg, e);
	                s_logger.log(Level.SEVERE, ee.getFormattedText(true));
	            }
	            if (!didCreate) {
	                s_logger.log(Level.WARNING, "Could not acquire lock because creating a new file failed for mutex file: " + mutex);
	                return false;
	            }

            }

            // start the updater thread of the mutex
            updater = new MutexUpdater();
        	// The updater starts only once app.lck is held, keeping its modification time fresh
        	// for other processes.
        	updater.start();
        } finally {
        	// Runs on every exit, including the false returns, so the arbitration lock is never
        	// left held and its file is removed.
        	try { if (lock != null) lock.release(); } catch (IOException e) {}
            try { if (channel != null) channel.close(); } catch (IOException e) {}
            try { if (raFile != null) raFile.close(); } catch (IOException e) {}
            try { 
    		    if (lockOnMutexFile.exists()) {
    				FileUtils.deleteFile(lockOnMutexFile.getPath());
    		    }
            } catch (ExtendedException e) {
	            s_logger.warning("Error deleting lock on mutex file: " + mutex);                	
            }
        }
        
        return true;
    }

    /**
     * After invoking this method, other instances of this object can then acquire the lock.
     */
    public synchronized void release()
    {
        releaseMutex();
    }

    private void releaseMutex()
    {
    	if (updater!=null) {
    		// This only sets a flag. The thread may still be asleep and exits up to 3 seconds
    		// later.
    		updater.stopUpdating();
    		updater = null;
    	}

    	try {
            FileUtils.deleteFile(mutex);
	    } catch (ExtendedException e) {
	        s_logger.log(Level.WARNING, "Mutex file NOT successfully deleted: " + mutex, e);        
	    }
    }
    
    private MutexUpdater updater = null;
    
    /**
     * Also, we need a thread to "ping" the mutex file every fixed amount of 
     * time.  If the mutex file's last modified time has not changed in some fixed
     * amount of time, then we know that the process which created the 
     * mutex file has died.
     */
    class MutexUpdater extends Thread
    {
    	/**
    	 * volatile so the stop flag set from the releasing thread is seen by this loop.
    	 */
    	private volatile boolean continueRunning = true;
    	
    	@Override
    	public void run() {
    		while (continueRunning) {
    			// set the mutex file's last modified time
    			File mutexFile = new File(mutex);
    			// Touching every 3 seconds keeps the time changing within another acquirer's 10
    			// second watch.
    			mutexFile.setLastModified(System.currentTimeMillis());
    		   	try {
   					Thread.sleep(3*1000); // every 3 seconds
    		   	} catch (InterruptedException e) {}
    		}
    	}
    	
    	public void stopUpdating() {
    		continueRunning = false;
    	}
    }

}
