/*
 * Pairs a logged message with the time it fired and writes both as XML: an event element that
 * holds a time element, then the message's own XML.
 */
package com.ibm.es.nuvo.eventmonitor;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * 
 * This is basically a Message with a timestamp attached for when the event was
 * fired.
 * 
 * 
 */
public class Event {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	// in xml file
	private static final String EventElement = "event";
	private static final String TimeElement = "time";

	private long eventTime = 0;
	private Message msg = null;

	/**
	 * Leaves time at zero and no message, so the setters must be called before the event is
	 * useful.
	 */
	public Event() {
		super();
		this.eventTime = 0;
		this.msg = null;
	}

	public Event(long eventTime, Message msg) {
		super();
		this.eventTime = eventTime;
		this.msg = msg;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public Message getMsg() {
		return msg;
	}

	public void setMsg(Message msg) {
		this.msg = msg;
	}

	public void writeTo(XMLTagger writer) {

		writer.startElement(EventElement);
		writer.startElement(TimeElement);

		// Writes the time as plain decimal text, so a time of 1000 becomes "1000".
		writer.writeText(Long.toString(eventTime));
		writer.endElement(TimeElement);

		// With no message set, the event element holds only its time.
		if (msg != null)
			msg.writeTo(writer);
		writer.endElement(EventElement);
	}

}
