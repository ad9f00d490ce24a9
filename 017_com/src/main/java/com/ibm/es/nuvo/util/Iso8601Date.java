/*
 * Parses a subset of ISO-8601 text into separate year to second fields and turns them into a Date
 * on demand, and formats Dates as ISO-8601 text without a zone designator. parse reads fixed-width
 * digit groups through the small cursor helpers, checks each range, and passes the fields to the
 * private constructor, which rewrites a 24:00 time as midnight of the next day. date() and
 * roundUp() both build the calendar lazily through setGregorian, which also records the least
 * significant field that was given. roundUp uses that field to move to the last second of the unit
 * the text named.
 */
package com.ibm.es.nuvo.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.CharacterIterator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * ISO-8601 Date Implementation
 *  
 * This class can produce and parse dates in the ISO-8601 date format.
 * 
 * It parses a subset of ISO-8601: a year, optionally followed by month, day
 * and time (hours, minutes, optional seconds and fraction). A time zone
 * designator is not recognized. The number of digits in each subfield is fixed.
 *
 * For producing dates, it always uses the GMT time zone and writes no time
 * zone designator.
 */
public class Iso8601Date {
	
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * One formatter is shared by all callers, so format locks it for both the time zone change and
	 * the formatting call; otherwise another thread could change the zone between the two steps.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");
	
	public static String format(Date date, TimeZone timeZone) {
		synchronized (dateFormat) {
			dateFormat.setTimeZone(timeZone);
			return dateFormat.format(date);
		}
		
	}
	
	public static String format(Date date) {
		// Always uses the GMT time zone.
		return format(date, getDefaultTimeZone());
	}
	
	private static final TimeZone getDefaultTimeZone() {
	  return GMT;
	}

	
	/**
	 * Seconds absent means the text names a span (a minute, an hour, a day) rather than an
	 * instant, so callers may want roundUp().
	 */
	public boolean needsRounding() {
		return second == null;
	}
	
	/**
	 * Every field is reset first, so fields the text left out stay at their lowest value. MONTH is
	 * 0-based here because parse already decremented it.
	 */
	private void setGregorian() {
		GregorianCalendar gregorian = new GregorianCalendar(timeZone);
		gregorian.set(Calendar.YEAR, 0);
		gregorian.set(Calendar.MONTH, 0);
		gregorian.set(Calendar.DATE, 1);
		gregorian.set(Calendar.HOUR_OF_DAY, 0);
		gregorian.set(Calendar.MINUTE, 0);
		gregorian.set(Calendar.SECOND, 0);
		gregorian.set(Calendar.MILLISECOND, 0);
		gregorian.set(Calendar.YEAR, year);
		lastField = Calendar.YEAR;
		if (month != null) {
			gregorian.set(Calendar.MONTH, month);
			lastField = Calendar.MONTH;
		}
		if (day != null) {
			gregorian.set(Calendar.DATE, day);
			lastField = Calendar.DATE;
		}
		if (hour != null) {
			if (hour == 24) {
				gregorian.add(Calendar.HOUR_OF_DAY, 0);
				gregorian.add(Calendar.DATE, 1);
			} else {
				gregorian.set(Calendar.HOUR_OF_DAY, hour);
			}
			lastField = Calendar.HOUR_OF_DAY;
		}
		if (minute != null) {
			gregorian.set(Calendar.MINUTE, minute);
			lastField = Calendar.MINUTE;
		}
		if (second != null) {
			gregorian.set(Calendar.SECOND, second);
			lastField = Calendar.SECOND;
		}
		this.gregorian = gregorian;
	}
	public Date date() {
		if (gregorian == null) setGregorian();
		return gregorian.getTime();
	}

	/** This returns the upper end of the interval denoted by this date: the
	 *  last second of the least significant unit given (month, day, hour). */
	public Date roundUp() {
		// The cached calendar is cloned so that rounding never changes what date() returns.
		if (gregorian == null) setGregorian();
		
		GregorianCalendar gc = (GregorianCalendar)gregorian.clone();
		// For example, 2005-03-10 has lastField DATE: adding one day gives 2005-03-11T00:00:00,
		// and subtracting one second gives 2005-03-10T23:59:59. When seconds were given, the
		// instant is returned unchanged.
		if (lastField != Calendar.SECOND) {
			gc.add(lastField, 1);
			// decrement by 1 second, so that (eg) 2005-01 yields 2005-01-31T23:59:59
			gc.add(Calendar.SECOND, -1);
		}
		return gc.getTime();
	}

	GregorianCalendar gregorian = null;
	private Iso8601Date(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, TimeZone timeZone) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.timeZone = timeZone;
		// parse reads an hour only after a day, so day is never null here. A day below 28 can be
		// incremented in any month. Otherwise the calendar does the carry, e.g. 2005-02-28T24:00
		// becomes 2005-03-01T00:00.
		if (this.hour != null && this.hour == 24) {
			if (this.day < 28) {
				// normalize 24:00 to 00:00 of the next day
				this.hour = 0; ++this.day;
			} else {
				GregorianCalendar tmp = new GregorianCalendar(timeZone);
				tmp.set(Calendar.YEAR, this.year);
				tmp.set(Calendar.MONTH, this.month);
				tmp.set(Calendar.DATE, this.day);
				tmp.add(Calendar.DATE, 1);
				this.year = tmp.get(Calendar.YEAR);
				this.month = tmp.get(Calendar.MONTH);
				this.day = tmp.get(Calendar.DATE);
				this.hour = 0;
			}
		}
	}

	private Integer year, month, day, hour, minute, second;
	private TimeZone timeZone;
	int lastField = Calendar.SECOND;
	
	public static Iso8601Date parse(String s, TimeZone tz) 
	throws ParseException {
		CharacterIterator ci = new StringCharacterIterator(s.trim());
		Integer year, month = null, day = null, hour = null, minute = null, second = null;
		
	    year = expectNumber(ci, 4);	
	    // A hyphen after the year selects the extended form, where the month must follow and the
	    // day needs a second hyphen. Without one, month and day are optional digit pairs, e.g.
	    // "20050310" gives 2005, 03, 10, while "2005-03" stops after the month.
	    boolean hyphenated = optionalChar(ci, '-');
	    if (hyphenated) 
    	month = expectNumber(ci, 2);
	    else
	    	month = optionalNumber(ci, 2);
	    if (month != null) {
	    	if (month < 1 || month > 12) throw new ParseException("Month must be between 1 and 12", ci.getIndex()-2);
	    	--month; // decrement to fit Calendar month scale
	    }
	    if (month != null) {
		    if (hyphenated) {
	    		if (optionalChar(ci, '-'))
	    			day = expectNumber(ci, 2);
		    } else {
	    		day = optionalNumber(ci, 2);
		    }
	    }
	    if (day != null) {
    	 	// maxday depends on the year, so 2004-02-29 is accepted and 2005-02-29 is rejected
    	 	// with a limit of 28.
    	 	GregorianCalendar gregCal = new GregorianCalendar(year, month, 1);
    	    int maxday = gregCal.getActualMaximum(Calendar.DATE); 
    	    if (day < 1 || day > maxday) 
    	    	throw new ParseException("Day must be between 1 and " + maxday, ci.getIndex()-2);
	    }

	    // A time is read only after a full date and must be introduced by 'T' or a blank.
	    if (day != null && checkTime(ci)) {
		    hour = expectNumber(ci, 2);
		    if (hour > 24) throw new ParseException("Hour must be between 0 and 24", ci.getIndex()-2);
		    // A colon after the hour selects the extended time form, so seconds then need a colon
		    // too. Hour 24 is valid only with zero minutes and seconds.
		    hyphenated = optionalChar(ci, ':');
		    minute = expectNumber(ci, 2);
		    if (hour == 24) {
		    	if (minute != 0) throw new ParseException("Minute must be 0", ci.getIndex()-2);		    	
		    } else {
		    	if (minute > 59) throw new ParseException("Minute must be between 0 and 59", ci.getIndex()-2);
		    }
		    if (hyphenated) {
		    	if (optionalChar(ci, ':'))
		    		second = expectNumber(ci, 2);
		    } else {
		    	second = optionalNumber(ci, 2);
		    }
		    if (second != null) {
		    	if (hour == 24) {
			    	if (second != 0) throw new ParseException("Second must be 0", ci.getIndex()-2);		    	
		    	} else {
			    	if (second > 59) throw new ParseException("Second must be between 0 and 59", ci.getIndex()-2);
		    	}
		    	// optional fractional seconds
		    	if (optionalChar(ci, '.')) {
		    		// Fraction digits are consumed one at a time and discarded, so they never
		    		// reach the date.
		    		while (optionalNumber(ci, 1) != null)
		    			;
		    	}
		    }
	    }
	    // Any leftover character makes the parse fail, including a zone designator such as "Z".
	    if (ci.current() != StringCharacterIterator.DONE) {
	    	throw new ParseException("Expected end of input", ci.getIndex());
	    }
		return new Iso8601Date(year, month, day, hour, minute, second, tz);
	}

	/**
	 * Reads exactly length digits with no sign. The DONE character compares above '9', so input
	 * that ends early fails with "Digit expected".
	 */
	private static int expectNumber(CharacterIterator ci, int length) throws ParseException {
		int n = 0;

	    for (; length > 0; length--) {
	    	final char digit = ci.current();
	    	if (digit < '0') throw new ParseException("Digit expected", ci.getIndex()); 
	    	if (digit > '9') throw new ParseException("Digit expected", ci.getIndex()); 
	    	n = n * 10 + Character.digit(digit, 10);
	    	ci.next();
	    }
	    return n;
	}
	/**
	 * Looks at the current character without consuming it. Once a digit is seen, the full length
	 * is required, so "20051" fails.
	 */
	private static Integer optionalNumber(CharacterIterator ci, int length) throws ParseException {
		if (ci.current() >= '0' && ci.current() <= '9')
			return expectNumber(ci, length);
		return null;
	}
	private static boolean optionalChar(CharacterIterator ci, char c) {
		if (ci.current() == c) {
			ci.next();
			return true;
		}
		return false;
	}
	private static boolean checkTime(CharacterIterator ci) throws ParseException {
		final char tOrBlank = ci.current();
		if (tOrBlank == ' ' || tOrBlank == 'T') {
			ci.next();
			return true;
		} 
		if (tOrBlank == StringCharacterIterator.DONE)
			return false;
		else 
			throw new ParseException("Expected 'T' or blank", ci.getIndex());
	}
	
	/**
	 * Reads lines until an empty line or end of input and prints each line parsed in GMT alongside
	 * its rounded-up form. On a parse error it prints the error offset and the text from that
	 * offset on.
	 */
	public static void main(String[] args) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		for (;;) {
			String line = br.readLine();
			if (line == null || line.length() == 0) break;
			try {
		    Iso8601Date date = Iso8601Date.parse(line, GMT);
		    System.out.println("date = " + Iso8601Date.format(date.date()) + ", roundUp = " + Iso8601Date.format(date.roundUp()));
			} catch (ParseException pe) {
				System.out.println("Caught " + pe + " position = " + pe.getErrorOffset() + " here: " + line.substring(pe.getErrorOffset()));
			}
		}
	}
}
