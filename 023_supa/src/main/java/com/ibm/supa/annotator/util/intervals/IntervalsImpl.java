package com.ibm.supa.annotator.util.intervals;

import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;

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
		// Inclusion is checked only against the stored interval with the largest start not after
		// the given start; earlier overlapping intervals are not consulted.
		Interval interval = intervals.findIntervalStart(intervalLoc);
		// A stored interval that starts inside the given one, after its start, is found as the one
		// with the largest start not after the given end.
		Interval later = intervals.findIntervalStart(new IntervalImpl(intervalLoc.getEnd(), intervalLoc.getEnd()));
		if (interval != null && interval.fullIncludes(intervalLoc))
			return INCLUDES;
		else if (interval != null && interval.intersects(intervalLoc) || later != null && later.intersects(intervalLoc))
			return INTERSECTS;
		else
			return NONE;
	}
}
