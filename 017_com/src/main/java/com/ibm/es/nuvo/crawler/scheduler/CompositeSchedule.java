package com.ibm.es.nuvo.crawler.scheduler;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>CompositeSchedule</code> is a composite of multiple schedules.
 * 
 * <p>This <code>Schedule</code> object is the combination of the time points
 * computed from its elements into single combined schedule. It returns these
 * time points ordered chronologically.
 * </p>
 * <p>This class is thread safe.
 * </p>
 *
 */
public final class CompositeSchedule
	implements Schedule
{

	private static final String COPYRIGHT =
		"Example Confidential OCO Source Materials 5724-R21 " +
		"\u00a9 Copyright Example Corp.  2006, 2007.   " +
		"All Rights Reserved. The source code for this " +
		"program is not published or otherwise divested of " +
		"its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * Creates a composite which is the combination of all schedules in
	 * <code>schedules</code>. The <code>schedules</code> array itself is not
	 * retained.
	 * 
	 * @param schedules array of schedules, each schedule should be not
	 * <code>null</code>
	 * @throws NullPointerException if <code>schedules</code> is <code>null</code>
	 * or contains element <code>null</code>
	 */
	public CompositeSchedule(Schedule[] schedules)
	{
		for (int i = 0; i < schedules.length; ++i) {
			add(schedules[i]);
		}
	}

	/**
	 * Fetches the element's next point, which advances that element by one step. A null result
	 * drops the element from the map, so an exhausted schedule is never consulted again and null
	 * is never stored as a value.
	 */
	private void add(Schedule schedule)
	{
		Date time = schedule.next();

		if (time == null) {
			this.schedules.remove(schedule);
		}
		else {
			this.schedules.put(schedule, time);
		}
	}

	/**
	 * Returns the time for the next scheduled execution.
	 * 
	 * <p>This method iterates over all elements of this composite, returns the
	 * earliest pending time point and advances the element it came from.
	 * </p>
	 */
	public synchronized Date next()
	{
		Date next = null;
		Schedule nextSchedule = null;

		// HashMap order is unspecified, so when two elements hold the same time, which one is
		// returned first is arbitrary.
		Iterator<Map.Entry<Schedule, Date>> iterator = this.schedules.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Schedule, Date> entry = iterator.next();
			Date date = entry.getValue();
			if (next == null || (date != null && next.getTime() > date.getTime())) {
				next = date;
				nextSchedule = entry.getKey();
			}
		}

		// An empty map, where every element is exhausted, makes this composite return null from
		// now on.
		if (next == null || nextSchedule == null) {
			return null;
		}

		// Only the element that supplied the returned point is advanced; the others keep their
		// pending points for later calls.
		add(nextSchedule);
		return next;
	}

	// ------------------------------------------------------------------------
	//  Data members
	// ------------------------------------------------------------------------

	/**
	 * Map of schedules for which composite schedule is returning corresponding
	 * date of next scheduled execution.
	 */
	private Map<Schedule, Date> schedules = new HashMap<Schedule, Date>();

}
