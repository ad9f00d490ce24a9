package com.ibm.es.nuvo.crawler.scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * <code>DaysOfWeekSchedule</code> schedules execution at specified days of
 * week.
 * 
 * <p>This class is thread safe.
 * </p>
 *
 */
public final class DaysOfWeekSchedule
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
	 * Days of week enumeration.
	 */
	public static enum DayOfWeek
	{

		/** Days of week */
		SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

	}

	/**
	 * Creates a schedule at <code>start</code> and then repeated by every one
	 * week at provided days of week, as specified in <code>days</code>. If the
	 * <code>start</code> time is before current time, the start time is
	 * adjusted to have the first schedule in the nearest futures sharing the
	 * same time of day as <code>start</code>.
	 * 
	 * <p>For example, if <code>start</code> represents 10 AM Monday, this
	 * schedule with days == Mon, Wed, Fri will produce schedules every Monday
	 * Wednesday Friday at 10 AM.
	 * </p>
	 * 
	 * @param start An absolute time point.
	 * @param days Set of days of week. To represent all days given the enumeration
	 * value  <code>EnumSet.allOf(DayOfWeek.class)</code>.
	 * @throws NullPointerException If either <code>start</code> or <code>days</code>
	 * is <code>null</code>.
	 * @throws IllegalArgumentException If <code>days</code> is empty.
	 * @see EnumSet
	 */
	public DaysOfWeekSchedule(Date start, EnumSet<DayOfWeek> days)
	{
		if (start == null || days == null)
			throw new NullPointerException();

		if (days.isEmpty())
			throw new IllegalArgumentException();

		List<Schedule> schedules = new java.util.ArrayList<Schedule>();

		for (DayOfWeek day : days) {
			// A fresh Calendar per day ensures each shift starts from the unmodified start. It
			// uses the default time zone and locale.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(start);
			// diff ranges from -6 to 6. For example, start on a Wednesday with target MONDAY gives
			// 1 - 3 = -2, which is the Monday before. A resulting time in the past is rolled
			// forward in whole weeks by IntervalSchedule, keeping the time of day.
			int diff = diffDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK), day);
			calendar.add(Calendar.DAY_OF_MONTH, diff);
						
			// One weekly schedule per selected day. The composite interleaves them in time order.
			schedules.add(new IntervalSchedule(calendar.getTime(), 1, IntervalSchedule.IntervalUnit.WEEK));
		}

		this.composite = new CompositeSchedule(schedules.toArray(new Schedule[0]));
	}

	/**
	 * Maps both days to 0 (Sunday) through 6 (Saturday) and returns target minus source. For
	 * example, Calendar.FRIDAY (5) and TUESDAY gives 2 - 5 = -3. An unknown value stays 0 and is
	 * treated as Sunday.
	 */
	private static final int diffDayOfWeek(int source, DaysOfWeekSchedule.DayOfWeek target)
	{
		int s = 0, t = 0;
		
		switch (source) {
		case Calendar.SUNDAY:
			s = 0;
			break;
		case Calendar.MONDAY:
			s = 1;
			break;
		case Calendar.TUESDAY:
			s = 2;
			break;
		case Calendar.WEDNESDAY:
			s = 3;
			break;
		case Calendar.THURSDAY:
			s = 4;
			break;
		case Calendar.FRIDAY:
			s = 5;
			break;
		case Calendar.SATURDAY:
			s = 6;
			break;
		default:
			break;
		}
		
		switch (target) {
		case SUNDAY:
			t = 0;
			break;
		case MONDAY:
			t = 1;
			break;
		case TUESDAY:
			t = 2;
			break;
		case WEDNESDAY:
			t = 3;
			break;
		case THURSDAY:
			t = 4;
			break;
		case FRIDAY:
			t = 5;
			break;
		case SATURDAY:
			t = 6;
			break;
		default:
			break;
		}
		
		return t-s;
	}
		
	/**
	 * Returns the time for the next scheduled execution.
	 * 
	 * <p>This is the actual wrapper to the underlying composite, so that the
	 * reference to the composite does not escape outside the instance (tight
	 * encapsulation).
	 * </p>
	 */
	public Date next()
	{
		// Thread safety here rests on CompositeSchedule.next being synchronized.
		return this.composite.next();
	}

	// ------------------------------------------------------------------------
	//  Data members
	// ------------------------------------------------------------------------

	/**
	 * Composite schedule which is quite sufficient to implement this schedule.
	 */
	private final CompositeSchedule composite;

}
