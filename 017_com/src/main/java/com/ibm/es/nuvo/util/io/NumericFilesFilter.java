package com.ibm.es.nuvo.util.io;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files if the file name starts with a specified prefix and the rest of
 * the file name is a number.
 *
 */
public class NumericFilesFilter implements FileFilter {
    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private String mPrefix;

    /**
     * CTor
     *
     * @param prefix cannot be null
     */
    public NumericFilesFilter(final String prefix) {
        mPrefix = prefix;
    }

    /**
     * Getter
     *
     * @return the prefix
     * cannot be null
     */
    public String getPrefix() {
        return mPrefix;
    }


    /**
     *
     * @param pathname of a file.
     * cannot be null
     * @return true if the name of the pathname starts with the prefix
     * and the remainder of the name is a number.
     */
    public boolean accept(final File pathname) {
    	// Only existing regular files pass. Directories and missing paths are rejected, the
    	// opposite of NumericDirsFilter, which takes only directories.
    	if (pathname.isFile() && pathname.getName().startsWith(mPrefix)) {
        	String name = pathname.getName().substring(mPrefix.length());
    		String regex = "[0-9]+";
	        // At least one digit must follow the prefix: with prefix "seq.", "seq.12" passes but
	        // "seq." and "seq.1a" do not. The digit count is unbounded, so callers that parse the
	        // number must handle overflow.
	        if (name.matches(regex)) {
	            return true;
	        }
    	}
        return false;
    }
}
