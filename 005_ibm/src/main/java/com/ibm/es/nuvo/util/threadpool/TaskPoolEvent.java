package com.ibm.es.nuvo.util.threadpool;

/**
 * Simple event to indicate task has finished inside thread pool.
 */
public class TaskPoolEvent {

	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Event codes for getEventCode. The constructor accepts any int without checking it against
     * these.
     */
    public static final int taskCompleted = 0;

    public static final int taskPoolShutdown = 1;

    private int eventCode;

    public TaskPoolEvent(int eventCode) {
    	this.eventCode = eventCode;
    }
	
	// API methods

    /**
     * Returns integer that indicates type of event.
     */
    public int getEventCode() {
        return eventCode;
    }
}
