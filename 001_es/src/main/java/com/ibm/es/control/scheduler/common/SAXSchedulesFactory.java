/*
 * Builds a Schedules object from schedules XML by registering element trackers with the base SAX
 * mapper. The Schedules element creates the container. Each Schedule element creates a Schedule,
 * appends it and fills it from its attributes. Each Param element inside it adds a Param to that
 * schedule, with the key taken from its Key attribute and the value from its text. The three
 * fields carry the object being built from one callback to the next, so a Param needs a Schedule
 * before it and a Schedule needs the root before it. getObject hands back the result.
 */
package com.ibm.es.control.scheduler.common;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.xmls.saxutils.ISAXElementTracker;
import com.ibm.es.control.xmls.saxutils.SAXElementTracker;
import com.ibm.es.control.xmls.saxutils.SAXXMLToObjectMapper;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;

public class SAXSchedulesFactory extends SAXXMLToObjectMapper {

	private ISchedules request;
	private ISchedule currentSchedule;
	private IParam currentParam;

	/**
	 * Constructor for SAXSchedulesFactory.
	 */
	public SAXSchedulesFactory() {
		super();
	}

	@Override
	public ISAXElementTracker createSAXElementTrackerNetwork() {

		SAXElementTracker root = new SAXElementTracker() {
			public void onStart(
				String namespaceURI,
				String localName,
				String qName,
				Attributes attr) {
				request = new Schedules();
			}
		};
		// Schedule is tracked under the root tracker and Param under the Schedule tracker, so the
		// XML must nest in that order.
		root.trackElement("Schedules", root);

		SAXElementTracker scheduleTracker = new SAXElementTracker() {
			public void onStart(
				String namespaceURI,
				String localName,
				String qName,
				Attributes attr) {
				String id, enabled, date, interval, session, method;
				currentSchedule = new Schedule();
				request.addSchedule(currentSchedule);
				// get the attributes of Schedule and update object
				id = attr.getValue("ID");
				enabled = attr.getValue("Enabled");
				date = attr.getValue("Date");
				interval = attr.getValue("Interval");
				session = attr.getValue("Session");
				method = attr.getValue("Method");

				currentSchedule.setId(id);
				// Boolean parsing gives true only for "true" in any case; a missing or other value
				// gives false.
				currentSchedule.setEnabled(new Boolean(enabled).booleanValue());
				// Interval is required. A missing attribute or a non-numeric value throws here,
				// and nothing in this method catches it.
				currentSchedule.setInterval(Integer.parseInt(interval.trim()));
				currentSchedule.setSessionId(session);
				currentSchedule.setMethod(method);
				
				// If the date fails to parse, the error is only logged and the schedule keeps a
				// null date.
				try {
					currentSchedule.setDate(IComponentSchedulerConstants.DATE_FORMAT.parse(date));
				} catch (Throwable e) {
					CtrlException.logStackTrace(e);
				}
			}
		};
		root.trackElement("Schedule", scheduleTracker);
		
		SAXElementTracker paramTracker = new SAXElementTracker() {
			public void onStart(String namespaceURI, String localName, 
				String qName, Attributes attr) {
				String key;
				currentParam = new Param();
				currentSchedule.addParam(currentParam);
				// get the attributes of Param and update object
				key = attr.getValue("Key");
				currentParam.setKey(key);
			}
			
			public void onEnd(String namespaceURI, String localName, 
				String qName, CharArrayWriter contents) {
				// The value is the text that was gathered for the element, taken when the element
				// closes.
				currentParam.setValue(contents.toString());
			}
	
		};
		scheduleTracker.trackElement("Param", paramTracker);
		
		return root;
	}

	@Override
	public Object getObject() {
		// Stays null if no Schedules element was seen.
		return request;
	}

}
