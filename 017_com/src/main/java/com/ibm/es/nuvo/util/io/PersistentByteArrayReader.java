package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.common.exception.FileMissingException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;

/**
 * Reads a byte array from a file.
 *
 */
public class PersistentByteArrayReader {

    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private File mFile = null;

    private RandomAccessFile mFileReader = null;

    private long mCurFileSize = 0;

    /**
     * Opens the file read-only and records its length once. Bytes a writer appends later fall
     * outside the range get accepts.
     */
    public PersistentByteArrayReader(final File file)
    throws FileIOException, FileMissingException {
        // Checked before opening, so a directory or a missing path is reported as
        // FileMissingException rather than as an IO error.
        if (!file.isFile()) {
            throw new FileMissingException(file.getAbsolutePath());
        }
        mFile = file;

        // random access file so that we can seek to an index.
        try {
            mFileReader = new RandomAccessFile(mFile, "r"); //$NON-NLS-1$

        } catch (final FileNotFoundException e) {
            throw new FileMissingException(file.getAbsolutePath());
        }

        // Get the current size of the persistent set
        try {
            mCurFileSize = mFileReader.length();
        } catch (final IOException e) {
            throw new FileIOException(file.getAbsolutePath(), e);
        }
    }

    /**
     * Get an element at the given index.
     * @param index is the index of the element to get. Valid values
     * are [0, size-1] inclusive.
     * @throws InvalidArgumentException if index is outside the bounds
     * of the valid range
     * @throws FileIOException if the underlying file system failed to
     * read the file for some reason.
     */
    public int get(final int index) throws FileIOException, InvalidArgumentException {
        try {

            // Each byte is one element, so valid indices run from 0 to length-1. A 1 MiB file
            // accepts 0 through 1,048,575.
            if (index >= mCurFileSize || index < 0) {
                throw new InvalidArgumentException("index", Integer.toString(index)); //$NON-NLS-1$
            }
            mFileReader.seek(index);
            // Returns the stored byte as 0 to 255, without sign extension.
            return mFileReader.read();
        } catch (final IOException e) {
            throw new FileIOException(mFile.getAbsolutePath(), e);
        }
    }

    /**
     * Closes the file used to store the byte array.
     */
    public void close() {
        if (null != mFileReader) {
            try {
                mFileReader.close();
            } catch (final IOException e) {
                Loggers.logger.log(Level.WARNING, new FileIOException(mFile.getAbsolutePath(), e));
            }
            // Cleared even when close fails, so a second close does nothing.
            mFileReader = null;
        }
    }
}
