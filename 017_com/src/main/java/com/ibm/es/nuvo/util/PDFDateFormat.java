package com.ibm.es.nuvo.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for formatting and parsing dates in the PDF date format.
 *
 * A date is expressed in the following format: 
 * D:yyyyMMddHHmmssOHH'mm' where O is '+', '-' or 'Z' and HH'mm' 
 * expresses the offset from GMT in hours and minutes.
 * 
 * Examples:
 * "D:20030520122222-05'00'"
 * "20030520122222-05'00'"
 * "20030520122222Z"
 * "20030520122222"
 * 
 */
public class PDFDateFormat extends DateFormat {

	private static final long serialVersionUID = -748487797691016050L;
	
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials "
	        + "Program Number: 5724-V36 "
	        + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
	        + "The source code for this program is not published or otherwise divested of its trade secrets, "
	        + "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Group 1 holds at least four digits (yyyy, then optional MMddHHmmss). Group 2 holds an
	 * optional sign or Z. Groups 3 and 4 hold the offset hours and minutes, each optionally
	 * followed by an apostrophe.
	 */
	private static Pattern pattern = Pattern.compile(
		"([0-9]{4,})([Z+-]?)([0-9]*)'?([0-9]*)'?");

	/** The calendar's zone before the last parse set an offset zone, or null. */
	private TimeZone replacedZone;
			
	public PDFDateFormat() {
		super();	
		// parse writes its fields into this one calendar, so an instance must not be shared by
		// concurrent parses.
		this.setCalendar(Calendar.getInstance());
	}

	/* (non-Javadoc)
	 * @see java.text.DateFormat#format(java.util.Date, java.lang.StringBuffer, java.text.FieldPosition)
	 */
	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo,
			FieldPosition fieldPosition) {
		
		// Z prints offsets as "-0500". Chars 0-18 are "D:", 14 digits and the "-05" sign and
		// hours, so the splice gives "D:20030520122222-05'00'".
		SimpleDateFormat simpleFormat = 
			new SimpleDateFormat("'D:'yyyyMMddHHmmssZ");

		Calendar calendar = this.getCalendar();
		if (calendar != null) {

			TimeZone tz = calendar.getTimeZone();

			if (tz != null) {
				simpleFormat.setTimeZone(tz);
			}
		}

		String pdfDate = simpleFormat.format(date);

		toAppendTo.append(pdfDate.substring(0,19)).append('\'').
			append(pdfDate.substring(19)).append('\'');

		return toAppendTo;
	}


	/* (non-Javadoc)
	 * @see java.text.DateFormat#parse(java.lang.String, java.text.ParsePosition)
	 */
	@Override
	public Date parse(String source, ParsePosition pos) {

		int index = pos.getIndex();

		try {

			Calendar calendar = this.getCalendar();
			// The zone an earlier offset replaced comes back, so a date without offset is read in
			// it. The offset zone stays until then, for callers that ask for it after the parse.
			if (replacedZone != null) {
				calendar.setTimeZone(replacedZone);
				replacedZone = null;
			}
			
			// The "D:" prefix only advances index. The matcher below searches the whole source
			// from its start with find().
			if ((index+1 < source.length()) 
				&& (source.charAt(index) == 'D') 
				&& (source.charAt(index+1) == ':')) {
				index += 2;
			}
				
			Matcher matcher = pattern.matcher(source); 

			if (!matcher.find()) {
				
				// failed to parse the initial date
					
				pos.setErrorIndex(index);
				
				return null;
			}
			
			// match the remaining date components
		
			String datePart = matcher.group(1);
			
			// Fields that are not present default to January 1, 00:00:00, so "2003" gives
			// 2003-01-01 00:00:00. Each field read moves index past its digits.
			int year = Integer.parseInt(datePart.substring(0,4)); 
			int month = 0;
			int date = 1;
			int hourOfDay = 0;
			int minute = 0;
			int second = 0;
			
			index += 4;
			
			if (datePart.length() >= 6) {
				// Calendar months are zero-based, so "05" becomes 4.
				month = Integer.parseInt(datePart.substring(4,6)) - 1;
				index += 2;
			
				if (datePart.length() >= 8) {
					date = Integer.parseInt(datePart.substring(6,8));
					index += 2;
		
					if (datePart.length() >= 10) {
						hourOfDay = Integer.parseInt(datePart.substring(8,10));
						index += 2;
				
						if (datePart.length() >= 12) {
							minute = Integer.parseInt(datePart.substring(10,12));
							index += 2;
					
							if (datePart.length() >= 14) {
								second = Integer.parseInt(datePart.substring(12,14));
								index += 2;
							}
						}
					}
				}
			}
				
			// These fields are turned into an instant only at getTime, so a time zone set below
			// applies to them.
			calendar.set(year, month, date, hourOfDay, minute, second);
			calendar.set(Calendar.MILLISECOND, 0);
						
			// parse Zulu or GMT offset
		
			if ((matcher.groupCount() > 1)) {
				
				datePart = matcher.group(2).trim();
				
				if (datePart.length() > 0) {
					
					// expect '+', '-' or 'Z'
					
					if ((!datePart.equals("+")) && (!datePart.equals("-"))) {
						// Z is treated as a zero offset and becomes "GMT+00:00".
						if (datePart.equals("Z")) {
							datePart = "+";
						} else {
							pos.setErrorIndex(index);
						
							return null;	
						}
					}
					
					// Builds a custom zone ID. "-05'00'" gives "GMT-05:00", "+05" gives
					// "GMT+05:00" and a bare sign gives "GMT+00:00".
					StringBuilder offset = new StringBuilder(9);
						
					offset.append("GMT").append(datePart);						
						
					if ((matcher.groupCount() > 2))	{						
						datePart = matcher.group(3).trim();

						if (datePart.length() > 0) {
						
							// Offset hours must be exactly two digits, so "-5" is rejected.
							if (datePart.length() != 2) {
								pos.setErrorIndex(index);
						
								return null;
							}
							
							offset.append(datePart).append(":");
							
							index += 2;
							
							int pos2 = 2;
														
							if ((matcher.groupCount() > 3)) {								
								datePart = matcher.group(4).trim();
								
								if (datePart.length() > 0) {
									
									if (datePart.length() != 2) {
										pos.setErrorIndex(index);
								
										return null;
									}
									
									offset.append(datePart);
									
									index += 2;
									
									pos2 = 4;
								}
							}						
							// Hours without minutes get ":00" minutes.
							if (pos2 != 4) {
								offset.append("00");
							} 
						} else {
							offset.append("00:00");
						}
					} else {
						offset.append("00:00");
					}

					replacedZone = calendar.getTimeZone();
					calendar.setTimeZone(TimeZone.getTimeZone(offset.toString()));
				}
			}

			pos.setIndex(index);
			
			return calendar.getTime();

		} catch (Throwable e) {
		
			// Any failure, such as a bad number or a null source, records the index reached as the
			// error index and returns null.
			pos.setErrorIndex(index);
		}
		
		return null;
	}
	
}
