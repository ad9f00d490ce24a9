package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.DirectoryCreateException;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Provides an recoverable, atomic way to obtain an increasing number
 * (Usually to use with some other file containing the sequential content).
 * This class is not thread safe and does not lock a file; it simply assumes
 * only 1 instance per directory.
 *
 * Implementation note: A file representing the number is deleted only
 * after the file denoting the next number is created.
 *
 */
public class ReliableIncreasingNumberWriter {
    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * The prefix to the file that represents the current number.
     * Never null
     */
    private String mPrefix = null;

    /**
     * Current file that contains the representation of the current number.
     * Initially set to null (at creation)
     * but set to a valid file during initialization.
     */
    private File mCurNumberFile = null;

    /**
     * Current number.
     */
    private long mCurNumber = 0;

    /**
     * Directory to contain instances of files to represent the number.
     * Never null
     */
    private File mDirectory;

    /**
     * Constructor that prepares the filenumber of this
     * strand using the given prefix
     *
     * @param directory where to store the information
     * @param prefix specific to this process
     *
     * @throws DirectoryCreateException if the directory doesn't exist and cannot be created.
     * @throws InvalidArgumentException if the number of the number file cannot be parsed
     * @throws FileCreateException if a problem occurs when creating or updating the current
     *  file representation of the current number.
     * @throws FileDeleteException if a problem occurs when  updating the current
     *  file representation of the current number.
     */
    public ReliableIncreasingNumberWriter(
            final File directory,
            final String prefix)
    throws DirectoryCreateException, InvalidArgumentException,
    FileCreateException, FileDeleteException {
        // An existing directory is reused; mkdirs also creates missing parents.
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) {
                throw new DirectoryCreateException(directory.getAbsolutePath());
            }
        }
        mDirectory = directory;
        mPrefix = prefix;
        // Uses the same selection as ReliableIncreasingNumberReader: matching files sorted by
        // VersionFileComparator, last one wins. Several files can coexist if a run stopped between
        // the create and delete steps of setValue.
        final File[] prefixedFiles = directory.listFiles(new NumericFilesFilter(prefix));
        final VersionFileComparator fileComparator = new VersionFileComparator(prefix);
        File numberFile = null;
        if (null != prefixedFiles && prefixedFiles.length > 0) {
            Arrays.sort(prefixedFiles, fileComparator);
            numberFile = prefixedFiles[prefixedFiles.length-1];
        }
        if (null == numberFile) {
            // No number file was found, so the sequence starts by creating prefix + "0".
            setValue(0);
        } else {
            final String numStr = numberFile.getName().substring(prefix.length());
            long curNumber;
            try {
                // A remainder above Long.MAX_VALUE fails here and becomes
                // InvalidArgumentException.
                curNumber = Long.parseLong(numStr);
            } catch (final NumberFormatException e) {
                throw new InvalidArgumentException("mCurNumber", numStr); //$NON-NLS-1$
            }
            // Other leftover number files are not removed; the next setValue deletes only this
            // chosen one.
            mCurNumber = curNumber;
            mCurNumberFile = numberFile;
        }
    }

    /**
     * read the current value.
     *
     * @return the current value
     */
    public long getValue() {
        return mCurNumber;
    }

    /**
     * Get a sequential number (not thread safe)
     *
     * @return a sequential number
     * @throws ExtendedException if the number files cannot be updated
     */
    public long increment()
    throws ExtendedException {
        // Goes through setValue, so the file for the new number exists before the old one is
        // deleted.
        setValue(mCurNumber + 1);
        return mCurNumber;
    }

    /**
     * Set the underlying number to something <b>greater</b>
     * than the previous value.
     *
     *        This method is not thread safe
     *
     * @param newVal to set it to.
     * @throws FileCreateException if a problem occurs when creating or updating the current
     *  file representation of the current number.
     * @throws FileDeleteException if a problem occurs when  updating the current
     *  file representation of the current number.
     */
    private void setValue(final long newVal)
    throws FileCreateException, FileDeleteException {
        // make the file name refer to the new value
        final File next = new File(mDirectory, mPrefix + Long.toString(newVal));
        // Create-then-delete keeps at least one number file on disk at every moment. createNewFile
        // returns false when the file already exists, so setting a value whose file is present
        // fails instead of reusing it.
        try {
            if (!next.createNewFile()) {
                throw new FileCreateException(next.getAbsolutePath());
            }
        } catch (final IOException e) {
            throw new FileCreateException(next.getAbsolutePath(), e);
        }
        // Null only on the constructor's first call, when no number file existed.
        if (null != mCurNumberFile) {
            // If the delete fails, the new file stays on disk while the fields keep the old
            // number.
            if (!mCurNumberFile.delete()) {
                throw new FileDeleteException(mCurNumberFile.getAbsolutePath());
            }
        }

        // The fields change only after both file steps have succeeded.
        mCurNumberFile = next;
        mCurNumber = newVal;
    }
}
