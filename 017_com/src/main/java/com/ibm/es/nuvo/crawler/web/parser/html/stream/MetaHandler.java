package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import com.ibm.es.nuvo.crawler.web.parser.doc.Field;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * Gets header field information from inside a META tag.
 *
 */

public class MetaHandler extends AttributeHandler { 

	private final static String copyright = 
		"Northwind Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Northwind Corp. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program " + 
		"is not published or otherwise " + 
		"divested of its trade secrets, " + 
		"irrespective of what has been " + 
		"deposited with the U.S. Copyright Office."; 
	//Name constant for DC.date field
	static final String DC_DATE = "dc.date";

	/** Tracer */
	private final static ExtendedLogger tracer = ExtendedLogger.getLogger( "NuvoTracer." + MetaHandler.class.getName() );

	/**
	 * A list of date patterns that are used to proces DC.Date values look for in the HTML.
	 */
	private static final String[] DATE_PATTERNS = new String[]{
		"yyyy-MM-dd", //1999-01-02 
		"yyyy-MM", //1999-01
		"yyyy", //1999
		"yyyy-MM-dd'T'hh:mmZ", //1999-01-02T12:00-0500
		"yyyy-MM-dd'T'hh:mm:ssZ", //1999-01-02T12:00:00-0500
		"yyyy-MM-dd'T'hh:mm:ss.ssZ", //1999-01-02T12:00:00.00-0500
		"MM/dd/yyyy", //01/02/1999
		"MM/dd/yyyy hh:mm:ss a", //01/02/1999 12:00:00 PM
		"EEE, dd MMM yyyy HH:mm:ss z", //Wed, 02 Jan 1999 12:00:00 EST
		"EEE, dd-MMM-yyyy HH:mm:ss z" //Wed, 02-Jan-1999 12:00:00 EST
	};
	
	/**
	 * The simple date formatters built at load time to process the patterns.
	 */
	private static SimpleDateFormat[] simpleDateFormat = new SimpleDateFormat[DATE_PATTERNS.length*2];
	
	/**
	 * The max length of any pattern plus two -- built at load time.
	 */
	private static int maxDateLength = 0;
	
	/**
	 * Build up the list of simple date parsers to use. Each pattern is added once with the
	 * English locale and once with the default locale.
	 */
	static {
		// English-locale formatters fill the first half, so month and day names such as "Jan" or
		// "Wed" are tried in English before the default-locale copies. parseDate uses the first
		// formatter that succeeds, so this order matters.
		for(int i=0; i < DATE_PATTERNS.length; i++) {
			simpleDateFormat[i] = new SimpleDateFormat(DATE_PATTERNS[i], Locale.ENGLISH);
			// This is the length of the pattern text, not of the date it matches. "z" can match
			// "EST", which is why two characters are added at the end.
			maxDateLength = (maxDateLength > DATE_PATTERNS[i].length() ? maxDateLength : DATE_PATTERNS[i].length());
		}
		for(int i=0; i < DATE_PATTERNS.length; i++) {
			simpleDateFormat[i + DATE_PATTERNS.length] = new SimpleDateFormat(DATE_PATTERNS[i]);
			maxDateLength = (maxDateLength > DATE_PATTERNS[i].length() ? maxDateLength : DATE_PATTERNS[i].length());
		}
		// The longest patterns are the two "EEE, dd MMM yyyy HH:mm:ss z" forms at 27 characters,
		// so the limit is 29. Longer values are rejected before any parse is tried.
		maxDateLength += 2;
	}

   /**
	 * Charset Name Constant
	 */
	static final String CHARSET = "charset";
   /**
	 * attribute name
	 */
	private static final String NAME = "name";
   /**
	 * robot META name
	 */
	static final String ROBOTS = "robots";
   /**
	 * Name Constant
	 */
	private static final String CONTENT = "content";
   /**
	 * HTTP NAME Constant
	 */
	private static final String HTTP_EQUIV = "http-equiv";
   /**
	 * content type name
	 */
	static final String CONETNT_TYPE = "content-type";
	
   /**
	 * soft redirect meta name
	 */
	static final String SOFT_REDIRECT = "refresh";

	/**
	 * value need to look for
	 */
	private static final List<String> NEED_ATTRS = Arrays.asList(NAME, HTTP_EQUIV, CONTENT);

	/**
	 * Parses META tags for content type, refresh and Dublin Core information. Below is a list of
	 * forms of META tags handled by this parser.
	 * 
	 * HTTP-EQUIV: <META HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8">
	 * <META HTTP-EQUIV="Refresh" CONTENT="1; URL=http://www.example.com/">
	 * <META HTTP-EQUIV="Refresh" CONTENT="30; URL=http://www.example.com/">
	 *
	 * NAME: <META NAME="KEYWORDS" CONTENT="computers hardware software">
	 * 
	 * DUBLIN CORE:
	 * <META NAME="DC.Title" content="Glory: Emergence of Black and Women Soldiers in the Civil War">
	 * <META NAME="DC.Contributor" content="Corporation for Public Broadcasting">
	 * <META NAME="DC.Date" content="1999-01-01">
	 * <META NAME="DC.Location" content="United States" >
	 * 
	 * TODO: Add ROBOTS support
	 * TODO: Add caching support (i.e., Expires)
	 * <META HTTP-EQUIV="Expires" content="Sun, 20 Aug 2006 18:22:34 GMT">
	 * 
	 * <META HTTP-EQUIV="Date" content="Sun, 20 Aug 2006 18:22:34 GMT">
	 * <META HTTP-EQUIV="Last-Modified" content="Sun, 20 Aug 2006 18:22:34 GMT">
	 * 
	 * @param properties the properties map to add the found properties.
	 * @param fields the list to add the found named fields.
	 * @param tag the HTML tag to parse
	 */
	public static void parse(
		Properties properties, List<Field> fields, final String tag) {
		
		// parse the tag
		AttributeEntry[] attributeEntries = MetaHandler.parse(tag, NEED_ATTRS);
		
		// http-equiv only sets this for content-type or refresh. Any other http-equiv value leaves
		// it null, so that tag yields nothing.
		String metaName = null;
		
		String metaValue = null;
		// Only names taken from the name attribute may become a DC.date property or a Field. An
		// http-equiv name never does.
		boolean found_name = false;
		
		// If several attributes supply a name or a content value, the last one in the tag wins.
		for(int i=0; i < attributeEntries.length; i++) {
			//http-equiv = meta name
			if(HTTP_EQUIV.equalsIgnoreCase(attributeEntries[i].getName())) {
				if(CONETNT_TYPE.equalsIgnoreCase(attributeEntries[i].getValue())) {
					metaName = attributeEntries[i].getValue();
				}
				else if(SOFT_REDIRECT.equalsIgnoreCase(attributeEntries[i].getValue())) {
					metaName = attributeEntries[i].getValue();
				}
			}
			else if(NAME.equals(attributeEntries[i].getName())) {
				//varies value names
				metaName = attributeEntries[i].getValue();
				found_name = true;
			}
			else if(CONTENT.equalsIgnoreCase(attributeEntries[i].getName())) {
				//value of field
				metaValue = attributeEntries[i].getValue();
			}
		}
		
		//if meta name and value both were found
		if((metaName != null) && (metaValue != null)) {
			//we have found the content type, charset becomes a feature
			if(metaName.equalsIgnoreCase(CONETNT_TYPE)) {	
				// For example, "text/html; charset=UTF-8" gives content-type "text/html" and
				// charset "UTF-8".
				StringTokenizer st = new StringTokenizer(metaValue, ";");
				int pieceIndex = 0;
				while (st.hasMoreTokens()) {
					String next = st.nextToken().trim();
					String name = null;
					String value = null;
					
					// First piece is always the content type
					if(pieceIndex==0) {
						name = CONETNT_TYPE;
						value = next;
						properties.put(name, value);
					}
					// Later pieces are checked for the charset
					else {
						
						int equalsIndex = next.indexOf("=");
						// The name before '=' must not be empty. A piece without '=' leaves name
						// null, and the charset test below is then false.
						if(equalsIndex > 0) {
							name = next.substring(0, equalsIndex);
							value = next.substring(equalsIndex + 1);
						}
						
						if(CHARSET.equalsIgnoreCase(name ))
						properties.put(CHARSET, value);
					}					
					pieceIndex++;
				}
			}
			else if(metaName.equalsIgnoreCase(SOFT_REDIRECT)) {
				StringTokenizer st = new StringTokenizer(metaValue, ";");
				int pieceIndex = 0;
				while (st.hasMoreTokens()) {
					String next = st.nextToken().trim();
					int equalsIndex = next.indexOf("=");
					if( (pieceIndex==1) && (equalsIndex > 0) && next.substring(0, equalsIndex).trim().toLowerCase().startsWith("url"))
					{
						
						properties.put(SOFT_REDIRECT,next.substring(equalsIndex+1).trim());
					}	
					pieceIndex++;
				}
			}	
			else if(found_name)	{
				// check if it is a DC.date field.
				if(DC_DATE.equalsIgnoreCase(metaName)) { 
					
					// cleanup any leading garbage...
					int start = 0;
					// Skips every character before the first digit, so "  1999-01-01" becomes
					// "1999-01-01". A value with no digits becomes empty and parseDate rejects it.
					while ((start<metaValue.length()) && (!Character.isDigit(metaValue.charAt(start)))) {
						start++;
					}
					if(start>0) {
						metaValue = metaValue.substring(start);
					}
					
					// ... then try to pareseDate
					Date date = parseDate(metaValue);
					if(date != null) {
						// The value is stored as a Date under the name exactly as written in the
						// tag, not as a Field.
						properties.put(metaName, date);
					}
					else if (tracer.isLoggable(Level.FINE)) {
						tracer.log(Level.FINE, "Unable to parse DC_DATE from \"" + metaValue + "\".");
					}
				}					
				else {
					// Every other name-attribute META, such as keywords, becomes a Field with its
					// raw content.
					fields.add(new Field(metaName, metaValue));
				}
			}
		}
	}
	
	/**
	 * Trys to parse the given string as a date. The string must match one of the date patterns
	 * for a result to be produced.
	 * 
	 * @param date the string to parse
	 * @return the parse date or null if the value is not a valid date.
	 */
	public static Date parseDate(String date) {
		Date r = null;
		
		// Fewer than 4 characters cannot match even "yyyy". Text longer than maxDateLength is
		// rejected without trying any format.
		if ((date==null) || (date.length()<4) || (maxDateLength<date.length())) return null;
		
		// The first match wins. DateFormat.parse(String) need not consume the whole text, so an
		// earlier, shorter pattern can match a prefix. For example, "1999-01-02T12:00-0500"
		// matches "yyyy-MM-dd" and gives midnight.
		for(SimpleDateFormat format : simpleDateFormat) {
			// SimpleDateFormat is not thread-safe, and these static instances are shared by all
			// callers. Each one is locked while it is used.
			synchronized (format) {
				r = tryToParse(date, format);
				if(r != null) {
					break;
				}
			}
		}
		return r;
	}
	
	/**
	 * Attempts to parse the given string with the given data format. Any parse errors
	 * are ignored.
	 * 
	 * @param date
	 * @param format
	 * @return the parse date or null if the parse could not occur.
	 */
	private static Date tryToParse(String date, SimpleDateFormat format) {
		Date result = null;
		try {
			// A failed parse throws ParseException. Any exception here just leaves the result
			// null.
			result = format.parse(date);
		}
		// For now, ignore any errors.
		catch (Exception ignored) {	}
		return result;
	}

	

}
