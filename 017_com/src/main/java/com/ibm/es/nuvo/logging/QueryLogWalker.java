/*
 * Walks a compact log file in either direction and yields only records that parse as LoggedQuery
 * and pass the optional filter. Records with any other message key make the LoggedQuery
 * constructor throw and are skipped silently. hasNext and hasPrevious look one record ahead
 * between mark and moveToLastMark and cache what they find. next and previous read from the file
 * again each time.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.InvalidArgumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.LogRecord;

public class QueryLogWalker
	implements LogWalker<Object>
{

	//	Identification message.
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	private CompactLogRecordWalker	logWalker = null;
    private LoggedQueryFilter filter = null;
    /**
     * Lookahead caches filled by hasPrevious and hasNext; a non-null value lets the matching
     * has-method answer true without reading.
     */
    private LoggedQuery previousQuery = null;
    private LoggedQuery nextQuery = null;
    
    public QueryLogWalker(File logFile)
		throws FileNotFoundException, IOException
	{
    	logWalker = 
    		new CompactLogRecordWalker(logFile);
    }
	
    public QueryLogWalker(File logFile, 
    					  CompactLogRecordWalker.StartPosition startPosition)
		throws FileNotFoundException, IOException
	{
    	logWalker = 
    		new CompactLogRecordWalker(logFile, startPosition);
		
    }

    public void setFilter(LoggedQueryFilter filter) {
        this.filter = filter;
    }
    
	public void close()
	{
		logWalker.close();
    }
    
	public boolean hasNext()
		throws IOException
	{
        if (null != nextQuery) return true;
        logWalker.mark();
        // next clears nextQuery before reading, so this assignment is what stores the lookahead
        // result.
        nextQuery = next();
        logWalker.moveToLastMark();
        return nextQuery != null;
	}
	
	public LoggedQuery next()
		throws IOException
	{		
        LoggedQuery query;
        LogRecord record;

        nextQuery = null;
		while (logWalker.hasNext()) {
	  	    record = logWalker.next();
            try {
                query = new LoggedQuery(record);
                if (null != filter) {
                    // A rejected query is passed over and the loop reads on, so one call may
                    // consume many records.
                    if (false == filter.accept(query))
                        continue;
                }
                return query;
            } catch (InvalidArgumentException ex) {	}
		}
		return null;
	}

	public void skipToEnd()
		throws IOException
	{
		nextQuery = null;
		// Clears the forward cache before moving to the end of the log.
		logWalker.skipToEnd();
	}

	public boolean hasPrevious()
		throws IOException
	{
        if (null != previousQuery) return true;
        logWalker.mark();
        previousQuery = previous();
        logWalker.moveToLastMark();
        return previousQuery != null;
	}

	public LoggedQuery previous()
		throws IOException
	{
        LoggedQuery query;
        LogRecord record;

        previousQuery = null;
		while (logWalker.hasPrevious()) {
	  	    record = logWalker.previous();
            try {
                query = new LoggedQuery(record);
                if (null != filter) {
                    if (false == filter.accept(query))
                        continue;
                }
                return query;
            } catch (InvalidArgumentException ex) {}
		}
		return null;
	}

	public void skipToStart()
		throws IOException
	{
		// Clears the backward cache before moving to the start of the log.
		previousQuery = null;
		logWalker.skipToStart();
	}
	
	public boolean moveBackwardPastPrevious()
		throws IOException
	{
        // Consumes one matching record backwards and reports whether one was found.
        return null != previous();
	}

	public boolean moveForwardPastNext()
		throws IOException
	{
        return null != next();
	}

    public void setFilter(final LogWalkerFilter filter) {
        // Filters of any other type are ignored and the current filter stays in place.
        if (filter instanceof LoggedQueryFilter) setFilter((LoggedQueryFilter)filter);
    }
}
