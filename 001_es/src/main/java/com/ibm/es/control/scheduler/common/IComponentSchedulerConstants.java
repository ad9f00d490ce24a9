/*
 * Holds the operation names the scheduler component answers to, the name of its config file, and
 * one date format shared by every caller that writes or reads schedule dates.
 */
package com.ibm.es.control.scheduler.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface IComponentSchedulerConstants extends IComponentAPIConstants {
	public static final String API_ENABLE_SCHEDULE = "enableSchedule";
	public static final String API_DISABLE_SCHEDULE = "disableSchedule";
	public static final String API_IS_SCHEDULE_ENABLED = "isScheduleEnabled";
	public static final String API_GET_NEXT_SCHEDULE_TIME = "getNextScheduleTime";
	public static final String API_GET_SCHEDULES_FILE = "getSchedulesFile";
	public static final String API_SAVE_SCHEDULES_FILE = "saveSchedulesFile";
	
	public static final String CONFIG_FILE = "schedules.xml";
	public static final int INTERVAL_NO_CHANGE = -1;

	public static final String FORMAT_STRING = "E MMM dd HH:mm:ss z yyyy";
	/**
	 * A single instance is shared across threads, so the format, parse and time zone methods are
	 * overridden only to make them synchronized on that instance. The pattern writes the zone
	 * name, and parse reads it back.
	 */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat(FORMAT_STRING, Locale.US) {
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}

		public synchronized Date parse(String text, ParsePosition pos) {
			return super.parse(text, pos);
		}

		public synchronized void setTimeZone(TimeZone zone) {
			super.setTimeZone(zone);
		}
	};
}
