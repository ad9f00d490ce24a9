/*
 * Creates DateFormat objects by name for the date styles found in HTTP headers and in ISO 8601
 * text. getInstance builds a nested class name from the name and instantiates it by reflection, so
 * each call returns a new formatter that no other caller shares. The RFC 1123, RFC 850 and ANSI C
 * formats are SimpleDateFormat patterns fixed to the US locale and GMT. The HTTP-header format
 * writes RFC 1123 and parses by trying all three in turn. The ISO 8601 formats write GMT with a
 * trailing 'Z'.
 */
package com.ibm.es.crawler.utilities.text;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

public class DateFormatFactory
{

	/**
	 * Each name constant must equal a nested class name minus its "DateFormat" suffix, because
	 * getInstance appends that suffix.
	 */
	public static final String ISO8601 = "ISO8601";
	public static final String ISO8601RELAXED = "ISO8601Relaxed";
	public static final String RFC1123 = "RFC1123";
	public static final String RFC850 = "RFC850";
	public static final String ANSI_C_ASCTIME = "ANSIC";
	public static final String HTTP_HEADER = "HttpHeader";
	/**
	 * Captures the sign, hours and minutes of an offset such as "+05:30" or "-0800"; the colon is
	 * optional.
	 */
	protected static final java.util.regex.Pattern ISO8601TZ = java.util.regex.Pattern.compile("([\\+-])([012]*[0-9]):?([0-5]*[0-9])");

	public static DateFormat getInstance(String format) throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		// Resolves DateFormatFactory$<format>DateFormat, so "RFC850" gives
		// DateFormatFactory$RFC850DateFormat; an unknown name throws ClassNotFoundException. The
		// enclosing class is looked up once and then reused from dateFormatFactoryClass.
		return (DateFormat)Class.forName( ((dateFormatFactoryClass == null) ?
					(dateFormatFactoryClass=classForName("com.ibm.es.crawler.utilities.text.DateFormatFactory")) : dateFormatFactoryClass).getName() +
					"$" +
					format +
					"DateFormat"
		).newInstance();
	}

	static Class dateFormatFactoryClass;
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

    // ----------------------------------------------------------------------
    // Make up for the lack of "HttpHeader" handling in SimpleDateFormat
    // ----------------------------------------------------------------------
	protected static class HttpHeaderDateFormat extends DateFormat
     {
		static private final long serialVersionUID   = 1754272067868748219L;
		public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) { return rfc1123.format(date, toAppendTo, pos); }
		public Date parse(String text, ParsePosition pos)
		{
			// The three parsers share one ParsePosition; a failed SimpleDateFormat parse leaves
			// the index unmoved, so each fallback starts at the same text. The result is null if
			// none matches.
			Date dateTime =  rfc1123.parse(text, pos);    if (dateTime == null) dateTime =  rfc850.parse(text, pos);
			if (dateTime == null) dateTime =  ansiC.parse(text, pos); return dateTime;
		}

		/**
		 * Each HttpHeaderDateFormat has its own instances, as SimpleDateFormat is not thread-safe.
		 */
		private final DateFormat rfc1123 = new RFC1123DateFormat();
		private final DateFormat rfc850 = new RFC850DateFormat();
		private final DateFormat ansiC = new ANSICDateFormat();
	}

	// ----------------------------------------------------------------------
    // Make up for the lack of "ANSIC" handling in SimpleDateFormat
	// ----------------------------------------------------------------------
	protected static class ANSICDateFormat extends SimpleDateFormat
	{
		static private final long serialVersionUID   = -1963668782337390030L;
		public ANSICDateFormat() { super("EEE MMM d HH:mm:ss yyyy", Locale.US); setTimeZone(TimeZone.getTimeZone("GMT")); }
     }

	// ----------------------------------------------------------------------
    // Make up for the lack of "RFC850" handling in SimpleDateFormat
	// ----------------------------------------------------------------------
    protected static class RFC850DateFormat extends SimpleDateFormat
    {
		static private final long serialVersionUID   = 5313978161042399725L;
		/**
		 * EEEEEEEEE selects full day names such as Sunday; the two-digit year is placed by
		 * SimpleDateFormat's default century window.
		 */
		public RFC850DateFormat() { super("EEEEEEEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US); setTimeZone(TimeZone.getTimeZone("GMT")); }
    }

	// ----------------------------------------------------------------------
    // Make up for the lack of "RFC1123" handling in SimpleDateFormat
	// ----------------------------------------------------------------------
	protected static class RFC1123DateFormat extends SimpleDateFormat
	{
		static private final long serialVersionUID   = 6235224124532771892L;
		public RFC1123DateFormat() { super("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US); setTimeZone(TimeZone.getTimeZone("GMT")); }
    }

	// ----------------------------------------------------------------------
    // Base class for ISO8601 formats.
	//
	// Dates are formatted in GMT with a trailing 'Z'; on parsing, either 'Z'
	// or a numeric offset such as "+hh:mm" is accepted.
	// ----------------------------------------------------------------------
	protected static class ISO8601DateFormatBase extends SimpleDateFormat
	{
		private static final long serialVersionUID   = 1L;
		public ISO8601DateFormatBase(String pattern) { super(pattern); setTimeZone(TimeZone.getTimeZone("GMT")); }
		/**
		 * The pattern has no zone field, and the GMT zone set in the constructor makes the
		 * appended Z correct.
		 */
		public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) { return super.format(date, toAppendTo, pos).append("Z"); }
		public Date parse(String text, ParsePosition pos)
		{
			Date dateTime = super.parse(text, pos);
			if (dateTime != null)
			{
				// The index now points past the seconds or milliseconds, so the rest must be
				// exactly "Z" or an offset; an empty rest yields null.
				int index = pos.getIndex();
				String timezoneString = text.substring(index++);
				// index was already raised by one, so the position moves just past the Z.
				if      (timezoneString.equals(  "Z"))     pos.setIndex(index++);
				else if (timezoneString.startsWith("+") || timezoneString.startsWith("-"))
				{
				    Matcher matcher = ISO8601TZ.matcher(timezoneString);
					if (matcher.find())
					{
						// Update date/time
						int offset = Integer.parseInt(matcher.group(2)) * 60 +
									 Integer.parseInt(matcher.group(3));
						if ("-".equals(matcher.group(1))) offset = -offset;
						// The fields were read as GMT, so the offset is subtracted:
						// "2004-01-02T10:00:00+02:00" gives an offset of 120 minutes and a time of
						// 08:00 GMT.
						dateTime = new Date(dateTime.getTime() - offset * 60 * 1000);
					}
					else dateTime = null;
				}
				else dateTime = null;
			}
			return dateTime;
		}
	}

	protected static class ISO8601RelaxedDateFormat extends ISO8601DateFormatBase
	{
		private static final long serialVersionUID   = 1L;
		/**
		 * The relaxed variant takes no milliseconds, while ISO8601DateFormat requires ".SSS".
		 */
		public ISO8601RelaxedDateFormat() { super("yyyy-MM-dd'T'HH:mm:ss"); }
    }
	protected static class ISO8601DateFormat extends ISO8601DateFormatBase
	{
		private static final long serialVersionUID   = 1L;
		public ISO8601DateFormat() { super("yyyy-MM-dd'T'HH:mm:ss.SSS"); }
	}
}
