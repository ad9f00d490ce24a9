package com.ibm.ilel.util.date;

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
 * 
 * This class defines some ISO-8601 date utility routines. ISO-8601 dates have the general form
 * 
 * <pre>
 * YYYY-MM-DD HH:MM:SS
 * </pre>
 * 
 */
public class Iso8601Date
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** format a date according to ISO rules */
    static SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );

    /**
     * format a date according to ISO rules, using a specifed timeZone for the formatting
     * 
     * @param date
     *            is the date to be formatted
     * @param tz
     *            specifies the timeZone in which the date should be interpreted
     * @return the string as an ISO-8601 character sequence
     */
    public static String format( Date date, TimeZone tz )
    {
        // SimpleDateFormat is not thread-safe, so only one thread at a time may
        // set the timezone and format with the shared formatter.
        synchronized (dateFormat)
        {
            // The zone is set on the shared formatter on every call because it stays set after the
            // call returns.
            dateFormat.setTimeZone( tz );
            return dateFormat.format( date );
        }
    }

    /**
     * format a date according to ISO rules, using the default timeZone for the formatting
     * 
     * @param date
     *            is the date to be formatted
     * @return the string as an ISO-8601 character sequence
     */
    public static String format( Date date )
    {
        // Dates without an explicit zone are formatted in GMT.
        return format( date, getDefaultTimeZone() );
    }

    /** pre-cast the timezone */
    private static final TimeZone GMT = TimeZone.getTimeZone( "GMT" );

    /** Gets the default timeZone to be used */
    private static final TimeZone getDefaultTimeZone()
    {
        return GMT;
    }

    /** The year field of the date */
    private Integer year;

    /** The month field of the date */
    private Integer month;

    /** The day field of the date */
    private Integer day;

    /** The hour field of the date */
    private Integer hour;

    /** The minute field of the date */
    private Integer minute;

    /** The second field of the date */
    private Integer second;

    /**
     * Whether the seconds field was left out, so that the date covers a period and may need rounding up.
     */
    public boolean needsRounding()
    {
        // Only the seconds field counts here, so a plain date and a date with hour and minute both
        // report true.
        return second == null;
    }

    /** the calendar version of the date */
    GregorianCalendar gregorian = null;

    /** the timezone in which the date should be interpreted */
    private TimeZone timeZone;

    /** the last field that is not null (to the right) */
    int lastField = Calendar.SECOND;

    /**
     * Set the gregorian date, given the original year, month, etc. fields, and the timezone that was defined for this
     * parsing.
     */
    private void setGregorian()
    {
        // A new calendar starts at the current time, so clear all fields first.
        GregorianCalendar cal = new GregorianCalendar( timeZone );
        // Fields not given below keep these values: January, day 1, midnight, zero seconds and
        // milliseconds.
        cal.set( Calendar.YEAR, 0 );
        cal.set( Calendar.MONTH, 0 );
        cal.set( Calendar.DATE, 1 );
        cal.set( Calendar.HOUR_OF_DAY, 0 );
        cal.set( Calendar.MINUTE, 0 );
        cal.set( Calendar.SECOND, 0 );
        cal.set( Calendar.MILLISECOND, 0 );

        // Year is always set, since parse always reads four year digits.
        cal.set( Calendar.YEAR, year );
        lastField = Calendar.YEAR;
        if( month != null )
        {
            // month is already 0-origin.
            cal.set( Calendar.MONTH, month );
            lastField = Calendar.MONTH;
        }
        if( day != null )
        {
            cal.set( Calendar.DATE, day );
            lastField = Calendar.DATE;
        }
        if( hour != null )
        {
            if( hour == 24 )
            {
                // 24:00 is midnight of the next day
                cal.add( Calendar.HOUR_OF_DAY, 0 );
                cal.add( Calendar.DATE, 1 );
            }
            else
                cal.set( Calendar.HOUR_OF_DAY, hour );
            // lastField ends up as the most specific field given, which roundUp uses as the unit
            // to add.
            lastField = Calendar.HOUR_OF_DAY;
        }
        if( minute != null )
        {
            cal.set( Calendar.MINUTE, minute );
            lastField = Calendar.MINUTE;
        }
        if( second != null )
        {
            cal.set( Calendar.SECOND, second );
            lastField = Calendar.SECOND;
        }
        // The calendar is computed once; later calls of date() and roundUp() reuse it.
        gregorian = cal;
    }

    /** return a date value */
    public Date date()
    {
        // The calendar is built lazily on first use.
        if( gregorian == null )
            setGregorian();
        return gregorian.getTime();
    }

    /**
     * Get the last second of the period given by the fields that were specified. If the seconds field was not given,
     * one unit of the last given field is added and one second subtracted, so that e.g. a plain date yields 23:59:59
     * of that day.
     */
    public Date roundUp()
    {
        if( gregorian == null )
            setGregorian();
        // Works on a clone so that rounding never changes the calendar that date() returns.
        GregorianCalendar cal = (GregorianCalendar) gregorian.clone();
        // For "2010-02", one month is added to get 2010-03-01 00:00:00, then one second is taken
        // off to give 2010-02-28 23:59:59; for "2010-02-28T10:30" the result is 10:30:59.
        if( lastField != Calendar.SECOND )
        {
            // User did not fill in all fields. Round up.
            cal.add( lastField, 1 );
            // And back off for precision
            cal.add( Calendar.SECOND, -1 );
        }
        return cal.getTime();
    }

    /**
     * Construct this object.
     * 
     * @param year
     *            the year
     * @param month
     *            the 0-origin month, or null
     * @param day
     *            the day, or null
     * @param hour
     *            the hour, or null
     * @param minute
     *            the minute, or null
     * @param second
     *            the second, or null
     * @param timeZone
     *            the timezone for the date
     */
    private Iso8601Date(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second,
            TimeZone timeZone)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeZone = timeZone;
        // treat 24:00:00 as the next day, 00:00:00
        if( this.hour != null && this.hour == 24 )
        {
            // Every month has at least 28 days, so day + 1 stays in the same month and needs no
            // calendar.
            if( this.day < 28 )
            {
                // just move along
                this.hour = 0;
                ++this.day;
            }
            else
            {
                // May roll over into the next month or year; let the calendar work it out.
                GregorianCalendar cal = new GregorianCalendar( timeZone );
                cal.set( Calendar.YEAR, this.year );
                cal.set( Calendar.MONTH, this.month );
                cal.set( Calendar.DATE, this.day );
                cal.add( Calendar.DATE, 1 );
                this.year = cal.get( Calendar.YEAR );
                this.month = cal.get( Calendar.MONTH );
                this.day = cal.get( Calendar.DATE );
                this.hour = 0;
            }
        }
    }

    /**
     * Parse a date. Fields may be separated by dashes and colons, or written without separators, in which case each
     * field has a fixed length. The date and time are separated by 'T' or a blank.
     * 
     * @param input
     *            is the string to be parsed
     * @param timeZone
     *            tells us how to interpret the string
     */
    public static Iso8601Date parse(String input, TimeZone timeZone) throws ParseException
    {
        // Leading and trailing blanks are dropped before parsing, so error offsets count from the
        // trimmed text.
        CharacterIterator iter = new StringCharacterIterator( input.trim() );

        // The year must be present, otherwise there isn't much to report about.
        Integer year = expectNumber( iter, 4 );

        // If next character is a dash, the month must follow
        boolean hasDash = optionalChar( iter, '-' );
        Integer month;
        if( hasDash )
            month = expectNumber( iter, 2 );
        else
            month = optionalNumber( iter, 2 );
        if( month != null )
        {
            // The offset points at the first of the two month digits.
            if( month < 1 || month > 12 )
            {
                // Subtract two from current position to report error on month.
                throw new ParseException( "Month must be between 1 and 12", iter.getIndex() - 2 );
            }
            // Calendar months are 0-origin.
            month = month - 1;
        }

        Integer day = null;
        if( month != null )
        {
            // A date in dashed form without a second dash has no day, and any digits left over
            // fail the end-of-input check.
            if( hasDash )
            {
                if( optionalChar( iter, '-' ) )
                    day = expectNumber( iter, 2 );
            }
            else
            {
                day = optionalNumber( iter, 2 );
            }
        }
        if( day != null )
        {
            // The month length is taken from the calendar, so leap years count; February 2008
            // allows 29.
            int maxDay = (new GregorianCalendar( year, month, 1 )).getActualMaximum( Calendar.DATE );
            if( day < 1 || day > maxDay )
                throw new ParseException( "Day must be between 1 and " + maxDay, iter.getIndex() - 2 );
        }

        Integer hour = null;
        Integer minute = null;
        Integer second = null;

        // The remaining fields are optional
        if( day != null )
        {
            // Any character after the day other than 'T' or a blank is an error.
            if( checkTime( iter ) )
            {
                // must be time
                hour = expectNumber( iter, 2 );
                // Hour 24 passes here but must then have zero minutes and seconds.
                if( hour > 24 )
                    throw new ParseException( "Hour must be between 0 and 24", iter.getIndex() - 2 );
                // Once an hour is given, the minutes are always required; a colon before them
                // means the seconds also need a colon.
                boolean hasColon = optionalChar( iter, ':' );
                minute = expectNumber( iter, 2 );
                if( hour == 24 )
                {
                    if( minute != 0 )
                        throw new ParseException( "Minute must be 0", iter.getIndex() - 2 );
                }
                else if( minute > 59 )
                    throw new ParseException( "Minute must be between 0 and 59", iter.getIndex() - 2 );

                if( hasColon )
                {
                    if( optionalChar( iter, ':' ) )
                    {
                        second = expectNumber( iter, 2 );
                    }
                }
                else
                {
                    // Without separators the seconds are two more optional digits, so
                    // "20100228T1030" has no seconds and needs rounding.
                    second = optionalNumber( iter, 2 );
                }
                if( second != null )
                {
                    if( hour == 24 )
                    {
                        if( second != 0 )
                            throw new ParseException( "Second must be 0", iter.getIndex() - 2 );
                    }
                    else if( second > 59 )
                        throw new ParseException( "Second must be between 0 and 59", iter.getIndex() - 2 );
                    // Fractions - discard
                    if( optionalChar( iter, '.' ) )
                    {
                        while( optionalNumber( iter, 1 ) != null )
                            ;
                    }
                }
            }
        }
        // Any trailing text is rejected, including a zone suffix such as 'Z'; the zone only ever
        // comes from the parameter.
        if( iter.current() != CharacterIterator.DONE )
            throw new ParseException( "Expected end of input", iter.getIndex() );
        return new Iso8601Date( year, month, day, hour, minute, second, timeZone );
    }

    /**
     * @param iter
     *            is the CharacterIterator being scanned
     * @param expectedDigits
     *            is the number of digits expected
     * @return the value of the number scanned
     */
    private static int expectNumber(CharacterIterator iter, int expectedDigits) throws ParseException
    {
        // Reads exactly expectedDigits digits with no sign. The end-of-input marker is not a
        // digit, so running out of input throws.
        int number = 0;
        while( expectedDigits > 0 )
        {
            char ch = iter.current();
            if( ch < '0' || ch > '9' )
                throw new ParseException( "Digit expected", iter.getIndex() );
            number = number * 10 + Character.digit( ch, 10 );
            iter.next();
            --expectedDigits;
        }
        return number;
    }

    /**
     * parse an optional number - just return null if there isn't one
     * 
     * @param numDigits
     *            is the number of digits in the number
     * @return the value of the number scanned, or null if there isn't one
     */
    private static Integer optionalNumber(CharacterIterator iter, int numDigits) throws ParseException
    {
        // Only the first character is looked at; once it is a digit, all numDigits digits are
        // required, so "20101" throws instead of returning null.
        char ch = iter.current();
        if( ch >= '0' && ch <= '9' )
        {
            return expectNumber( iter, numDigits );
        }
        return null;
    }

    /**
     * Parses optional single character
     * 
     * @param ch
     *            is the select character
     * @return true if the character was found
     */
    private static boolean optionalChar(CharacterIterator iter, char ch)
    {
        if( iter.current() == ch )
        {
            iter.next();
            return true;
        }
        return false;
    }

    /**
     * Checks for time separator char (' ' or 'T')
     * 
     * @return true if found, false at end of input
     */
    private static boolean checkTime(CharacterIterator iter) throws ParseException
    {
        char ch = iter.current();
        if( ch == ' ' || ch == 'T' )
        {
            iter.next();
            return true;
        }
        // End of input means the date has no time part.
        if( ch == CharacterIterator.DONE )
            return false;
        throw new ParseException( "Expected 'T' or blank", iter.getIndex() );
    }

    // testing
    public static void main(String[] args) throws IOException
    {
        BufferedReader reader = new BufferedReader( new InputStreamReader( System.in ) );
        for(;;)
        {
            String dateString = reader.readLine();
            // An empty line or end of input stops the test loop.
            if( dateString == null || dateString.length() == 0 )
                break;

            try
            {
                Iso8601Date isoDate = Iso8601Date.parse( dateString, GMT );
                // Prints both the start and the rounded-up end of the parsed period in GMT.
                System.out.println( "date = " + format( isoDate.date() ) + ", roundUp = "
                        + format( isoDate.roundUp() ) );
            }
            catch( ParseException e )
            {
                System.out.println( "Caught " + e + " position = " + e.getErrorOffset() + " here: "
                        + dateString.substring( e.getErrorOffset() ) );
            }
        }
    }
}
