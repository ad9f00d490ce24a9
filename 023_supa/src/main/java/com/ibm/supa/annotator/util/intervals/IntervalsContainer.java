package com.ibm.supa.annotator.util.intervals;

import com.ibm.supa.annotator.util.text.location.Interval;

/**
 * Interface for a container for intervals.
 */
public interface IntervalsContainer {
	
	/**
	 * Finds an interval where the start loc matches
	 * or returns null;
	 * 
	 * @param intervalLoc The location of the interval
	 * @return Interval The found interval or null if none
	 */
	public Interval findIntervalStart(Interval intervalLoc);
	
	/**
	 * Adds an interval.
	 * 
	 * @param intervalLoc The location of the interval to add
	 */
	public void addInterval(Interval intervalLoc);
}
