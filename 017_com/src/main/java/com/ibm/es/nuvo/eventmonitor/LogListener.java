package com.ibm.es.nuvo.eventmonitor;

import com.ibm.es.nuvo.common.Message;

import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * 
 * This is the listener on the base Java logger. It implements a handler and
 * adds itself to the logger. Once it is notified that a monitored message has
 * been logged it notifies the Event Manager that the event happened.
 * 
 * 
 */
public class LogListener extends Handler {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private EventManager eventMgr = null;
	private HashMap<String, Boolean> messageIds = null;

	/**
	 * Create the listener for the given Event Manager. The key for the messageIds
	 * is the message id and the value is whether they allow duplicates. <br><br>
	 * Internal use only - do not use to register yourself as a notification handler
	 * @param eventMgr
	 */
	public LogListener(EventManager eventMgr) {
		super();
		this.eventMgr = eventMgr;
	}

	
	/**
	 * Internal use only - do not use to register yourself as a notification handler<br><br>
	 * 
	 * This method fires when there's been a log notification. This code will receive notifications
	 * of all messages logged and it will determine if the event isn't
	 * one that is on the list of monitored message ids.
	 * 
	 * @see java.util.logging.Handler#publish(java.util.logging.LogRecord)
	 */
	public void publish(LogRecord record) {

		// getMessage returns the raw, unformatted message, which is used as the message id.
		String msgKey = record.getMessage();

		// if the incoming key is on the list of monitored messages
		// that had been passed to this LogListener then pass
		// it along to the EventManager, otherwise ignore it
		if (messageIds.containsKey(msgKey)) {

			long timeStamp = record.getMillis();
			Message msg = new Message(record);

			// Runs on the logging thread. notifyMessage is synchronized, so concurrent log calls
			// are handled one at a time.
			this.eventMgr.notifyMessage(timeStamp, msg);
		}
	}

	/**
	 * Internal use only - do not use to register yourself as a notification handler
	 * @see java.util.logging.Handler#flush()
	 */
	public void flush() {
		// nothing to flush
	}

	/**
	 * Internal use only - do not use to register yourself as a notification handler
	 * @see java.util.logging.Handler#close()
	 */
	public void close() throws SecurityException {
		// nothing to close
	}

	/**
	 * Return the messages that are being listened for and if duplicates are allowed.
	 * @return the messageIds
	 */
	protected HashMap<String, Boolean> getMessageIds() {
		return messageIds;
	}

	/**
	 * Set the messages that are being listened for and if duplicates are allowed.
	 * @param messageIds
	 */
	protected void setMessageIds(HashMap<String, Boolean> messageIds) {
		// The map is stored as given, not copied, so later changes to it change what is monitored.
		this.messageIds = messageIds;
	}

}
