/*
 * Collects accepted document results in insertion order and tracks a block size that AccessChecker
 * uses as its stopping point.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DocuemntResultSet implementation object.
 *
 */
public class DocumentResultSetImpl implements DocumentResultSet
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    private List<DocumentResult> resultSet = new ArrayList<DocumentResult>();

    /**
     * The default of 10 stays until setBlockSize receives a positive value; zero or negative
     * values are ignored, so the block size is always at least 1.
     */
    private int estimatedResultSize = 10;

    public Iterator<DocumentResult> iterator()
    {
        // Iterates directly over the backing list, so removing through the iterator changes the
        // set.
        return resultSet.iterator();
    }

    public void setBlockSize( int estimatedResultSize )
    {
        if (estimatedResultSize > 0) this.estimatedResultSize = estimatedResultSize;

    }

    public int getBlockSize()
    {
        return estimatedResultSize;
    }

    public void addDocumentResult( DocumentResult result )
    {
        resultSet.add( result );
    }
    
    public boolean hasEnoughResults()
    {
        // The comparison is strictly greater: with a block size of 10, this returns true only once
        // 11 results are held.
        return ( resultSet.size() > estimatedResultSize );
    }
}
