/*
 * Collects query response times from log records and turns them into a throttle figure. As a
 * logging Handler it receives records through publish, which appends each parsed response time,
 * stamped with its arrival time, to a bounded list. getThrottle sums those times weighted by
 * recency and caches the result for up to a second, unless setPermanentCacheValue has frozen it.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.logging.LoggedQuery;

import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class IndexThrottler extends Handler {

    private static final String COPYRIGHT = "Acme Confidential " 
        + "OCO Source Materials " 
        + "Program Number: 5724-V36 "
        + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
	
    /**
     * Oldest entries sit at the front. Both publish and calculateThrottle lock this list's own
     * monitor before touching it.
     */
    LinkedList<QueryTime> timeSeries;

    private static int MaxWindow = 100;

    private long cachedValue = 0;

    private long cachedDate = 0;

    private static long MaxCacheTime = 1000;// millis

    private boolean recalculate = true;

    public IndexThrottler(){
	super();
	timeSeries = new LinkedList<QueryTime>();
    }

    public void publish(LogRecord record) {

	try {
	    LoggedQuery query = new LoggedQuery(record);
	    long responseTime = query.getQueryResponseTime();
	    synchronized (timeSeries) {
		// The size check runs before the add, so the list levels off at 101 entries.
		if (timeSeries.size() > MaxWindow) {
		    timeSeries.removeFirst();
		}
		timeSeries.addLast(new QueryTime(new Date(), responseTime));
	    }

	} catch (InvalidArgumentException ex) {
	    // Records that cannot be read as a logged query are dropped without effect.
	    return;
	}

    }

    public long getThrottle() {

	// Recalculates on the first call, or once the cached value is older than MaxCacheTime. After
	// setPermanentCacheValue the stored value is returned from then on.
	if (recalculate  && (cachedDate == 0 || new Date().getTime()
		- cachedDate > MaxCacheTime)) {
	    cachedValue = calculateThrottle();
	    cachedDate = new Date().getTime();
	}

	return cachedValue;
    }

    public void setPermanentCacheValue(long value) {
	cachedValue = value;
	recalculate = false;
    }

    private long calculateThrottle() {
	double throttle = 0;
	Date now = new Date();
	long currentTime = now.getTime();

	synchronized (timeSeries) {
	    ListIterator<QueryTime> iter = timeSeries.listIterator();
	    while (iter.hasNext()) {
		QueryTime ent = iter.next();
		// Age is measured in tens of milliseconds. An entry 1000 ms old with a 200 ms response
		// adds 200 / 100 = 2, so recent and slow queries weigh most. Entries under 10 ms old give
		// zero and are skipped, which avoids dividing by zero.
		long diffTime = (currentTime - ent.timeStamp) / 10;

		if (diffTime != 0) {
		    throttle = throttle + ((double) ent.responseTime) / diffTime;
		}
	    }
	}

	return (long) throttle;
    }

    static class QueryTime {
	public long timeStamp;

	public long responseTime;

	public QueryTime(Date date, long responseTime) {
	    timeStamp = date.getTime();
	    this.responseTime = responseTime;
	}
    };

    @Override
    public void close() throws SecurityException {
	// no op

    }

    @Override
    public void flush() {
	// no op

    }

}
