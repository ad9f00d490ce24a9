package com.ibm.es.nuvo.eventmonitor;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsObject;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * 
 * 
 * Holds the events of the Event Manager in the persistent storage. Here is
 * an example captured from a persisted file: <events version="1.0"> <event>
 * <time>12345678901234</time> <message> ... (standard messaging in a messaging
 * format string) </message> </event> </events>
 * 
 * 
 */
public class EventManagerData implements SettingsObject {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private static final String EventsElement = "events";

	/**
	 * Newest first, in the order EventManager stores them; written and read back in that order.
	 */
	private Vector<Event> events = null;

	// these are just used to temporarily store the object while
	// it is being parsed
	private Event tempEvt = null;
	/**
	 * Current event and message during parsing. They are valid only between a time element and the
	 * next one.
	 */
	private Message tempMsg = null;

	// the file the events are persisted to, in the log directory
	private static final String NotificationFileName = "notificationEvents.xml";

	/**
	 * Create it with an empty list of events
	 */
	public EventManagerData() {
		super();
		this.events = new Vector<Event>();

	}

	public Vector<Event> getEvents() {
		return events;
	}

	public void setEvents(Vector<Event> evts) {
		this.events = evts;
	}

	public void writeTo(OutputStream outStream) throws IOException {

		XMLTagger writer = new XMLTagger(true, true);

		writer.openStartElement(EventsElement);
		writer.writeAttr("version", "1.0");
		writer.closeTag();

		if (events != null && events.size() > 0) {

			for (int j = 0; j < events.size(); j++) {
				Event evt = events.elementAt(j);
				evt.writeTo(writer);
			}
		}

		writer.endElement(EventsElement);
		String out = writer.getXML();

		try {
			// UTF-8 is required on every Java platform, so the exception cannot occur.
			outStream.write(out.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
		}
	}

	public void loadFrom(InputStream inStream) throws ExtendedException {

		Parser p = new Parser();
		ParseTree t = new ParseTree();

		// external strategy will call addEventTimeStr() when
		// it encounters: <event> <time> methodName arg0 </time>
		String exp = "/events/event/message/key";
		String methName = "addMessageKey";
		// Key and arg callbacks write into tempMsg, which exists only after a time element. A key
		// or arg before the first time fails with a NullPointerException.
		t.addPath(exp, methName);

		exp = "/events/event/message/arg";
		methName = "addMessageArg";
		t.addPath(exp, methName);

		exp = "/events/event/time";
		methName = "addEventTimeStr";
		t.addPath(exp, methName);

		// Parsed events are appended to the current list rather than replacing it. Loading into a
		// new instance starts from the empty list made by the constructor.
		p.parse(inStream, t, this);

		// Drops the parse state so a later stray callback cannot modify the last loaded event.
		tempMsg = null;
		tempEvt = null;
	}

	/**
	 * Get the fully qualified notification file name
	 * 
	 * @return the fully qualified file name representing the notification
	 *         events file to use. An absolute path.
	 */
	public String getPersistantFileName() {
		StringBuffer buff = new StringBuffer(200);
		// The events file is kept in the log directory, not the config directory.
		buff.append(GlobalConfiguration.getConfiguration().getLogPath());
		buff.append(File.separator);
		buff.append(NotificationFileName);
		return buff.toString();
	}

	/**
	 * Add a new event with correct time.
	 * 
	 */
	public void addEventTimeStr(String timeStamp) {
		long stamp = 0;

		// Throws NumberFormatException if the time text is not a whole number.
		stamp = Long.parseLong(timeStamp);

		tempMsg = new Message();
		tempEvt = new Event(stamp, tempMsg);

		// Appends in file order, which keeps the stored newest-first order.
		events.addElement(tempEvt);
	}

	/**
	 * append a message portion to the current element
	 * 
	 * Given the following element definition <message> <key>BCCCK_MESSAGE_ID_0147</key>
	 * <arg>DCCC0205 ROLL BACK COMPLETED</arg>
	 * 
	 * For key = BCCCK_MESSAGE_ID_0147 <arg> = DCCC0205 ROLL BACK COMPLETED
	 */
	public void addMessageKey(String str) {
		tempMsg.setKey(str);
	}

	public void addMessageArg(String str) {
		tempMsg.addArgument(str);
	}

}
