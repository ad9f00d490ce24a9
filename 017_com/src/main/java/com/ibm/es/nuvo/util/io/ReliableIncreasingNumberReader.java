package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.InvalidArgumentException;

import java.io.File;
import java.util.Arrays;

/**
 * Given a parent directory and a prefix of a file, looks for the
 * file with that prefix whose remaining name portion is a number
 * that is the largest.
 *
 */
public class ReliableIncreasingNumberReader {
    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Directory to contain instances of files to represent the number.
     * Never null
     */
    private File mDirectory;


    /**
     * Used to filter for specific prefix ops
     * Never null
     */
    private NumericFilesFilter mFilter;


    /**
     * Orders the number files to find the largest one.
     * Never null
     */
    protected final VersionFileComparator mFileComparator;

    /**
     * Constructor that prepares the filenumber of this
     * strand using the given prefix
     *
     * @param directory where to store the information
     * @param prefix specific to this process
     */
    public ReliableIncreasingNumberReader(
            final File directory,
            final String prefix) {
        // Nothing is read from disk here. The directory is listed on every getValue call, so
        // results follow the current files.
        mDirectory = directory;
        mFilter = new NumericFilesFilter(prefix);
        mFileComparator = new VersionFileComparator(prefix);
    }

    /**
     * @return the largest number
     * @throws InvalidArgumentException if no number file is found or its
     * number cannot be parsed
     */
    public long getValue()
    throws InvalidArgumentException {
        final int prefixLength = mFilter.getPrefix().length();
        // listFiles returns null when the directory is missing or unreadable; that case is handled
        // like an empty directory.
        final File[] prefixedFiles = mDirectory.listFiles(mFilter);
        long returnValue = -1;
        File curFile = null;
        if (null != prefixedFiles && prefixedFiles.length > 0) {
            // The last entry after sorting with mFileComparator is taken as the current number, so
            // the order VersionFileComparator defines decides the result.
            Arrays.sort(prefixedFiles, mFileComparator);
            curFile = prefixedFiles[prefixedFiles.length-1];
        }
        if (null == curFile) {
            // When no matching file exists, the prefix itself is reported as the invalid argument.
            throw new InvalidArgumentException("prefix", mFilter.getPrefix());
        } else {
            final String numStr = curFile.getName().substring(prefixLength);
            long curNumber;
            try {
                // The filter admits any number of digits, so a remainder above Long.MAX_VALUE
                // fails here and becomes InvalidArgumentException. Leading zeros parse normally.
                curNumber = Long.parseLong(numStr);
            } catch (final NumberFormatException e) {
                throw new InvalidArgumentException("mCurNumber", numStr); //$NON-NLS-1$
            }
            returnValue = curNumber;
        }
        return returnValue;
    }
}
