package com.ibm.es.nuvo.crawler.util.text;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DateFormatFactory creates DateFormat instances for ISO8601, RFC1123, RFC850 and ANSI C asctime()
 * date formats.
 * 
 *  
 */
public final class DateFormatFactory {
    public static final String ISO8601 = "ISO8601"; //$NON-NLS-1$
    public static final String ISO8601RELAXED = "ISO8601Relaxed"; //$NON-NLS-1$
    public static final String RFC1123 = "RFC1123"; //$NON-NLS-1$
    public static final String RFC850 = "RFC850"; //$NON-NLS-1$
    public static final String ANSI_C_ASCTIME = "ANSIC"; //$NON-NLS-1$
    public static final String HTTP_HEADER = "HttpHeader"; //$NON-NLS-1$

    /**
     * Returns a DateFormat instance for the given name, like ISO8601, RFC1123 or RFC850.
     * 
     * @return DateFormat instance, to be specific one of the subclasses of DateFormat.
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     */
    public static DateFormat getInstance(String name) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        // Builds the nested class name from the given name: "ISO8601" becomes
        // DateFormatFactory$ISO8601DateFormat. An unknown name throws ClassNotFoundException.
        // Every call creates a new instance.
        String className = DateFormatFactory.class.getName() + "$" + name + "DateFormat"; //$NON-NLS-1$ //$NON-NLS-2$
        return (DateFormat) Class.forName(className).newInstance();
    }

    /**
     * HTTP header date format. Formats as RFC1123 and parses RFC1123, RFC850 or ANSI C asctime()
     * dates.
     */
    protected static class HttpHeaderDateFormat extends DateFormat {
        private static final long serialVersionUID = 1L;

        /**
         * Each HttpHeaderDateFormat holds its own three parsers, so none of them is shared with
         * another instance.
         */
        private final DateFormat rfc1123 = new RFC1123DateFormat();
        private final DateFormat rfc850 = new RFC850DateFormat();
        private final DateFormat ansiC = new ANSICDateFormat();

        /*
         * (non-Javadoc)
         * 
         * @see java.text.DateFormat#format(java.util.Date, java.lang.StringBuffer,
         *      java.text.FieldPosition)
         */
        @Override
        public StringBuffer format(Date date, StringBuffer sb, FieldPosition pos) {
            // Output is always RFC1123, whichever form was parsed.
            return this.rfc1123.format(date, sb, pos);
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.text.DateFormat#parse(java.lang.String, java.text.ParsePosition)
         */
        @Override
        public Date parse(String text, ParsePosition pos) {
            // The formats are tried in a fixed order: RFC1123, then RFC850, then asctime. They
            // share the same pos. A failed SimpleDateFormat parse leaves the index unchanged, so
            // the next format starts at the same place.
            Date date = this.rfc1123.parse(text, pos);
            if (null == date) {
                date = this.rfc850.parse(text, pos);
            }
            if (null == date) {
                date = this.ansiC.parse(text, pos);
            }

            return date;
        }
    }

    /**
     * asctime() date format in ANSI C.
     */
    protected static class ANSICDateFormat extends SimpleDateFormat {
        private static final long serialVersionUID = 1L;

        /**
         * Create a asctime() date format in ANSI C.
         */
        public ANSICDateFormat() {
            // Locale.US makes day and month names English whatever the default locale is. GMT is
            // used when the text has no zone.
            super("EEE MMM d HH:mm:ss yyyy", Locale.US); //$NON-NLS-1$
            setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
        }
    }

    /**
     * RFC850 date format.
     */
    protected static class RFC850DateFormat extends SimpleDateFormat {
        private static final long serialVersionUID = 1L;

        /**
         * Create a RFC850 date format.
         */
        public RFC850DateFormat() {
            // Four or more E letters mean the full day name, such as "Sunday". yy is a two-digit
            // year.
            super("EEEEEEEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US); //$NON-NLS-1$
            setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
        }
    }

    /**
     * RFC1123-compatible date format.
     */
    protected static class RFC1123DateFormat extends SimpleDateFormat {
        private static final long serialVersionUID = 1L;

        /**
         * Create a RFC1123-compatible date format.
         */
        public RFC1123DateFormat() {
            super("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US); //$NON-NLS-1$
            setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
        }
    }

    /**
     * Pattern for ISO8601 timezone pattern.
     */
    private static final Pattern ISO8601TZ = Pattern.compile("([\\+-])([012]*[0-9]):([0-5]*[0-9])"); //$NON-NLS-1$

    /**
     * ISO8601-compatible date format.
     */
    protected static class ISO8601DateFormatBase extends SimpleDateFormat {
        private static final long serialVersionUID = 1L;

        /**
         * Create a new ISO8601-compatible date format.
         */
        public ISO8601DateFormatBase(String pattern) {
            super(pattern);
            this.setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
        }

        /*
         * @see java.text.SimpleDateFormat#format(java.util.Date, java.lang.StringBuffer,
         *      java.text.FieldPosition)
         */
        @Override
        public StringBuffer format(Date date, StringBuffer sb, FieldPosition fp) {
            // The zone is fixed to GMT, so a literal "Z" is appended to mark UTC.
            return super.format(date, sb, fp).append("Z"); //$NON-NLS-1$
        }

        /*
         * @see java.text.SimpleDateFormat#parse(java.lang.String, java.text.ParsePosition)
         */
        @Override
        public Date parse(String source, ParsePosition pos) {
            // super.parse reads only the pattern fields. What is left after pos must be exactly
            // "Z" or start with a sign. Anything else gives null.
            Date date = super.parse(source, pos);
            if (null != date) {
                int i = pos.getIndex();
                String tzTail = source.substring(i++);
                if (tzTail.equals("Z")) { //$NON-NLS-1$
                    // Moves the index past the "Z".
                    pos.setIndex(i++); // skip the zone string.
                } else if (tzTail.startsWith("+") || tzTail.startsWith("-")) { //$NON-NLS-1$ //$NON-NLS-2$
                    Matcher m = ISO8601TZ.matcher(tzTail);
                    if (m.find()) {
                        int sign = "-".equals(m.group(1)) ? -1 : +1; //$NON-NLS-1$
                        int delta = Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3)); // in
                                                                                                        // minutes
                        long ms = date.getTime();
                        // Converts local time to GMT. For "10:00:00+02:00" the time is first read
                        // as 10:00 GMT. sign is +1 and delta is 120, so the result is 08:00 GMT.
                        ms -= sign * delta * 60 * 1000; // [GMT = Local + delta]
                        date = new Date(ms);
                    } else {
                        date = null;
                    }
                } else {
                    date = null;
                }
            }

            return date;
        }
    }

    /**
     * ISO8601RelaxedDateFormat does not take fractional seconds.
     */
    protected static class ISO8601RelaxedDateFormat extends ISO8601DateFormatBase {
        private static final long serialVersionUID = 1L;

        public ISO8601RelaxedDateFormat() {
            // No ".SSS" in the pattern, so text with fractional seconds leaves a tail that is
            // neither "Z" nor an offset, and parsing gives null.
            super("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$
        }
    }

    /**
     * ISO8601DateFormat requires fractional seconds.
     */
    protected static class ISO8601DateFormat extends ISO8601DateFormatBase {
        private static final long serialVersionUID = 1L;

        public ISO8601DateFormat() {
            // Exactly this layout plus a zone is accepted. Text without the milliseconds part
            // fails.
            super("yyyy-MM-dd'T'HH:mm:ss.SSS"); //$NON-NLS-1$
        }
    }
}
