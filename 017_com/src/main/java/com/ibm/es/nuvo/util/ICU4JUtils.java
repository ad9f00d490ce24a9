package com.ibm.es.nuvo.util;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.Calendar;

import java.text.Format;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utilities to access native ICU libs via ICU4J
 * 
 * This class provides a jvm independant method for using locale based date
 * and time formats.
 * 
 * In doing so, it allows us to use the ICU formatter, will which recognize 
 * other locales than the older SUN formatter (notably it gives us zulu time
 * zone friendliness). People running jvms other than the Sun or IBM jvm 
 * (for example, gcj), it catches exceptions and defaults back to the SUN 
 * jvm if it can't locate the ICU.
 * 
 */
public class ICU4JUtils {

  private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public static final int FORMAT_SHORT = 0;

  public static final int FORMAT_MEDIUM = 1;

  public static final int FORMAT_LONG = 2;

  public static final int FORMAT_FULL = 3;

  private static final int ICU_FORMATS_INDEX = 0;

  private static final int JVM_FORMATS_INDEX = 1;

  static {
    // Row 0 holds ICU style constants and row 1 the java.text ones, and the public FORMAT_* values
    // are the column index. FORMAT_* must therefore stay in 0..3, and any other style value throws
    // ArrayIndexOutOfBoundsException at lookup.
    int[][] floa = new int[2][4]; // format locale array

    // Note: specify format styles for ICU and JVM
    floa[ICU_FORMATS_INDEX][FORMAT_FULL] = DateFormat.FULL;
    floa[ICU_FORMATS_INDEX][FORMAT_LONG] = DateFormat.LONG;
    floa[ICU_FORMATS_INDEX][FORMAT_MEDIUM] = DateFormat.MEDIUM;
    floa[ICU_FORMATS_INDEX][FORMAT_SHORT] = DateFormat.SHORT;

    floa[JVM_FORMATS_INDEX][FORMAT_FULL] = java.text.DateFormat.FULL;
    floa[JVM_FORMATS_INDEX][FORMAT_LONG] = java.text.DateFormat.LONG;
    floa[JVM_FORMATS_INDEX][FORMAT_MEDIUM] = java.text.DateFormat.MEDIUM;
    floa[JVM_FORMATS_INDEX][FORMAT_SHORT] = java.text.DateFormat.SHORT;

    FORMAT_MAP = floa;
  }

  private static final int[][] FORMAT_MAP;

  /**
   * Returns the Date Format for the given locale and style
   * 
   * @param locale
   * @param style -
   *          FORMAT_SHORT, FORMAT_MEDIUM, FORMAT_LONG, FORMAT_FULL
   * @return Date Format
   */
  public static Format getDateFormat(Locale locale, int style) {
    Format df = null;
    try {
      // A style outside 0..3 throws here and again in the JVM lookup below. Both are caught, so
      // the caller silently gets the JVM default-style format rather than an exception.
      df = DateFormat.getDateInstance(FORMAT_MAP[ICU_FORMATS_INDEX][style],
          locale);
    } catch (Throwable e1) {
      try {
        df = java.text.DateFormat.getDateInstance(
            FORMAT_MAP[JVM_FORMATS_INDEX][style], locale);
      } catch (Exception e2) {
        // Sanity..
      }
      // This is reached only if the JVM lookup also threw. The result then uses the default style
      // and the default locale, not the requested ones.
      if (df == null)
        df = java.text.DateFormat.getDateInstance();
    }
    return df;
  }

  /**
   * Formats the date for the given locale and the given style
   * 
   * @param date
   * @param locale
   * @param style
   * @return formatted date in string
   */
  public static String formatDate(Date date, Locale locale, int style) {
    if (date == null) {
      return null;
    } else {
      return getDateFormat(locale, style).format(date);
    }
  }

  /**
   * Returns the Time Format for the given locale and style
   * 
   * @param locale
   * @param style -
   *          FORMAT_SHORT, FORMAT_MEDIUM, FORMAT_LONG, FORMAT_FULL
   * @return Time Format
   */
  public static Format getTimeFormat(Locale locale, int style) {
    Format df = null;
    try {
      df = DateFormat.getTimeInstance(FORMAT_MAP[ICU_FORMATS_INDEX][style],
          locale);
    } catch (Throwable e1) {
      try {
        df = java.text.DateFormat.getTimeInstance(
            FORMAT_MAP[JVM_FORMATS_INDEX][style], locale);
      } catch (Exception e2) {
        // Sanity..
      }
      if (df == null)
        df = java.text.DateFormat.getTimeInstance();
    }
    return df;
  }

  /**
   * Formats the given time for the given locale and the given style
   * 
   * @param date
   * @param locale
   * @param style
   * @return formatted time in String
   */
  public static String formatTime(Date date, Locale locale, int style) {
    if (date == null) {
      return null;
    } else {
      return getTimeFormat(locale, style).format(date);
    }
  }

  /**
   * Returns the Date Time Format for the given locale
   * 
   * @param locale
   * @param givenDateStyle
   *          (given date)
   * @param givenTimeStyle
   *          (given time)
   * @return Date Time Format
   */
  public static Format getDateTimeFormat(Locale locale, int givenDateStyle,
      int givenTimeStyle) {
    Format df = null;
    try {
      df = DateFormat.getDateTimeInstance(
          FORMAT_MAP[ICU_FORMATS_INDEX][givenDateStyle],
          FORMAT_MAP[ICU_FORMATS_INDEX][givenTimeStyle], locale);
    } catch (Throwable e1) {
      try {
        df = java.text.DateFormat.getDateTimeInstance(
            FORMAT_MAP[JVM_FORMATS_INDEX][givenDateStyle],
            FORMAT_MAP[JVM_FORMATS_INDEX][givenTimeStyle], locale);
      } catch (Exception e2) {
        // Sanity..
      }
      if (df == null)
        df = java.text.DateFormat.getDateTimeInstance();
    }
    return df;
  }

  /**
   * Formats the Date Time for the specified locale and style.
   * 
   * @param date
   * @param locale
   * @param dateStyle
   * @param timeStyle
   * @return formatted Date Time as String
   */
  public static String formatDateTime(Date date, Locale locale, int dateStyle,
      int timeStyle) {
    if (date == null) {
      return null;
    } else {
      return getDateTimeFormat(locale, dateStyle, timeStyle).format(date);
    }
  }

  /**
   * Parses a given time for the given locale and style. This method uses the
   * default time zone.
   * 
   * @param timeToBeParsed
   * @param locale
   * @param style
   * @return Date, the parsed Date object
   */
  public static Date parseTime(String timeToBeParsed, Locale locale, int style) {
    return parseTime(timeToBeParsed, locale, style, null);
  }

  /**
   * Parses a given time for the given locale. This method uses the default time
   * zone.
   * 
   * @param timeToBeParsed
   * @param locale
   * @return Date, the parsed Date object
   */
  public static Date parseTime(String timeToBeParsed, Locale locale) {
    return parseTime(timeToBeParsed, locale, null);
  }

  /**
   * Parses a given date for the given locale and style. This method uses the
   * default time zone.
   * 
   * @param dateToBeParsed
   * @param locale
   * @param style
   * @return Date, the parsed Date object
   */
  public static Date parseDate(String dateToBeParsed, Locale locale, int style) {
    return parseDate(dateToBeParsed, locale, style, null);
  }

  /**
   * Parses a given date for the given locale. This method uses the default time
   * zone.
   * 
   * @param dateToBeParsed
   * @param locale
   * @return Date, the parsed Date object
   */
  public static Date parseDate(String dateToBeParsed, Locale locale) {
    return parseDate(dateToBeParsed, locale, null);
  }

  /**
   * Parses a given date and time for the given locale and style. This method
   * uses the default time zone.
   * 
   * @param dateAndTimeToBeParsed
   * @param locale
   * @param dateStyle
   * @param timeStyle
   * @return Date, the parsed Date object
   */
  public static Date parseDateTime(String dateAndTimeToBeParsed, Locale locale,
      int dateStyle, int timeStyle) {
    return parseDateTime(dateAndTimeToBeParsed, locale, dateStyle, timeStyle,
        null);
  }

  /**
   * Parses a given date and time for the given locale. This method uses the
   * default time zone.
   * 
   * @param dateAndTimeToBeParsed
   * @param locale
   * @return Date, the parsed Date object
   */
  public static Date parseDateTime(String dateAndTimeToBeParsed, Locale locale) {
    return parseDateTime(dateAndTimeToBeParsed, locale, null);
  }

  /**
   * Parses the given time according to the given locale and style. This method
   * uses the given time zone.
   * 
   * @param timeToBeParsed
   * @param locale
   * @param givenStyle
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseTime(String timeToBeParsed, Locale locale,
      int givenStyle, TimeZone givenZone) {
    Date dateObject = null;
    Format df = null;

    TimeZone timeZone = givenZone;
    // If the time zone is null, we will set it to the JVM default timezone.
    if (timeZone == null)
      timeZone = TimeZone.getDefault();

    if (timeToBeParsed != null) {
      try {
        // The ICU formatter takes an ICU Calendar, so the java.util zone is carried over by its
        // ID. Without setCalendar the input would be read in the JVM default zone.
        df = DateFormat.getTimeInstance(FORMAT_MAP[ICU_FORMATS_INDEX][givenStyle],
            locale);
        Calendar calendarObject1 = Calendar.getInstance(com.ibm.icu.util.TimeZone
            .getTimeZone(timeZone.getID()), locale);
        ((DateFormat) df).setCalendar(calendarObject1);
      } catch (Throwable e1) {
        try {
          df = java.text.DateFormat.getTimeInstance(FORMAT_MAP[JVM_FORMATS_INDEX][givenStyle],
              locale);
          ((java.text.DateFormat) df).setCalendar(java.util.Calendar
              .getInstance(timeZone, locale));
        } catch (Exception e2) {
        }
        // This bare fallback never gets a calendar, so it parses in the JVM default zone whatever
        // givenZone was.
        if (df == null)
          df = java.text.DateFormat.getTimeInstance();
      }
      try {
        // Format.parseObject(String) only needs a match at the start and ignores trailing text. A
        // failure is swallowed into a null result, and the style-looping overloads rely on that
        // null to try the next style.
        dateObject = (Date) df.parseObject(timeToBeParsed);
      } catch (ParseException parseException) {
        // Do nothing
      }
    }

    return dateObject;
  }

  /**
   * Parses the given time according to the given locale. This method uses the
   * given time zone. It will try all 4 types of style until it finds one that
   * it can parse for.
   * 
   * @param timeToBeParsed
   * @param locale
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseTime(String timeToBeParsed, Locale locale,
      TimeZone givenZone) {
    Date dateObject = null;
    final int[] availStyles = new int[] { FORMAT_FULL, FORMAT_LONG,
        FORMAT_MEDIUM, FORMAT_SHORT };

    // Styles are tried from most to least detailed, and the first non-null result wins. Reordering
    // can change the result for input that more than one style accepts, since trailing text is
    // ignored.
    for (int i = 0; (i < availStyles.length) && (dateObject == null); i++) {
      dateObject = parseTime(timeToBeParsed, locale, availStyles[i],
          givenZone);
    }
    return dateObject;
  }

  /**
   * Parses the given date according to the given locale and style. This method
   * uses the given time zone.
   * 
   * @param dateToBeParsed
   * @param locale
   * @param givenStyle
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseDate(String dateToBeParsed, Locale locale,
      int givenStyle, TimeZone givenZone) {
    Date dateObject = null;
    Format df = null;

    TimeZone timeZone = givenZone;
    // If the time zone is null, we will set it to the JVM default timezone.
    if (timeZone == null)
      timeZone = TimeZone.getDefault();

    if (dateToBeParsed != null) {
      try {
        df = DateFormat.getDateInstance(FORMAT_MAP[ICU_FORMATS_INDEX][givenStyle],
            locale);
        Calendar calendarObject1 = Calendar.getInstance(com.ibm.icu.util.TimeZone
            .getTimeZone(timeZone.getID()), locale);
        ((DateFormat) df).setCalendar(calendarObject1);
      } catch (Throwable e1) {
        try {
          df = java.text.DateFormat.getDateInstance(FORMAT_MAP[JVM_FORMATS_INDEX][givenStyle],
              locale);
          ((java.text.DateFormat) df).setCalendar(java.util.Calendar
              .getInstance(timeZone, locale));
        } catch (Exception e2) {
        }
        if (df == null)
          df = java.text.DateFormat.getDateInstance();
      }
      try {
        dateObject = (Date) df.parseObject(dateToBeParsed);
      } catch (ParseException parseException) {
        // Do nothing
      }
    }

    return dateObject;
  }

  /**
   * Parses the given date according to the given locale. This method uses the
   * given time zone. It will try all 4 types of style until it finds one that
   * it can parse for.
   * 
   * @param dateToBeParsed
   * @param locale
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseDate(String dateToBeParsed, Locale locale,
      TimeZone givenZone) {
    Date dateObject = null;
    final int[] availStyles = new int[] { FORMAT_FULL, FORMAT_LONG,
        FORMAT_MEDIUM, FORMAT_SHORT };

    for (int i = 0; (i < availStyles.length) && (dateObject == null); i++) {
      dateObject = parseDate(dateToBeParsed, locale, availStyles[i],
          givenZone);
    }
    return dateObject;
  }

  /**
   * Parses the given date and time according to the given locale and style.
   * This method uses the given time zone.
   * 
   * @param dateAndTimeToBeParsed
   * @param locale
   * @param givenDateStyle
   * @param givenTimeStyle
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseDateTime(String dateAndTimeToBeParsed,
      Locale locale, int givenDateStyle, int givenTimeStyle,
      TimeZone givenZone) {
    Date dateObject = null;
    Format df = null;

    TimeZone timeZone = givenZone;
    // If the time zone is null, we will set it to the JVM default timezone.
    if (timeZone == null)
      timeZone = TimeZone.getDefault();

    if (dateAndTimeToBeParsed != null) {
      try {
        df = DateFormat.getDateTimeInstance(
            FORMAT_MAP[ICU_FORMATS_INDEX][givenDateStyle],
            FORMAT_MAP[ICU_FORMATS_INDEX][givenTimeStyle], locale);
        Calendar calendarObject = Calendar.getInstance(com.ibm.icu.util.TimeZone
            .getTimeZone(timeZone.getID()), locale);
        ((DateFormat) df).setCalendar(calendarObject);
      } catch (Throwable e1) {
        try {
          df = java.text.DateFormat.getDateTimeInstance(
              FORMAT_MAP[JVM_FORMATS_INDEX][givenDateStyle],
              FORMAT_MAP[JVM_FORMATS_INDEX][givenTimeStyle], locale);
          ((java.text.DateFormat) df).setCalendar(java.util.Calendar
              .getInstance(timeZone, locale));
        } catch (Exception e2) {
          df = null;
        }
        if (df == null)
          df = java.text.DateFormat.getDateTimeInstance();
      }
      try {
        dateObject = (Date) df.parseObject(dateAndTimeToBeParsed);
      } catch (ParseException parseException) {
        dateObject = null;
      }
    }

    return dateObject;
  }

  /**
   * Parses the given date and time according to the given locale. This method
   * uses the given time zone. It will try all 4 styles until it finds a match.
   * 
   * @param dateAndTimeToBeParsed
   * @param locale
   * @param givenZone
   * @return Date, the parsed Date object
   */
  public static Date parseDateTime(String dateAndTimeToBeParsed,
      Locale locale, TimeZone givenZone) {
    Date dateObject = null;
    final int[] availStyles = new int[] { FORMAT_FULL, FORMAT_LONG,
        FORMAT_MEDIUM, FORMAT_SHORT };

    // Date style is the outer loop and time style the inner, giving up to 16 combinations. Each
    // one builds a new formatter and calendar, so input that matches nothing, including null,
    // costs all 16 attempts.
    for (int i = 0; (i < availStyles.length) && (dateObject == null); i++) {
      for (int j = 0; (j < availStyles.length) && (dateObject == null); j++) {
        dateObject = parseDateTime(dateAndTimeToBeParsed, locale,
            availStyles[i], availStyles[j], givenZone);
      }
    }
    return dateObject;
  }

  /**
   * By default, TextCollator will use a Default Strength, which emphasizes Base
   * and Accented differences. Otherwise,all the compare methods will return 0
   * regardless of the difference between two objects.
   * 
   * @param locale
   * @param string1
   * @param string2
   * @param strength
   * @return integer, 0 if the strings are the same, 1/-1 if the strings are
   *         different.
   */
  public static int localeCompareStrings(Locale locale, String string1,
      String string2, int strength) {
    // Null ordering: two nulls give 0, non-null versus null gives 1, and null versus non-null
    // keeps this initial -1, so nulls sort first. Only the sign of the result is meaningful,
    // because the fallback compareTo can return any magnitude.
    int compare = -1;
    try {
      if (string1 != null) {
        if (string2 != null) {
          Collator collator = Collator.getInstance(locale);
          // The strength value is passed through unchecked and must be one of the ICU Collator
          // strength constants.
          collator.setStrength(strength);
          compare = collator.compare(string1, string2);
        } else
          compare = 1;
      } else {
        if (string2 == null) {
          compare = 0;
        }
      }
    } catch (Throwable e) {
      // Only the both-non-null branch can throw, so this fallback never sees a null. It orders by
      // UTF-16 code units with no locale rules.
      compare = string1.compareTo(string2);
    }
    return compare;
  }

  /**
   * Compares the strings with identical collation strength.
   * 
   * @param locale
   * @param string1
   * @param string2
   * @return integer, 0 if the strings are the same, 1/-1 if the strings are
   *         different.
   */
  public static int localeCompareStrings(Locale locale, String string1,
      String string2) {
    // IDENTICAL is the strictest strength, so strings differing only in accents or case still
    // compare unequal.
    return localeCompareStrings(locale, string1, string2, Collator.IDENTICAL);
  }

  /**
   * Formats the given double value according to the locale and returns a
   * formatted string.
   * 
   * @param locale
   * @param double value
   * @return formatted double value
   */
  public static String formatCurrencyForLocale(Locale locale, double value) {
    String formattedValue = null;
    NumberFormat form = null;
    try {
      // The ICU formatter is tried first. The JVM fallback runs outside any try, so its exceptions
      // reach the caller.
      form = NumberFormat.getCurrencyInstance(locale);
      formattedValue = form.format(value);
    } catch (Throwable e) {
      java.text.NumberFormat formatter = java.text.NumberFormat.getCurrencyInstance(locale);
      formattedValue = formatter.format(value);
    }
    return formattedValue;
  }

  /**
   * Formats the given number according to the locale and returns a formatted
   * string.
   * 
   * @param locale
   * @param long value
   * @return formatted long value
   */
  public static String formatNumberForLocale(Locale locale, long value) {
    String formattedNumber = null;
    NumberFormat form = null;
    try {
      form = NumberFormat.getInstance(locale);
      formattedNumber = form.format(value);
    } catch (Throwable e) {
      java.text.NumberFormat formatter = java.text.NumberFormat.getInstance(locale);
      formattedNumber = formatter.format(value);
    }
    return formattedNumber;
  }

  /**
   * Parses a number according to the locale and returns it as a string.
   * 
   * @param locale
   * @param numberToBeParsed
   * @param integerOnly
   * @return String, the parsed number or null
   */
  public static String parseNumberFromLocale(Locale locale,
      String numberToBeParsed, boolean integerOnly) throws ParseException {
    String numberObject = null;
    Number number = null;

    try {
      NumberFormat form = NumberFormat.getInstance(locale);
      // Integer-only parsing stops at the decimal separator, so "12.7" in an English locale yields
      // "12", not a ParseException.
      form.setParseIntegerOnly(integerOnly);
      // Any exception here, including a ParseException for unparsable input, triggers the JVM
      // retry. Only the retry's ParseException is ever thrown to the caller.
      number = form.parse(numberToBeParsed);
      if (number != null) {
        // The string comes from the parsed Number, so grouping is dropped. For example, "1,234.5"
        // in an English locale comes back as "1234.5".
        numberObject = number.toString();
      }
    } catch (Throwable e) {
      java.text.NumberFormat form = java.text.NumberFormat.getInstance(locale);
      form.setParseIntegerOnly(integerOnly);
      number = form.parse(numberToBeParsed);
      if (number != null) {
        numberObject = number.toString();
      }
    }
    return numberObject;
  }

  /**
   * Parses a currency amount according to the locale and returns it as a
   * string.
   * 
   * @param locale
   * @param currencyToBeParsed
   * @return String, the parsed number or null
   */
  public static String parseCurrencyFromLocale(Locale locale,
      String currencyToBeParsed) throws ParseException {
    String currencyObject = null;

    try {
      Number number = null;
      NumberFormat form = NumberFormat.getCurrencyInstance(locale);
      number = form.parse(currencyToBeParsed);
      if (number != null) {
        currencyObject = number.toString();
      }
    } catch (Throwable e) {
      Number number = null;
      java.text.NumberFormat form = java.text.NumberFormat.getCurrencyInstance(locale);
      number = form.parse(currencyToBeParsed);
      if (number != null) {
        currencyObject = number.toString();
      }
    }
    return currencyObject;
  }

  /**
   * Validate String will accept any combination of Digits / Alphabets / Spaces /
   * Whitespaces and tests these against the specified validation options.
   * 
   * @param string
   * @param libr whether digits are allowed
   * @param Letts whether letters are allowed
   * @param whSa whether space characters are allowed
   * @param Spce whether whitespace characters are allowed
   * @return boolean
   */
  public static boolean validateString(String string, boolean libr,
      boolean Letts, boolean whSa, boolean Spce) {

    // Character Iterator
    StringCharacterIterator ci = new StringCharacterIterator(string);

    char sChar;
    // The four checks are independent, not else-if, so one character can be tested by several. A
    // plain space is both a space char and whitespace and passes only when whSa and Spce are both
    // true, while a tab is whitespace only. Characters in none of the classes, such as '-', always
    // pass, and an empty string returns true.
    try { // Try ICU4J Character API first
      for (sChar = ci.first(); sChar != StringCharacterIterator.DONE; sChar = ci.next()) {
        if (UCharacter.isDigit(sChar)) {
          if (!libr)
            return false;
        }
        if (UCharacter.isLetter(sChar)) {
          if (!Letts)
            return false;
        }
        if (UCharacter.isSpaceChar(sChar)) {
          if (!whSa)
            return false;
        }
        if (UCharacter.isWhitespace(sChar)) {
          if (!Spce)
            return false;
        }
      }
      return true;
    }
    // if ICU4J is not available, use Java Character API
    catch (Throwable e) {
      // The fallback restarts from first(), so characters already checked by ICU are checked again
      // with the JVM rules.
      for (sChar = ci.first(); sChar != StringCharacterIterator.DONE; sChar = ci.next()) {
        if (Character.isDigit(sChar)) {
          if (!libr)
            return false;
        }
        if (Character.isLetter(sChar)) {
          if (!Letts)
            return false;
        }
        if (Character.isSpaceChar(sChar)) {
          if (!whSa)
            return false;
        }
        if (Character.isWhitespace(sChar)) {
          if (!Spce)
            return false;
        }
      }
      return true;
    }
  }

  /**
   * Tests whether the String contains no spaces or whitespace; digits and
   * letters are allowed.
   * 
   * @param string
   * @return boolean
   */
  public static boolean validateStringLetterOrDigit(String string) {
    // Punctuation is still accepted: "a-b" is valid, "a b" is not.
    return validateString(string, true, true, false, false);
  }

  /**
   * Converts a char to lowercase using the ICU case mapping.
   */
  public static char toLower(char charToLower) {
    String string = (Character.valueOf(charToLower)).toString();
    // The string mapping follows the default locale and may return more than one char. Only the
    // first char is kept: U+0130 maps to 'i' plus a combining dot, and 'i' is returned.
    string = UCharacter.toLowerCase(string);
    return string.charAt(0);
  }
}
