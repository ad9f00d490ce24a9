/*
 * Holds one integer event code, set in the constructor and only readable afterwards, with two
 * named constants for the codes 0 and 1.
 */
package com.ibm.es.nuvo.util.threadpool;

/**
 * The TaskPoolEvent is used to communicate to listeners the status of the TaskPool.
 *
 */
public class TaskPoolEvent {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static final int taskCompleted = 0;
	public static final int taskPoolShutdown = 1;
	
	/**
	 * The constructor does not check this against the constants, so any int passed in is kept as
	 * is.
	 */
	private int eventCode;
	
	public TaskPoolEvent(int eventCode) {
		this.eventCode = eventCode;
	}
	
	public int getEventCode() {
		return eventCode;
	}
}
