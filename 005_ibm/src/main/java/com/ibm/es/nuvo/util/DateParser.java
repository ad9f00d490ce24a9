package com.ibm.es.nuvo.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This	is	the	facade	for	date	parsing.	We	assume	the	text	encloses	one	date.
 */
public	class	DateParser
{
	//	===========================================================================
	//	Constants
	//	===========================================================================
	/**	static initializer	(TT	application	initializer).	*/
	private static	Initializer initializer = null;
	//	===========================================================================
	private	static final	String	CRAWLER_DATE_FORMAT = "E, dd MMM yyyy HH:mm:ss z";
	//	===========================================================================
	//	Methods & Accessors
	//	===========================================================================
	/**
	 * Initialize	initializer	static	to	allow	decoupling.
	 * @param	aInitializer	-	application	initializer implementation
	 */
	public	static	final	void	setInitializer(final	Initializer	aInitializer)	
	{
		// Static and shared by every DateParser. Instances that already cached formats from an
		// earlier initializer keep them.
		initializer	=	aInitializer;
	}
	//	===========================================================================
	/**
	 * Parse	the	string	to	find	the	date.
	 * @param	text	-	the	date	string
	 * @return	translated	date	or	null
	 */
	public	Date parse(	String	text)	{
		// Null input yields null rather than an exception, and text that matches no candidate
		// below also ends in null.
		if	(text	==	null)	{
			return	null;
		}
		//	trim	it
		text = text.trim();
		//	initialize	the	date	formats	if	needed
		this.initializeDateFormats();
		// Candidates are tried in this order: preferred initializer formats, ISO 8601, epoch
		// millis, the crawler format, BaseDateParser, then additional initializer formats. The
		// first success wins.
		Date date1; 
		//	first	try	formats	from	the	static	initializer	interface
		date1 = parse(this.preferredDateFormats, text);
		if	(date1	!= null)	{
			return	date1;
		}
		//	created	only	on	demand
		if	(this.iso8601 ==  null)	{
			this.iso8601	=	new	ISO8601();
		}
		try	
		{	//	maybe	we've	seen	an	ISO	variant
			date1	=	this.iso8601.parse(text);
			if	(date1	!=  null)	{
				this.selectedFormat = this.iso8601.getSelectedFormat();
				return	date1;
			}
		}	catch	(final	Throwable t) {	/*	ignored,	try	the	next	candidate	*/	}
		//	then	the	number	of	millis	from	the	epoch
		try	{
			// Any text that is a whole long is read as milliseconds, unless an earlier candidate
			// matched. For example, 2009 becomes 2009 ms after the epoch, and 12345678 lands here
			// after ISO8601 rejects month 56.
			date1 = new	Date(Long.parseLong(text));
			// No DateFormat was involved, so selectedFormat is cleared.
			this.selectedFormat = null;
			return	date1;
		}	catch	(final	Throwable t)	{
			//	next	crawler	date	format
			if	(this.crawlerDateFormat == null)	
			{
				this.crawlerDateFormat = new SimpleDateFormat(CRAWLER_DATE_FORMAT,	Locale.US);
			}
			try	
			{
				date1	=	this.crawlerDateFormat.parse(text);
				this.selectedFormat = this.crawlerDateFormat;
				return	date1;
			}	catch	(final	Throwable e) 
			{
				//	generic	date	parser	initialized	on	demand
				if	(this.baseDateParser	==  null)	{
					final	Locale locale;
					final	TimeZone timeZone;
					// Locale and zone are taken at first use; a later setInitializer does not
					// rebuild this parser.
					if	(initializer	==  null)	{
						locale	=	Locale.getDefault();
						timeZone = TimeZone.getDefault();
					}	else	{
						locale	=	initializer.getLocale();
						timeZone = initializer.getTimeZone();
					}
					this.baseDateParser	=	new	BaseDateParser(locale, timeZone );
				}
				try	
				{
					date1	=	this.baseDateParser.parse(text);
					this.selectedFormat = this.baseDateParser.getSelectedFormat();
					return	date1;
				}	catch	(final	Throwable e1) {}
			}
		}
		//	then	try	the	additional	formats	from	the	static	initializer	interface
		date1 = parse(this.additionalDateFormats, text);
		if	(date1	!=  null)	{
			return	date1;
		}
		//	no	match
		this.selectedFormat = null;
		return	null;
	}
	//	===========================================================================
	/*	Parses	the	text	in	the	order	of	the	given	formats
	 * @param	formats
	 * @param	text
	 * @return	translated	date	or	null
	 */
	private	Date parse(	DateFormat[]	formats,	String	text)	{
		if	(formats == null || formats.length ==  0)	{
			return	null;
		}
		// Strings under 4 characters never match an initializer format.
		if	(text.length()	<	4)	{
			return	null;
		}
		for	(final	DateFormat	format :	formats)	{
			try	{
				final	Date date	=	format.parse(text);
				this.selectedFormat = format;
				return	date;
			}	catch	(final	ParseException	e) {/*	try	the	next	one	*/}
		}
		return	null;
	}
	//	===========================================================================
	/*	Reports	the	format	used	successfully	to	parse	a	date.
	 * @see parse	(String)
	 * @see	BaseDateParser.getSelectedFormat()
	 */
	public	DateFormat getSelectedFormat()	{
		return	this.selectedFormat;
	}
	//	===========================================================================
	/**
	 * Parse	with	a	parser	of	its	own,	for	callers	that	keep	none.
	 * @return	translated	date	or	null
	 */
	public	static	Date parseStatic(String	text)	{
		return	new	DateParser().parse(text);
	}
	//	===========================================================================
	//	Methods & Accessors
	//	===========================================================================
	/*
	 * Create	the	initializer-specific	date	formats	(only	once).
	 */
	private	final	void	initializeDateFormats()	{
		// Without an initializer, both lists are cleared on every call, so the initializer steps
		// are skipped.
		if	(initializer	== null)	{
			this.preferredDateFormats = null;
			this.additionalDateFormats = null;
		}	else	{
			// Created once per instance and then cached. An initializer that returns null is asked
			// again on the next parse.
			if	(this.preferredDateFormats ==  null)	{
				this.preferredDateFormats = initializer.createPreferredDateFormats();
			}
			if	(this.additionalDateFormats ==  null)	{
				this.additionalDateFormats = initializer.createAdditionalDateFormats();
			}
		}
	}
	//	===========================================================================
	//	Initializer	interface
	//	===========================================================================
	/**
	 * DateParser Initializer	instances	may	be	provided	to	
	 * create	custom	DateFormats as	necessary.	
	 */
	public	interface	Initializer
	{
		/**
		 * Allows	the	initializer	implementation	to	specify	preferred	date	formats.
		 * @return	array	of	DateFormat	instances
		 */
		public	DateFormat[]	createPreferredDateFormats();
		//	===========================================================================
		/**
		 * Allows	the	initializer	implementation	to	specify	additional	date	formats.
		 * @return	array	of	DateFormat	instances
		 */
		public	DateFormat[]	createAdditionalDateFormats();
		//	===========================================================================
		/**
		 * @return	the	locale	to	assume	for	date	parsing
		 */
		public	Locale getLocale();
		//	===========================================================================
		/**
		 * @return	the	time	zone	to	assume	for	date	parsing
		 * @see	DateFormat.getDateTimeInstance(int,	int,	Locale)
		 * @see	DateFormat.getDateTimeInstance(int,	int)
		 * @see	TimeZone.getDefault()
		 */
		public	TimeZone	getTimeZone();
	}
	//	===========================================================================
	//	ISO8601	-	embedded	in	DateParser to	keep	the	namespace	small
	//	===========================================================================
	/*
	 * ISO8601	parses	ISO	8601	dates	in	basic	and	extended	style:
	 * - calendar date	basic																eg	19990216
	 * - calendar date	extended													eg	1999-02-16
	 * - date and time	basic																eg	19990216T124530
	 * - date and time	extended													eg	1999-02-16T12:45:30
	 */
	static	class	ISO8601	extends	DateParser
	{
		//	===========================================================================
		//			Methods & Accessors
		//	===========================================================================
		/*package*/	ISO8601()	{
			// ISO8601 extends DateParser, so the outer parse reaches this override through the
			// iso8601 field and the override can set selectedFormat. None of the outer candidate
			// chain runs here.
			this.basicDate = new SimpleDateFormat(BASIC_DATE);
			this.extendedDate = new SimpleDateFormat(EXTENDED_DATE);
			this.basic = new SimpleDateFormat(BASIC_DATE+BASIC_TIME);
			this.extended = new SimpleDateFormat(EXTENDED_DATE+EXTENDED_TIME);
			//	set	the	Greenwich	default
			final	TimeZone tz = TimeZone.getTimeZone("GMT");
			// Only the date-time formats are GMT; the date-only formats keep the JVM default zone.
			this.basic.setTimeZone(tz);
			this.extended.setTimeZone(tz);
		}
		//	===========================================================================
		@Override
		public	Date parse(String	text)	
		{
			if	(text == null)	{
				return	null;
			}
			//	all	ISO	8601	formats	start	with	a	Digit	or	'-'
			text = text.trim();
			// Exactly 8 characters not starting with '-' can only be a basic calendar date.
			// Anything else goes to the 'T' check and then the extended date.
			if	(text.length() == 8	&&	text.charAt(0)!=	'-')	{
				// With exactly 8 characters, the three groups are year, month and day.
				final	Matcher m = this.basicDatePattern.matcher(text);
				if	(m.find())	{								
					try	{
						// Month and day are range-checked because SimpleDateFormat is lenient by
						// default and would roll a month of 13 into the next year.
						final	int month	=	Integer.parseInt(m.group(2));
						if	(month	<	1	||	month	>	12)	{
							return	null;
						}
					}	catch	(final	NumberFormatException e) 	{
						return	null;
					}
					//	then	day
					try	{
						final	int	day =	Integer.parseInt(m.group(3));
						// 31 is accepted for every month, so a 31st in a 30-day month is rolled
						// over by the lenient parse.
						if	(day < 1 ||	day	> 31) 
						{
							return	null;
						}
					}	catch	(NumberFormatException	e)	
					{
						return	null;
					}
					try	
					{
						final Date date	= this.basicDate.parse(text);
						this.selectedFormat	=	this.basicDate;
						return	date;
					}	catch	(final ParseException e)	
					{
						return	null;
					}
				}
				return	null;
			}	else	{
				//	the	presence	of	'T'	is	a	necessary	condition
				if	(text.indexOf('T')	> 0)	{
					try	{
						final	Date date = this.basic.parse(text);
						this.selectedFormat	=	this.basic;
						return	date;
					}	catch	(final	ParseException pe1)	{
						try	{
							final	Date date = this.extended.parse(text);
							this.selectedFormat	=	this.extended;
							return	date;
						}	catch	(final	ParseException pe2)	{
							return	null;
						}
					}
				}
				//	try	extended	date	then
				try	
				{
					// Also reached for text with no 'T', or with a 'T' only at position 0.
					final	Date date	= this.extendedDate.parse(text);
					this.selectedFormat	=	this.extendedDate;
					return	date;
				}	catch	(final	ParseException e) 
				{
					//	it	is	apparently	not	a	date
					return	null;
				}
			}
		}
		//	===========================================================================
		//			Constants
		//	===========================================================================
		//	ISO	8601	basic	date
		private	static	final	String	BASIC_DATE = "yyyyMMdd";
		//	ISO	8601	extended	date
		private	static	final	String	EXTENDED_DATE = "yyyy-MM-dd";
		//	ISO	8601	basic	time
		private	static	final	String	BASIC_TIME = "'T'HHmmss";
		//	ISO	8601	extended	time
		private	static	final	String	EXTENDED_TIME = "'T'HH:mm:ss";
		//	===========================================================================
		//	Attributes
		//	===========================================================================
		private	final	DateFormat basicDate;
		private	final	DateFormat extendedDate;
		private	final	DateFormat basic;
		private	final	DateFormat extended;
		private final Pattern basicDatePattern =	Pattern.compile("(\\d{4})(\\d{2})(\\d{2})");
	}
	//	===========================================================================
	//	Fields
	//	===========================================================================
	protected	DateFormat selectedFormat;
	/**
	 * Cached per instance by initializeDateFormats.
	 */
	private	DateFormat[]	preferredDateFormats;
	private	DateFormat[]	additionalDateFormats;
	private	BaseDateParser baseDateParser;
	/**
	 * Held as a DateParser, so parse(text) through this field runs the ISO8601 override.
	 */
	private DateParser iso8601;
	private	DateFormat crawlerDateFormat;
}
