/*
 * Holds a start and an end Location and decides inclusion and overlap between two intervals
 * through the locations' before, after and equals comparisons, with both ends inclusive.
 */
package com.ibm.supa.annotator.util.text.location;

/**
 * 
 * Character offset location implementation of Interval.
 */
public class IntervalImpl implements Interval {
	private Location mStart;
	private Location mEnd;
	
	public static IntervalImpl createWithCharoffsets(int start, int end) {
		return new IntervalImpl(new CharOffsetLocation(start),
				new CharOffsetLocation(end));
	}

	/**
	 * @param start The start location
	 * @param end The end location
	 */
	public IntervalImpl(Location start, Location end) {
		mEnd = end;
		mStart = start;
	}

	/**
	 * @see com.ibm.supa.annotator.util.text.location.Interval#getStart()
	 */
	public Location getStart() {
		return mStart;
	}
	
	/**
	 * @see com.ibm.supa.annotator.util.text.location.Interval#getEnd()
	 */
	public Location getEnd() {
		return mEnd;
	}

	/**
	 * @see com.ibm.supa.annotator.util.text.location.Interval#fullIncludes(Interval)
	 */
	public boolean fullIncludes(Interval otherInterval) {
		boolean result;
		// Inclusion needs start <= other start and end >= other end; for example [2,8] includes
		// [2,5] but not [1,5].
		result = 	mStart.before(otherInterval.getStart()) ||
					mStart.equals(otherInterval.getStart());
		if (result)
			result &= 	mEnd.after(otherInterval.getEnd()) ||
						mEnd.equals(otherInterval.getEnd());
		return result;
	}

	/**
	 * @see com.ibm.supa.annotator.util.text.location.Interval#intersects(Interval)
	 */
	public boolean intersects(Interval otherInterval) {
		// If this interval starts at or after the other start, it overlaps when its start is at or
		// before the other end; otherwise its end must reach the other start. Touching ends count,
		// so [5,9] and [2,5] intersect.
		if (mStart.after(otherInterval.getStart()) ||
			mStart.equals(otherInterval.getStart())) {
			return 	mStart.before(otherInterval.getEnd()) ||
						mStart.equals(otherInterval.getEnd());
		} else if (mEnd.after(otherInterval.getStart()) ||
					mEnd.equals(otherInterval.getStart()))
			return true;
		else
			return false;
	}
}
