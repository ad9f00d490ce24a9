package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.DirectoryCreateException;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;
import com.ibm.es.nuvo.common.exception.FileIOException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Provides an recoverable, atomic way to obtain increasing sequential
 * number (Usually to use with some other file useful for persistence).
 * This class is thread safe (however, careful when using this class across
 * VMs since it does not lock a file but simply assumes only 1 instance inside
 * a single VM).
 * 
 * Intended to be used for persistence of increasing numbers.
 *
 * Implementation note: A file representing the number is deleted only
 * after the file denoting the next number is created.
 *
 */
public class ReliablePersistenceNumber {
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
     * Null until it is set during initialization.
     */
    private File mCurNumberFile = null;

    /**
     * Current number.
     */
    private long mCurNumber = 0;

    /**
     * Directory to contain instances of files to represent the current number.
     * Never null
     */
    private File mDirectory;

    /**
     * Constructor that prepares the filenumber of this
     * strand using the given prefix
     *
     * @param directory where to store the information
     * cannot be null
     * @param prefix specific to this process
     * cannot be null
     *
     * @throws DirectoryCreateException if the directory doesn't exist and cannot be created.
     * @throws InvalidArgumentException if the number of the number file cannot be parsed
     * @throws FileCreateException if a problem occurs when creating or updating the current
     *  file representation of the current number.
     * @throws FileDeleteException if a problem occurs when updating the current
     *  file representation of the current number.
     */
    public ReliablePersistenceNumber(
            final File directory,
            final String prefix)
    throws DirectoryCreateException, InvalidArgumentException,
    FileCreateException, FileDeleteException, FileIOException {
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) {
                throw new DirectoryCreateException(directory.getAbsolutePath());
            }
        }
        mDirectory = directory;
        mPrefix = prefix;
        File numberFile = null;
        
        // Unlike NumericFilesFilter, this filter checks names only, so a directory with a matching
        // name is admitted too.
        final FilenameFilter filter = new NumericFileFilter(prefix);
        final File[] prefixedFiles = directory.listFiles(filter);
        if (null != prefixedFiles && prefixedFiles.length > 0) {
            // pick the most recently modified number file
            numberFile = prefixedFiles[0];
            // Recency rather than numeric size decides, because setValue accepts any value,
            // including smaller ones, and refreshes the timestamp of a value it keeps. On equal
            // timestamps the earlier entry in listing order wins.
            for(int i=1;i<prefixedFiles.length;i++) {
            	File curFile = prefixedFiles[i];
            	if(curFile.lastModified() > numberFile.lastModified()) {
            		numberFile = curFile;
            	}
            }
        }
        if (null == numberFile) {
            // mCurNumber is still 0 here, so this creates prefix + "0".
            setValue(mCurNumber);
        } else {
            final String numStr = numberFile.getName().substring(prefix.length());
            long curNumber;
            try {
                curNumber = Long.parseLong(numStr);
            } catch (final NumberFormatException e) {
                // A remainder above Long.MAX_VALUE, which the filter admits, fails parsing and is
                // reported here.
                throw new InvalidArgumentException("mCurNumber", numStr); //$NON-NLS-1$
            }
            // Other matching files stay in place; a later setValue deletes only this chosen one.
            mCurNumber = curNumber;
            mCurNumberFile = numberFile;
        }
    }
    
    /**
     * Set the underlying number to something
     * 
     *        This method is thread safe in that the underlying
     *        number will be consistent and recoverable.
     *
     * @param newVal to set the value to
     * @throws FileCreateException if a problem occurs when creating or updating the current
     *  file representation of the current number.
     * @throws FileDeleteException if a problem occurs when updating the current
     *  file representation of the current number.
     * @throws FileIOException if the last modified time of the current
     *  file cannot be updated.
     */
    public synchronized void setValue(final long newVal)
    throws FileCreateException, FileDeleteException, FileIOException {
        // make the file name refer to the new value
        final File next = new File(mDirectory, mPrefix + Long.toString(newVal));
        // Setting the current value again only touches the file, so it stays the most recently
        // modified one that the constructor picks on restart. Creating it again would fail,
        // because createNewFile returns false for an existing file.
        if (newVal == mCurNumber && next.isFile()) {
        	// if this is the current value and it is the same as what we're setting
        	// it to, then just update the file's last modified time.
        	if(!next.setLastModified(System.currentTimeMillis())) {
        		// setLastModified reports failure only through its return value, so there is no
        		// cause to attach.
        		throw new FileIOException(next.getAbsolutePath(),null);
        	}
        	
        } else { // replacing with a value
	        // A different value: the new file is created before the old one is deleted, so at
	        // least one number file exists at every moment. If next already exists, for example
	        // left over from an earlier value, createNewFile returns false and FileCreateException
	        // is thrown.
	        try {
	            if (!next.createNewFile()) {
	                throw new FileCreateException(next.getAbsolutePath());
	            }
	        } catch (final IOException e) {
	            throw new FileCreateException(next.getAbsolutePath(), e);
	        }
	        if (null != mCurNumberFile) {
	            // On delete failure both files remain and the fields keep the old value.
	            if (!mCurNumberFile.delete()) {
	                throw new FileDeleteException(mCurNumberFile.getAbsolutePath());
	            }
	        }
	
	        mCurNumberFile = next;
	        mCurNumber = newVal;
        }
    }

    /**
     * read the current value of the persistence number
     */
    public synchronized long getValue() {
        // Synchronized so a reader sees the value stored by the last completed setValue.
        return mCurNumber;
    }
    
    /**
     * Convenience method for getting and setting the number.
     * @return incremented number
     * @throws ExtendedException if a problem occurs when incrementing
     * the persistence number.
     */
    public synchronized long increment()
    throws ExtendedException {
        // Runs under the same lock as setValue, so concurrent callers in this VM each receive a
        // distinct number.
        setValue(mCurNumber + 1);
        return mCurNumber;
    }
    
    private static class NumericFileFilter implements FilenameFilter {
    	private String mPrefix;
    	public NumericFileFilter(String prefix) {
    		mPrefix = prefix;
    	}
		public boolean accept(File dir, String name) {
			final String prefix = mPrefix;
			// The length check rejects the bare prefix, and the regex requires one or more ASCII
			// digits after it. For example, prefix "n" accepts "n0" and "n042" but not "n" or
			// "n4a".
			if(name.length() > prefix.length() && 
					name.startsWith(prefix)) {
				String postfix = name.substring(prefix.length());
	    		final String regex = "[0-9]+";
		        if (postfix.matches(regex)) {
		            return true;
		        }				
			}
			return false;
		}
    }
}
