package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;

/**
 * Stores and retrieves a byte array to a file.  For efficiency, you should
 * create the object and perform all of your sets and gets and only then call
 * close to cleanup.
 *
 */
public class PersistentByteArrayWriter  {

    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private File mFile = null;

    private RandomAccessFile mFileWriter = null;

    private long mCurFileSize = 0;

    /**
     * Constructor used to create a persistent byte array
     * @param file constructed from [dirs]/[filename].  Cannot be null.
     * note that the file will be created if it is missing.
     * @throws ExtendedException if we fail to construct this from an
     * unexpected failure from the local filesystem.  Contains the IOException.
     */
    public PersistentByteArrayWriter(final File file)
    throws ExtendedException {
        mFile = file;

        // random access file so that we can seek to an index.
        try {
            // "rwd" makes every content write reach the storage device before returning, which is
            // why many sets on one open instance are cheaper than reopening. A missing file is
            // created.
            mFileWriter = new RandomAccessFile(mFile, "rwd"); //$NON-NLS-1$
            // Get the current size of the persistent set
            mCurFileSize = mFileWriter.length();
            // Only a new or empty file is pre-sized; an existing non-empty file keeps its length.
            if (0 == mCurFileSize) {
                // initialize its size to 1 MiB
                mFileWriter.setLength(1024 * 1024);
                // Get the current size of the persistent set
                mCurFileSize = mFileWriter.length();
            }
        } catch (final IOException e) {
            throw new ExtendedException(e);
        }
    }

    /**
     * Set an element at the given index.
     * @param index is the index of the element to set. Valid values
     * are [0, size-1] inclusive.
     * @param value is the value to set the element to.
     * @throws ExtendedException if we failed to set the element.
     */
    public void set(final int index, final int value) throws ExtendedException {
        try {
            // An index at or past the tracked length grows the file to twice the index. For
            // example, index 1,500,000 on a 1 MiB file sets the length to 3,000,000 bytes.
            if (index >= mCurFileSize) {
                // Grow the file to twice the index.
                final long newSize = index + index;
                mFileWriter.setLength(newSize);
                mCurFileSize = newSize;
            }
            mFileWriter.seek(index);
            // Only the low 8 bits of value are stored, so get returns value & 0xFF; set(i, 300)
            // reads back 44.
            mFileWriter.write(value);
        } catch (final IOException e) {
            throw new ExtendedException(e);
        }
    }

    /**
     * Get an element at the given index.
     * @param index is the index of the element to get. Valid values
     * are [0, size-1] inclusive.
     * @throws InvalidArgumentException if index is outside the bounds
     * of the valid range
     * @throws ExtendedException if we failed to get the element
     * for some other reason.
     */
    public int get(final int index) throws ExtendedException {
        try {
            // Uses the length tracked by this instance, which includes any growth done by set.
            if (index >= mCurFileSize || index < 0) {
                throw new InvalidArgumentException("index", Integer.toString(index)); //$NON-NLS-1$
            }
            mFileWriter.seek(index);
            return mFileWriter.read();
        } catch (final IOException e) {
            throw new ExtendedException(e);
        }
    }

    /**
     * Closes the file used to store the byte array.
     */
    public void close() {
        if (null != mFileWriter) {
            try {
                mFileWriter.close();
            } catch (final IOException e) {
                // Close failures are logged, not thrown, so close can be called from cleanup
                // paths.
                Loggers.logger.log(Level.WARNING, new ExtendedException(e));
            }
            mFileWriter = null;
        }
    }
}
