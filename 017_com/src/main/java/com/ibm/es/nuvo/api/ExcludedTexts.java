/*
 * Declares operations on a set of excluded text fragments: text is added with a file name, and the
 * other methods count the fragments, list their names, fetch one fragment or delete one, each by a
 * name.
 */
package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.Iterator;

/* TODO exclude/ignore texts should be versioned like facets. */

public interface ExcludedTexts {
    public static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Adding is the only declared operation that may throw a checked ExtendedException.
     */
    public void    addExcludedText(String fileName, String text) throws ExtendedException;
    public void    deleteExcludedText(String name);
    public int     getNumberOfExcludedTexts();
    public Iterator<String>  getNamesOfExcludedTexts();
    public String  getTextFragment(String name);
}
