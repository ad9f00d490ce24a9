/*
 * Reads audit records backward, from the newest down to record 0, using the same
 * one-file-per-record collection and "auditLog." prefix as the forward reader. The position starts
 * at the record count taken in the constructor and points just past the next record to read.
 * previous decrements it first and then decodes that file with AuditLogger.fromStream.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.common.exception.FileMissingException;
import com.ibm.es.nuvo.util.io.SequentialFilesCollectionReader;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * AuditLogReaderReverse. This class loads audit records sequentially starting from the most recent to the oldest
 */

public final class AuditLogReaderReverse {
    private static final String COPYRIGHT =
      "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private int mCurActionNumber = 0;
    private boolean hasPrevious = false;
    private int mCachedRecordsCount = 0;
    private SequentialFilesCollectionReader mFilesCollection = null;

    public AuditLogReaderReverse(File auditDir) {
        mFilesCollection = new SequentialFilesCollectionReader(auditDir, "auditLog.", 256);
        mCachedRecordsCount =  mFilesCollection.calculateTotalFilesCount();
        // Starting at the count means the first previous call reads the last record.
        mCurActionNumber = mCachedRecordsCount;
        setHasPrevious();
    }

    AuditLogReaderReverse(String logDirPath) throws ExtendedException {
        this(new File(logDirPath));
    }

    /**
     * Each record file is closed inside previous, so nothing is held open between calls.
     */
    public void close() {

    }

    public int getCurrentRecordNumber() {
        return mCurActionNumber;
    }

    public boolean hasPrevious() {
        return hasPrevious;
    }

    public AuditRecordInterface previous() throws InvalidArgumentException, FileIOException, ExtendedException {
        // Example with 3 records: successive calls read records 2, 1 and 0, after which
        // hasPrevious is false.
        --mCurActionNumber;
        File file = mFilesCollection.getFile(mCurActionNumber);
        if (null == file) {
            throw new InvalidArgumentException("mCurActionNumber", String.valueOf(mCurActionNumber));
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            AuditRecordInterface record;
            try {
                DataInputStream dis = new DataInputStream(fis);
                record = AuditLogger.fromStream(dis);
                // Updated before the stream is closed, so the flag matches the new position even
                // if close throws.
                setHasPrevious();
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    throw new FileIOException(file.getAbsolutePath(), e);
                }
            }
            return record;
        } catch (FileNotFoundException e) {
            // A counted record whose file is gone is reported as missing.
            throw new FileMissingException(file.getAbsolutePath());
        }
    }

    private void setHasPrevious() {
        hasPrevious = mCurActionNumber > 0;
    }
}
