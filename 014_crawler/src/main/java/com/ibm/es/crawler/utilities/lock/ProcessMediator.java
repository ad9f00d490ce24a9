package com.ibm.es.crawler.utilities.lock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Mediates exclusive access between processes through a lock file: getLock() takes an
 * exclusive lock on the file (without waiting) and writes the holder's id into it; releaseLock()
 * gives the lock up.
 */
public class ProcessMediator {

    private final String id;
    private final File lockFile;
    private RandomAccessFile file;
    private FileLock lock;

    /**
     * @param id the identifier of the holder, written into the lock file
     * @param lockFilePath the folder of the lock file
     * @param lockFileName the name of the lock file
     */
    public ProcessMediator(String id, String lockFilePath, String lockFileName) {
        this.id = id;
        this.lockFile = new File(lockFilePath, lockFileName);
    }

    /**
     * @return true if the lock was taken, false if another process holds it
     * @throws java.io.FileNotFoundException if the lock file cannot be created
     */
    public synchronized boolean getLock() throws IOException {
        if (lock != null) {
            return true;
        }
        file = new RandomAccessFile(lockFile, "rw");
        FileChannel channel = file.getChannel();
        lock = channel.tryLock();
        if (lock == null) {
            file.close();
            file = null;
            return false;
        }
        file.setLength(0);
        file.write(id.getBytes("UTF-8"));
        return true;
    }

    public synchronized void releaseLock() throws IOException {
        if (lock != null) {
            try {
                lock.release();
            }
            finally {
                lock = null;
                file.close();
                file = null;
            }
        }
    }
}
