/*
 * A singleton that creates empty schedule objects and parses schedule XML. Each parse uses a new
 * SAXSchedulesFactory, because that mapper keeps the objects it is building in fields.
 */
package com.ibm.es.control.scheduler.common;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.xml.sax.InputSource;

public class SchedulesFactory {
	private static SchedulesFactory factory = new SchedulesFactory();

	public static SchedulesFactory getInstance() {
		return factory;
	}

	private SchedulesFactory() {
	}

	public IParam createParam() {
		return new Param();
	}

	public ISchedule createSchedule() {
		return new Schedule();
	}

	public ISchedules createSchedules() {
		return new Schedules();
	}

	public ISchedules createFromXML(InputStream stream) {
		SAXSchedulesFactory saxFactory = new SAXSchedulesFactory();
		return (ISchedules) saxFactory.mapXMLFrom(stream);
	}
	
	public ISchedules createFromXML(Reader reader) {
		SAXSchedulesFactory saxFactory = new SAXSchedulesFactory();
		return (ISchedules) saxFactory.mapXMLFrom(reader);
	}

	public ISchedules createFromXML(String xmlRequest) {
		try {
			SAXSchedulesFactory saxFactory = new SAXSchedulesFactory();
			return (ISchedules) saxFactory.mapXMLFrom(new InputSource(new StringReader(xmlRequest)));
	
		} catch (Throwable e) {
	
			// Unlike the stream and reader variants, any failure here is rethrown as a
			// RuntimeException that carries only the message, not the cause.
			throw new RuntimeException(e.getMessage());
		}
	}
}
