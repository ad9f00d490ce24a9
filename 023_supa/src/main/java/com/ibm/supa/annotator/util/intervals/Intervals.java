package com.ibm.supa.annotator.util.intervals;

import com.ibm.supa.annotator.util.text.location.Interval;

/**
 * 
 * Interface for checking how an interval relates to the intervals
 * already added.
 *  
 * 
 */
public interface Intervals {
	/**
	 * The codes returned by checkInterval. IntervalsImpl tests INCLUDES before INTERSECTS, so a
	 * fully included interval reports INCLUDES.
	 */
	public static final int NONE = 0;
	public static final int INCLUDES = 1;
	public static final int INTERSECTS = 2;
	
	/**
	 * Checks an interval.
	 * 
	 * @param intervalLoc The location of the interval to check
	 * @return int NONE, INCLUDES or INTERSECTS
	 */
	public int checkInterval(Interval intervalLoc);
	
	/**
	 * Adds an interval.
	 * 
	 * @param intervalLoc The location of the interval to add
	 */
	public void add(Interval intervalLoc);
}
