package com.ibm.es.nuvo.util.io;

import java.io.File;
import java.io.FileFilter;

/**
 * Grabs only directories with the given prefix and where the rest of
 * The name is a number.
 *
 */
public class NumericDirsFilter implements FileFilter {
    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private String mPrefix;

    /**
     * Constructor
     * @param prefix cannot be null
     */
    public NumericDirsFilter(final String prefix) {
        mPrefix = prefix;
    }

    /**
     * Getter
     * @return the dir prefix of this filter
     */
    public String getPrefix() {
        return mPrefix;
    }

    /**
     *
     *
     * @param pathname name to check
     * @return true if the the name is a dir that begins with the prefix
     * and the remainder of the name is a number
     */
    public boolean accept(File pathname) {
    	// Only existing directories pass; a missing path or a plain file is rejected. A null
    	// prefix fails in startsWith.
    	if (pathname.isDirectory() && pathname.getName().startsWith(mPrefix)) {
    		String name = pathname.getName().substring(mPrefix.length());
    		String regex = "[0-9]+";
	        // The remainder must be one or more ASCII digits, so a name equal to the prefix is
	        // rejected and leading zeros are accepted. For example, prefix "b" accepts "b007" but
	        // not "b" or "b7x".
	        if (name.matches(regex)) {
	            return true;
	        }
    	}
        return false;
    }
}
