package com.ibm.supa.annotator.util.intervals;

import com.ibm.supa.annotator.util.text.location.Interval;

/**
 * 
 * List of intervals, sorted by starting point.
 * 
 */
public class IntervalsImpl implements Intervals {
	private IntervalsContainer intervals = new IntervalsContainerImpl();
	
	/**
	 * @see com.ibm.supa.annotator.util.intervals.Intervals#add(Interval)
	 */
	public void add(Interval intervalLoc) {
		intervals.addInterval(intervalLoc);
	}

	/**
	 * @see com.ibm.supa.annotator.util.intervals.Intervals#checkInterval(Interval)
	 */
	public int checkInterval(Interval intervalLoc) {
		// Only the stored interval with the largest start not after the given start is compared;
		// earlier overlapping intervals are not consulted.
		Interval interval = intervals.findIntervalStart(intervalLoc);
		if (interval == null)
			return NONE;
		else if (interval.fullIncludes(intervalLoc))
			return INCLUDES;
		else if (interval.intersects(intervalLoc))
			return INTERSECTS;
		else
			return NONE;
	}
}
