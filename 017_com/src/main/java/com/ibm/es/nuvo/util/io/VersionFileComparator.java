package com.ibm.es.nuvo.util.io;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Version file file name comparator. 
 * compare method assumes that the files are named by a numeric suffix to the specified prefix.
 */
public class VersionFileComparator implements Comparator<File>, Serializable 
{
    private static final String COPYRIGHT = 
        "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Systems 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = 8665993955902679394L;

    /// prefix of the files - to get only the suffix for comparing
    private String mPrefix;

    /**
     * Construct the version file comparator object.
     * 
     * @param prefix prefix to the name - to be used to get only the 
     *            numeric suffix of the file name
     */
    public VersionFileComparator(String prefix)
    {
        mPrefix = prefix;
    }

    /**
     * Get prefix.
     * @return Prefix.
     */
    public String getPrefix() {
        return mPrefix;
    }
    /**
     * @see Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(File o1, File o2) 
    {
        // Each name is assumed to start with the prefix. Only its length is used, and the name is
        // not checked against it.
        int prefixLen = mPrefix.length();
        
        String name1 = o1.getName();
        String szNum1 = name1.substring(prefixLen);
        
        String name2 = o2.getName();
        String szNum2 = name2.substring(prefixLen);
        
        // A suffix with non-digits throws NumberFormatException. Comparing as numbers puts "v10"
        // after "v9", unlike string order.
        int num1 = Integer.parseInt(szNum1);
        int num2 = Integer.parseInt(szNum2);

        // Negative, zero or positive as the first version is lower than, equal to or higher than
        // the second.
        return num1 - num2;
    }
}
