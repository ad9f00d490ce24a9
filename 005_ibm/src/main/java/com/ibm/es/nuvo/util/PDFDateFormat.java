/*
 * Writes and reads dates in the PDF form D:YYYYMMDDHHmmSS with a quoted zone offset such as
 * +05'30'. format renders the date in the calendar's zone. parse fills the shared calendar from a
 * regular expression match and may switch the calendar's zone to the parsed offset, saving the old
 * zone in replacedZone and restoring it at the start of the next parse. Because parse changes that
 * shared state, the zone seen after one parse depends on the call before it.
 */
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

public class PDFDateFormat extends DateFormat
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final long serialVersionUID = -748487797691016050L;
    
    /**
     * Group 1 is the date digits, group 2 an optional Z, + or -, group 3 the offset hours and
     * group 4 the minutes after an optional apostrophe; D:20080115103000+05'30' gives
     * 20080115103000, +, 05 and 30.
     */
    private static Pattern pattern = Pattern.compile(
        "([0-9]{4,})([Z+-]?)([0-9]*)'?([0-9]*)'?");
    
    /** The calendar's zone before the last parse set an offset zone, or null. */
    private TimeZone replacedZone;
    
    
    public PDFDateFormat() {
        // parse uses the calendar without a null check, so it must be set here.
        this.setCalendar(Calendar.getInstance());
    }
    
    
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo,
        FieldPosition fieldPosition)
    {
        SimpleDateFormat format = new SimpleDateFormat("'D:'yyyyMMddHHmmssZ");
        
        // Format in the calendar's time zone, then quote the zone offset.
        Calendar cal = this.getCalendar();
        TimeZone tz;
        if (cal != null && (tz = cal.getTimeZone()) != null) {
            format.setTimeZone(tz);
        }
        String formatted = format.format(date);
        // The Z pattern yields D:20080115103000+0530; splitting it at 19 gives
        // D:20080115103000+05'30'.
        toAppendTo.append(formatted.substring(0, 19)).append('\'')
            .append(formatted.substring(19)).append('\'');
        return toAppendTo;
    }
    
    
    @Override
    public Date parse(String source, ParsePosition pos)
    {
        int i = pos.getIndex();
        try {
            Calendar cal = this.getCalendar();
            // The zone an earlier offset replaced comes back, so a date without offset is read in
            // it. The offset zone stays until then, for callers that ask for it after the parse.
            if (replacedZone != null) {
                cal.setTimeZone(replacedZone);
                replacedZone = null;
            }
            if (i+1 < source.length() && source.charAt(i) == 'D' && source.charAt(i+1) == ':') {
                i += 2;
            }
            Matcher m = pattern.matcher(source);
            if (! m.find()) {
                pos.setErrorIndex(i);
                return null;
            }
            String s = m.group(1);
            int year = Integer.parseInt(s.substring(0, 4));
            i += 4;
            int month = 0, date = 1, hourOfDay = 0, minute = 0, second = 0;
            // Digits past the year are optional in pairs; missing fields keep January 1, 00:00:00,
            // and the month is made zero-based for Calendar.
            if(s.length() >= 6) {
                month = Integer.parseInt(s.substring(4, 6)) -1;
                i += 2;
                if(s.length() >= 8) {
                    date = Integer.parseInt(s.substring(6, 8));
                    i += 2;
                    if(s.length() >= 10) {
                        hourOfDay = Integer.parseInt(s.substring(8, 10));
                        i += 2;
                        if(s.length() >= 12) {
                            minute = Integer.parseInt(s.substring(10, 12));
                            i += 2;
                            if(s.length() >= 14) {
                                second = Integer.parseInt(s.substring(12, 14));
                                i += 2;
                            }
                        }
                    }
                }
            }
            // The fields turn into a time only at getTime, so a zone set below decides how they
            // are read.
            cal.set(year, month, date, hourOfDay, minute, second);
            cal.set(Calendar.MILLISECOND, 0);

            String sign;
            if (m.groupCount() > 1 && (sign = m.group(2).trim()).length() > 0) {
                if (sign.equals("+") || sign.equals("-")) {
                }
                else if (sign.equals("Z")){
                    // Z is read as a plus offset, with zero hours and minutes when no digits
                    // follow.
                    sign = "+";
                }
                else {
                    pos.setErrorIndex(i);
                    return null;
                }
                // Builds a custom zone id, for example GMT+05:30 from +05'30' or GMT+00:00 from Z.
                StringBuilder sb = new StringBuilder(9);
                sb.append("GMT").append(sign);
                String hour;
                if (m.groupCount() > 2 && (hour = m.group(3).trim()).length() > 0) {
                    // Offset hours and minutes must be exactly two digits; +0530 puts 0530 into
                    // group 3 and fails here.
                    if (hour.length() != 2) {
                        pos.setErrorIndex(i);
                        return null;
                    }
                    sb.append(hour).append(":");
                    i += 2;
                    String minutes;
                    if (m.groupCount() > 3 && (minutes = m.group(4).trim()).length() > 0) {
                        if (minutes.length() != 2) {
                            pos.setErrorIndex(i);
                            return null;
                        }
                        sb.append(minutes);
                        i += 2;
                    }
                    else {
                        sb.append("00");
                    }
                }
                else {
                    sb.append("00:00");
                }
                replacedZone = cal.getTimeZone();
                cal.setTimeZone(TimeZone.getTimeZone(sb.toString()));
            }
            pos.setIndex(i);
            return cal.getTime();
        }
        catch (Throwable e) {
            pos.setErrorIndex(i);
            return null;
        }
    }
}
