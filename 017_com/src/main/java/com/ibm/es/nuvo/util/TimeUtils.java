package com.ibm.es.nuvo.util;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private static final long milliSecsPerDay = 24L * 60L * 60L * 1000L;

  /**
   * Return timeInMillis based on the passed in unit
   * 
   * @param timeout - Time to use as part of the calculation
   * @param unit - Unit to use as part of the calculation
   * @return time in millis
   * 
   */
  public static long timeInMillis(long timeout, TimeUnit unit) {
    if (unit == TimeUnit.MILLISECONDS) {
      return timeout;
    }
    if (unit == TimeUnit.SECONDS) {
      return timeout*1000L;
    }
    if (unit == TimeUnit.MICROSECONDS) {
      return timeout/1000L;
    }
    if (unit == TimeUnit.NANOSECONDS) {
      return timeout/1000000L;
    }
    throw new IllegalArgumentException("Invalid time units " + unit);
  }

  /**
   * Return the translation of a "relative" timeout value in big units to an
   * absolute time in milliseconds.
   * 
   * @param timeout - Time to use as part of the calculation
   * @param unit - Unit to use as part of the calculation
   * @return time in millis
   */
  public static long timeoutTime(long timeout, TimeUnit unit){
    long timeoutTime;
    if(timeout <= 0L){
      throw new IllegalArgumentException("nonpositive timeout interval");
    }else{
      timeoutTime = System.currentTimeMillis() +
        timeInMillis(timeout, unit);
    }
    return timeoutTime;
  }
  
  
  /** 
   * Compute the number of days since the epoch (January 1, 1970) that
   * we are. Negative values are clamped to 0.
   * 
   * @param currentTime
   * @return number of days since Jan. 1 1970
   */
  public static int computeDaysSinceEpoch( long currentTime ){
    int days = (int)(currentTime / milliSecsPerDay);
    if( days < 0 ) {
      days = 0;
    } 
    return( days );
  }
}
