package com.ibm.es.crawler.utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class converts the date format to crawler common format. <br>
 * There is no synchronization in java.text.SimpleDateFormat. 
 * 
 */
public class TimeFormatter {
  // %a abbreviated weekday (Sun-Sat)
  // %d day of the month (01-31)
  // %b abbreviated month (Jan-Dec)
  // %Y year
  // %H hour (00-23)
  // %M minutes (00-59)
  // %S seconds (00-59)
  // %Z time zone (e.g. PST)
  private static final String dateFormatString = "E, dd MMM yyyy HH:mm:ss z";
  private static final String timeFormatString = "HH:mm:ss";
  /**
   * Locale.US keeps weekday and month names in English whatever the default locale is. Both
   * formatters are shared across all callers.
   */
  private static final DateFormat dateFormat = new SimpleDateFormat(dateFormatString, Locale.US);
  private static final DateFormat timeFormat = new SimpleDateFormat(timeFormatString, Locale.US);

  /**
   * Gets a date string with the designated date.
   * 
   * @param date The date which will be converted into date string.
   * @return the string of the designated date.
   */
  public static String getFormattedDateString(Date date) {
    // Formats in the JVM default time zone, because the formatter's zone is never set.
    synchronized (dateFormat) {
      return dateFormat.format(date);
    }
  }

  /**
   * Gets a date string with the designated date.
   * 
   * @param millis The long used to generate Date which will be converted into date string.
   * @return the string of the designated millis.
   */
  public static String getFormattedDateString(long millis) {
    return getFormattedDateString(new Date(millis));
  }

  /**
   * Gets a time format string with the designated date.
   * 
   * @param date The date which will be converted into date string.
   * @return the string of the designated date.
   */
  public static String getFormattedTimeString(Date date) {
    synchronized (timeFormat) {
      return timeFormat.format(date);
    }
  }

  /**
   * Gets a time format string based on designated date.
   * 
   * @param millis The long used to generate Date which will be converted into date string.
   * @return the string of the designated millis.
   */
  public static String getFormattedTimeString(long millis) {
    return getFormattedTimeString(new Date(millis));
  }

  /**
   * Gets milliseconds according to designated date.
   * If the string ends with a digit, the default time zone's short name is appended before parsing.
   * 
   * @param strDate the string of Date.
   * @return milliseconds .
   * @throws ParseException if the string does not match the date format.
   */
  public static long getMilliSeconds(String strDate) throws ParseException {

    long millis = 0L;
    strDate = strDate.trim();
    try {
      // An empty string after trimming throws StringIndexOutOfBoundsException, not ParseException.
      // A null string throws NullPointerException.
      if (Character.isDigit(strDate.charAt(strDate.length() - 1))) {
        StringBuffer sbuff = new StringBuffer(strDate);
        TimeZone timeZone = TimeZone.getDefault();
        sbuff.append(' ');
        // Picks the daylight short name only when the date falls within the daylight period.
        Date standardDate;
        synchronized (dateFormat) {
          standardDate = dateFormat.parse(sbuff.toString() + timeZone.getDisplayName(false, TimeZone.SHORT));
        }
        sbuff.append(timeZone.getDisplayName(timeZone.inDaylightTime(standardDate), TimeZone.SHORT));
        strDate = sbuff.toString();
      }
      synchronized (dateFormat) {
        millis = dateFormat.parse(strDate).getTime();
      }
    } catch (ParseException e) {
      // The new exception keeps the error offset but not the original exception.
      throw new ParseException("Parsed string format must be \"" + dateFormatString + "\"", e.getErrorOffset());
    }
    return millis;
  }
}
