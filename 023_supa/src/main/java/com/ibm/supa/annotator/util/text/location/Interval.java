package com.ibm.supa.annotator.util.text.location;

/**
 * 
 * Interface to an interval, consisting of two Locations, having their meaning
 * depending on their concrete instance.
 */
public interface Interval {
	
	/**
	 * @return The start location of the interval
	 */
	public Location getStart();
	
	/**
	 * @return The end location of the interval
	 */
	public Location getEnd();
	
	/**
	 * Returns wether another interval is fully included in this interval.
	 * 
	 * @param otherInterval
	 * @return boolean
	 */
	public boolean fullIncludes(Interval otherInterval);
	
	/**
	 * Returns wether another interval intersects this interval.
	 * 
	 * @param otherInterval
	 * @return boolean
	 */
	public boolean intersects(Interval otherInterval);
}
