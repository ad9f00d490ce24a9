package com.ibm.es.nuvo.crawler.scheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * <code>IntervalSchedule</code> schedules execution repeatedly at a fixed
 * interval.
 *
 */
public final class IntervalSchedule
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
	 * Interval unit.
	 */
	public static enum IntervalUnit
	{

		SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR;

	}

	/**
	 * Creates a scheduler at <code>start</code> and then repeated by every
	 * <code>interval</code> <code>unit</code>, e.g. every 5 minutes. If the start
	 * is before current time, the start time is adjusted to have the first
	 * schedule in the nearest futures sharing the same time portion (in
	 * hour:minute:second) as that of <code>start</code>.
	 * 
	 * <p>Note that the term <code>month</code> in relative scheduling is not
	 * necessarily represent 30 days but rather any value that actually obeys the
	 * resolution in day and month.
	 * </p>
	 * 
	 * @param start An absolute time point.
	 * @param interval Time interval.
	 * @param unit Time interval unit.
	 * @throws NullPointerException If either <code>start</code> or <code>unit</code>
	 * is <code>null</code>.
	 * @throws IllegalArgumentException If <code>interval</code> is less than or
	 * equal to zero.
	 */
	public IntervalSchedule(Date start, int interval, IntervalUnit unit)
	{
		if (start == null || unit == null)
			throw new NullPointerException();

		if (interval <= 0)
			throw new IllegalArgumentException();

		// Sampled once so both past and future checks compare against the same instant.
		long now = System.currentTimeMillis();
		this.interval = interval;
		this.unit = unit;

		this.calendar = Calendar.getInstance();
		this.calendar.setTime(start);

		switch (this.unit) {
		case YEAR:
			this.field = Calendar.YEAR;
			break;
		case MONTH:
			this.field = Calendar.MONTH;
			break;
		case WEEK:
			// Calendar.add on WEEK_OF_YEAR moves by whole weeks, keeping the weekday and time of
			// day.
			this.field = Calendar.WEEK_OF_YEAR;
			break;
		case DAY:
			this.field = Calendar.DAY_OF_MONTH;
			break;
		case HOUR:
			this.field = Calendar.HOUR_OF_DAY;
			break;
		case MINUTE:
			this.field = Calendar.MINUTE;
			break;
		case SECOND:
			this.field = Calendar.SECOND;
			break;
		default:
			throw new IllegalArgumentException();
		}
	
		// if start date is before current date
		if (this.calendar.getTime().before(new Date(now))) {
			// advance the time by one interval
			this.calendar.add(field, this.interval);	
			
			// length of one interval in milliseconds
			long intervalInMills = (this.calendar.getTimeInMillis() - start.getTime()); 
			
			// increment initial time by num of intervals so that it is still before cur time
			long steps = (now - start.getTime()) / intervalInMills;
			
			// Example: start 10:00, every 15 minutes, now 10:40. The step is 900000 ms, 2400000 /
			// 900000 = 2, so the new start is 10:30. That is not after now, so the first next()
			// gives 10:45. The step count is only an estimate; it is corrected below using
			// calendar arithmetic from the start, so day of month and time of day are kept.
			moveTo(start, steps);
			while (steps > 0 && this.calendar.getTimeInMillis() > now)
				moveTo(start, --steps);
			moveTo(start, steps + 1);
			while (this.calendar.getTimeInMillis() <= now)
				moveTo(start, ++steps + 1);
			moveTo(start, steps);
		}
		
		if (this.calendar.getTime().after(new Date(now))){
			// next() advances by one interval before returning, so step back
			// once to make the first returned schedule the start time itself.
			this.calendar.add(field, -this.interval);
		}
		
	}

	/**
	 * Returns the time for the next scheduled execution.
	 */
	public Date next()
	{
		// Each call moves the calendar forward by exactly one interval. This never returns null,
		// so the schedule has no end.
		this.calendar.add(field, this.interval);
		return this.calendar.getTime();
	}

	/**
	 * Sets the calendar to <code>start</code> plus <code>steps</code> intervals.
	 */
	private void moveTo(Date start, long steps)
	{
		this.calendar.setTime(start);
		long amount = steps * this.interval;
		while (amount > 0) {
			int chunk = (int) Math.min(amount, Integer.MAX_VALUE);
			this.calendar.add(field, chunk);
			amount -= chunk;
		}
	}

	// ------------------------------------------------------------------------
	//  Data members
	// ------------------------------------------------------------------------

	/**
	 * Interval value.
	 */
	private final int interval;

	/**
	 * Interval unit.
	 */
	private final IntervalUnit unit;

	/**
	 * Constant representing the field corresponding to the time unit.
	 */
	private final int field;

	/**
	 * Calendar used to calculate each scheduling points.
	 */
	private final Calendar calendar;

}
