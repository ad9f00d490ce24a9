package com.ibm.es.nuvo.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * This will return a map of time zone ids to display names that are
 * preformated inculding the GMT offset. This way the collators should sort these
 * correctly.
 *
 */
public class TimeZoneUtils {
  
  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private static Map<Locale, Map<String, String>> timeZones = Collections.synchronizedMap(new HashMap<Locale, Map<String, String>>());
  private static List<String> preferredIds = new ArrayList<String>();

  static {
    preferredIds.add("America/New_York");
    preferredIds.add("America/Chicago");
    preferredIds.add("US/Arizona");
    preferredIds.add("America/Denver");
    preferredIds.add("US/Alaska");
    preferredIds.add("US/Hawaii");
    preferredIds.add("America/Los_Angeles");
  }
  
  /**
   * Returns a map containing all available time zone ids. The display name of
   * timezone will be modified to contain the gmt offset at the beginning.
   * The find will not return the names of GMT timezones whose offset is
   * already covered by a named timezone.
   *  
   * @return map from time zone id to formatted display name
   */
  public static Map<String, String> getTimeZoneList(Locale locale){
    if (timeZones.get(locale) != null) {
      return timeZones.get(locale);
    }
    
    Map<String, String> timeZoneStrings = new HashMap<String, String>();
    
    String rawTimeZones[] = TimeZone.getAvailableIDs();    
    TimeZone tmpTz;
    String displayName;
    String prefix;
    Set<String> displayNames = new HashSet<String>();
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    timeFormat.setTimeZone( TimeZone.getTimeZone("GMT") );
    Set<Integer> offsets = new HashSet<Integer>();
    
    for (String id : preferredIds) {
      tmpTz = TimeZone.getTimeZone( id );
      displayName = tmpTz.getDisplayName(locale);
      String timeZoneName = id.substring(id.lastIndexOf("/") + 1, id.length()).replace('_', ' ');
      prefix = displayName + " (" + timeZoneName + ")";
      if(!displayName.startsWith("GMT")){
        offsets.add(tmpTz.getRawOffset());
      }
      displayNames.add(prefix);
      displayNames.add(displayName);
      timeZoneStrings.put(id, getFormattedTimeZoneName(timeFormat, tmpTz, prefix));
    }
    
    for (int i = 0; i < rawTimeZones.length; i++) {
      tmpTz = TimeZone.getTimeZone(rawTimeZones[i]);
      displayName = tmpTz.getDisplayName( locale );
      if(!displayName.startsWith("GMT")){
        offsets.add(tmpTz.getRawOffset());
      }
      if( !displayNames.contains(displayName) ) {
        displayNames.add(displayName);
        timeZoneStrings.put(rawTimeZones[i], getFormattedTimeZoneName(timeFormat, tmpTz, displayName));
      }
    }
    Map<String, String> nonEmptyTimeZoneStrings = new HashMap<String, String>();
    for (String id : timeZoneStrings.keySet()) {
      tmpTz = TimeZone.getTimeZone( id );
      // Skip GMT-named zones whose offset is already used by a named zone
      if (tmpTz.getDisplayName(locale).startsWith("GMT") && offsets.contains(tmpTz.getRawOffset())) {
        continue;
      }
      nonEmptyTimeZoneStrings.put(id, timeZoneStrings.get(id));
    }
    Map<String, String> result = Collections.unmodifiableMap(nonEmptyTimeZoneStrings);
    timeZones.put(locale, result);
    return result;
  }
  
  /**
   * Return a string representation of this TimeZone that includes GMT offset
   * @param timeFormat SimpleDateFormat is expensive to create. So it can be reused
   * @param tz The TimeZone to format 
   * @param locale 
   * @return
   */
  public static String getFormattedTimeZoneName(SimpleDateFormat timeFormat, TimeZone tz, Locale locale) {
    return getFormattedTimeZoneName(timeFormat, tz, tz.getDisplayName(locale));
  }
  
  /**
   * Return a string representation of this TimeZone that includes GMT offset
   * @param timeFormat SimpleDateFormat is expensive to create. So it can be reused
   * @param tz The TimeZone to format 
   * @param displayName The timezone value to be formatted
   * @return
   */
  public static String getFormattedTimeZoneName(SimpleDateFormat timeFormat, TimeZone tz, String displayName) {
    if (timeFormat == null) {
      timeFormat = new SimpleDateFormat("HH:mm");
      timeFormat.setTimeZone( TimeZone.getTimeZone("GMT") );
    }
    
    StringBuilder timeZoneNameBuilder = new StringBuilder();
    int curTzOffset = tz.getRawOffset();
    timeZoneNameBuilder.setLength(0); 
    if( (curTzOffset) < 0 ) {
      timeZoneNameBuilder.append("(GMT-");
    } else {
      timeZoneNameBuilder.append("(GMT+");
    }
    timeZoneNameBuilder.append( timeFormat.format( new Date( Math.abs(curTzOffset))));
    timeZoneNameBuilder.append(") ").append( displayName );
    
    return timeZoneNameBuilder.toString();
  }
  
  /**
   * @param args
   */
  public static void main(String[] args) {
    Map<String, String> timeZones = getTimeZoneList( Locale.getDefault() );
    System.out.println( "Listing " + timeZones.size() + " formatted timezones:" );
    for ( String timeZone : timeZones.values() ) {
      System.out.println( timeZone );
    }
  }
}
