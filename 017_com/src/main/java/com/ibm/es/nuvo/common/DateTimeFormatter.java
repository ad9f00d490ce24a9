package com.ibm.es.nuvo.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * DateTimeFormatter
 */
public class DateTimeFormatter
{
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";

   private static final Map<String, DateFormat> dateFormatterMap =
      Collections.synchronizedMap(new TreeMap<String, DateFormat>());
   private static final Map<String, DateFormat> timeFormatterMap =
      Collections.synchronizedMap(new TreeMap<String, DateFormat>());

   private static final String DEFAULT_TIME_FORMAT = "HH:mm:ss.SSS z";

   /**
    * Returns non-locale-specific time formatter, but with the timezone information present.
    * @param locale valid Locale object or null if the default locale is to be used
    */
   public static synchronized DateFormat getTimeFormatter(Locale locale)
   {
      DateFormat formatter = null;

      if (null == locale)
      {
         locale = Locale.getDefault();
      }

      String key = locale.toString();

      formatter = timeFormatterMap.get(key);
      if (null == formatter)
      {
         formatter = new SimpleDateFormat(DEFAULT_TIME_FORMAT, locale);
         timeFormatterMap.put(key, formatter);
      }
      return (DateFormat) formatter.clone();
   }

   /**
    * Returns LONG style date formatter
    * @param locale valid Locale object or null if the default locale is to be used
    */
   public static synchronized DateFormat getDateFormatter(Locale locale)
   {
      DateFormat formatter = null;

      if (null == locale)
      {
         locale = Locale.getDefault();
      }

      String key = locale.toString();

      formatter = dateFormatterMap.get(key);
      if (null == formatter)
      {
         formatter = DateFormat.getDateInstance(DateFormat.LONG, locale);
         dateFormatterMap.put(key, formatter);
      }
      return (DateFormat) formatter.clone();
   }
}
