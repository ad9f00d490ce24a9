package com.ibm.es.nuvo.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * BaseDateParser	provides	method	parse	for	parsing	date	strings	against	
 * a	fixed	list	of	base	formats	and	method	format	for	formatting	dates.
 */
public	class	BaseDateParser
{
	//	===========================================================================
	//			Constants
	//	===========================================================================
	private	static	final	String	COPYRIGHT	
	= "Licensed Materials - Property of Acme 5724-V36 "
        + "(c) Copyright Acme Corp. 2008, 2010 "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	//	===========================================================================
	//			Methods & Accessors
	//	===========================================================================
	/*
	 * Create	the	base	formats	for	the	given	locale	and	time	zone	for	instance	use.	These	will	not	be	shared.
	 * @param	locale	-	the	locale	to	use
	 * @param	zone		-	the	time	zone	to	use
	 */
	public	BaseDateParser(final	Locale	locale, final TimeZone zone)	{
		//	the	base	formats
		this.formats = createFormats(locale,	zone);
		//	formating	format
		this.forFormatting = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",	Locale.US);
		// Formatting always uses the JVM default zone; the zone argument affects parsing only.
		this.forFormatting.setTimeZone(TimeZone.getDefault());
	}
	//	===========================================================================
	/**	Format	as	EEE,	dd	MMM	yyyy	HH:mm:ss	z	synchronized	for	concurrent	instances.
	 * @param	date	-	the	date	to	format
	 */
	public	static String formatStatic(final	Date date)	{
		// SimpleDateFormat is not thread-safe, so all static calls share one instance under its
		// lock.
		synchronized(singleton)	{
			return	singleton.format(date);
		}
	}
	//	===========================================================================
	/*	Returns	the	date	parsed,
	 * @param	dateValue	-	the	string	to	parse
	 * @throws	ParseException	on	syntax	error
	 */
	public	Date parse(String dateValue)throws	ParseException	{
		//	handle	degenerate	input
	if	(dateValue	==  null)	{
			throw	new	ParseException("date string was null",	0);
		}
		String	dateString	=	dateValue.trim();
		if	(dateString.length()	<	4)	{
			throw	new	ParseException("date string too short",	0);
		}
		//	report	exception	from	first	format	if	failed
		ParseException	pe = null;
		// DateFormat.parse(String) accepts a matching prefix and ignores the rest. The first
		// format that matches the start of the text wins, so the order in createFormats decides
		// the result.
		for	(final	DateFormat	format	:	this.formats)	{
			try	{
				final	Date date = format.parse(dateString);
				this.selectedFormat	=	format;
				return	date;
			}	catch	(final	ParseException	e)	{
				if	(pe ==  null)	{
					pe = e;
				}
			}
		}
		//	this	is	equivalent	to	falling	off	the	end
		throw	pe;
	}
	//	===========================================================================
	/*	May	return	null	if	parse	not	called	or	the	last	call	to	parse	raised	exception.
	 */
	public	DateFormat getSelectedFormat()	{
		return	this.selectedFormat;
	}
	//	===========================================================================
	/**
	 * Format	as	EEE,	dd	MMM	yyyy	HH:mm:ss	z
	 * @param	date	-	the	date	to	format
	 */
	public	String format(final	Date date)	{
		//	TODO	synchronized
		return	this.forFormatting.format(date);
	}
	//	===========================================================================
	//			LocalMethods & Accessors
	//	===========================================================================
	/*	Creates	a	set	of	DateFormat	objects	to	choose	from.
	 */
	private	static	DateFormat[]	createFormats(final	Locale	locale, final	TimeZone zone)	{
		//	make	invariant	formats	first
		final	DateFormat msOffice = new	SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
		// Fixed to GMT regardless of the zone argument.
		msOffice.setTimeZone(TimeZone.getTimeZone("GMT"));
//		-	------------------------------------------------------------------------------------
		final	DateFormat dateTime 	= 	DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
		// The locale-built formats use the given zone. The pattern formats in the returned array
		// keep the JVM default zone, except msOffice, which uses GMT.
		dateTime.setTimeZone(zone);
		//	-	------------------------------------------------------------------------------------
		final	DateFormat dateFull = DateFormat.getDateInstance(DateFormat.FULL, locale);
		dateFull.setTimeZone(zone);
		final	DateFormat 			dateLong = DateFormat.getDateInstance(DateFormat.LONG, locale);
		dateLong.setTimeZone(zone);
		final	DateFormat		dateMedium 	= DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
		dateMedium.setTimeZone(zone);
		final	DateFormat		dateShort = DateFormat.getDateInstance(DateFormat.SHORT, locale);
		dateShort.setTimeZone(zone);
		// Patterns with a zone come before the same patterns without one. Reversed, the zone-less
		// pattern would match the prefix and drop the zone.
		return(new DateFormat[]{
			//	crawler	parsers
			new	SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",	Locale.US),
			new	SimpleDateFormat("EEEE, dd-MMM-yy HH:mm:ss z",	Locale.US),
			new	SimpleDateFormat("EEE MMM d HH:mm:ss yyyy",	Locale.US),
			//	-	------------------------------------------------------------------------------------
			//	ISO	8601	extended	date
			new	SimpleDateFormat("yyyy-MM-dd"),
			//	crawler	formats	without	time	zone
			new	SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss",	Locale.US),
			new	SimpleDateFormat("EEEE, dd-MMM-yy HH:mm:ss",	Locale.US),
			//	-	------------------------------------------------------------------------------------
			//	miscellaneous		
			msOffice,	
			//	JAVA	SDK	Date	&	Time	formats
			dateTime,
			//	Java	SDK	Date	formats	(extended)
			dateFull,
			dateLong,
			dateMedium,
			dateShort,
		});
	}
	//	===========================================================================
	//			Attributes
	//	===========================================================================
	private	DateFormat[]	formats;
	private	DateFormat forFormatting;
	private	DateFormat selectedFormat;
	/**
	 * Built at class load with the default locale and zone, and used only by formatStatic.
	 */
	private	static	BaseDateParser singleton = new	BaseDateParser(Locale.getDefault(),	TimeZone.getDefault());
}
