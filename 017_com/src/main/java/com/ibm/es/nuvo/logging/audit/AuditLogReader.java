/*
 * Reads audit records forward, starting at record 0. Each record is stored in its own file, found
 * through a sequential file collection under the audit directory with the name prefix "auditLog.".
 * The record count is taken once in the constructor, so records added later are not seen. next
 * decodes the file at the current position with AuditLogger.fromStream, then moves the position
 * and the hasNext flag forward. skip only moves forward.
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
 * AuditLogReader. This class loads audit records sequentially starting from the oldest to the most recent
 */

public final class AuditLogReader {
    private static final String COPYRIGHT =
      "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private int mCurActionNumber = 0;
    private boolean hasNext = false;
    private int mCachedRecordsCount = 0;
    private SequentialFilesCollectionReader mFilesCollection = null;

    public AuditLogReader(File auditDir) {
        mFilesCollection = new SequentialFilesCollectionReader(auditDir, "auditLog.", 256);
        mCachedRecordsCount =  mFilesCollection.calculateTotalFilesCount();
        setHasNext();
    }

    AuditLogReader(String logDirPath) throws ExtendedException {
        this(new File(logDirPath));
    }

    /**
     * Each record file is closed inside next, so no file is held open between calls and there is
     * nothing to release.
     */
    public void close() {

    }

    public int getCurrentRecordNumber() {
        return mCurActionNumber;
    }

    public int getRecordsCount(){
        return mCachedRecordsCount;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public AuditRecordInterface next() throws ExtendedException {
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
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    throw new FileIOException(file.getAbsolutePath(), e);
                }
            }
            // The position moves only after a successful read, so a failed read can be retried at
            // the same record.
            ++mCurActionNumber;
            setHasNext();
            return record;
        } catch (FileNotFoundException e) {
            // A record inside the counted range whose file is gone is reported as missing rather
            // than as a general I/O error.
            throw new FileMissingException(file.getAbsolutePath());
        }
    }

    /**
     * Moves the reader forward to the given record number.
     * @param recordNumber the record to continue reading from
     * @throws InvalidArgumentException if the record number is out of range or behind the current position
     */
    public void skip(int recordNumber) throws FileIOException, InvalidArgumentException {
        // Example with 10 records at position 3: skip(5) moves to 5, while skip(2), skip(10) and
        // skip(-1) throw.
        if (recordNumber < 0 || recordNumber >= mCachedRecordsCount || recordNumber < mCurActionNumber) {
            throw new InvalidArgumentException("recordNumber", Integer.toString(recordNumber));
        }
        if (recordNumber == mCurActionNumber) {
            //This is a NOP
            return;
        }
        // hasNext needs no update here, because the target is already known to be below the record
        // count.
        mCurActionNumber = recordNumber;
    }

    private void setHasNext() {
        hasNext = mCurActionNumber < mCachedRecordsCount;
    }
}
