/*
 * Logging handler that does two things with each published record: it wakes a waiting consumer
 * once every countToNotify records (1000 by default), and it passes the record as a LoggedQuery to
 * the global query runtime statistics. It holds no output, so close and flush do nothing.
 */
package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.logging.LoggedQuery;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class QueryLogListener extends Handler {
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	private int countToNotify = 1000;
	private int curCount = 0;
	private Object objectToNotify = null;
	private QueryRuntimeStatistics instance = null;
	
	public QueryLogListener() {
		instance = GlobalSystem.getSingleInstance().getQueryRuntimeStatistics();
	}
	
	public QueryLogListener(Object objectToNotify) {
		this(objectToNotify, 1000);
	}
	
	public QueryLogListener(Object objectToNotify, int countToNotify) {
		this();
		// A zero or negative count keeps the default of 1000, so the modulo in publish never
		// divides by zero.
		if (countToNotify > 0)
			this.countToNotify = countToNotify;
		this.objectToNotify = objectToNotify;
		
		// First notification to init consumer
		initNotify();
	}

	private void initNotify() {
		// Only the no-argument constructor leaves objectToNotify null, which turns notification
		// off in publish; passing null to the other constructors fails here.
		synchronized (objectToNotify) {
			objectToNotify.notify();
		}
	}
	
	@Override
	public void close() throws SecurityException {
		// Do nothing
	}

	@Override
	public void flush() {
		// Do nothing
	}

	@Override
	public void publish(LogRecord record) { 	
		// Notify the consumer every countToNotify records
		if (null != objectToNotify) {
			curCount++;
			// With countToNotify at 1000, the 1000th record leaves a remainder of zero, sends one
			// notify and resets curCount to 0.
			if (0 == curCount%countToNotify) {
				curCount = 0;   // reset now
				synchronized (objectToNotify) {
					objectToNotify.notify();
				}
			}
		}
		
		try {
			instance.newQuery(new LoggedQuery(record));
		} catch(Exception e) {  // Catching all exceptions since we don't want to break query logging
			// do nothing
		}
	}
}
