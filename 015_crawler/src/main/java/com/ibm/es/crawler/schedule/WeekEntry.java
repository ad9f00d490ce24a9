package com.ibm.es.crawler.schedule;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Weekly schedule entry. It runs at the start time's time of day, on each weekday whose bit is set
 * in dayOfWeek.
 */
public class WeekEntry extends ScheduleEntry implements Cloneable {
	// SUNDAY - BIT0(0b0000001,0x01,1)
	// MONDAY - BIT1(0b0000010,0x02,2)
	// TUESDAY - BIT2(0b0000100,0x04,4)
	// WEDNESDAY - BIT3(0b0001000,0x08,8)
	// THURSDAY - BIT4(0b0010000,0x10,16)
	// FRIDAY - BIT5(0b0100000,0x20,32)
	// SATURDAY - BIT6(0b1000000,0x40,64)
	private int dayOfWeek;

	public static final int SUNDAY = 0x0001;
	public static final int MONDAY = 0x0002;
	public static final int TUESDAY = 0x0004;
	public static final int WEDNESDAY = 0x0008;
	public static final int THURSDAY = 0x0010;
	public static final int FRIDAY = 0x0020;
	public static final int SATURDAY = 0x0040;

	private GregorianCalendar startGreCal = null;
	private long startTimeOfDay;

	public WeekEntry() {
		dayOfWeek = 0;
		startTimeOfDay = 0;
	}

	/**
	 * setStartTimeMills must be called first, or startGreCal is null. The search starts from the
	 * later of start and now, and the result is stored through setNextStartTimeMills.
	 */
	public void calculateNextStartTime() {
		long nextTimeCandidate = 0;

		long now = System.currentTimeMillis();
		GregorianCalendar nowGreCal = new GregorianCalendar();
		nowGreCal.setTimeInMillis(now);

		// start from the later one of start or now
		GregorianCalendar tCal;
		if (startGreCal.before(nowGreCal)) {
			tCal = nowGreCal;
		} else {
			tCal = new GregorianCalendar();
			tCal.setTime(startGreCal.getTime());
		}

		nextTimeCandidate = nextStartTimeCandidate(tCal);

		setNextStartTimeMills(nextTimeCandidate);
	}

	/**
	 * When the start is not yet past, this returns the start time itself, even if its weekday has
	 * no bit in the mask.
	 */
	public long getNextStartTime() {
		long nextTimeCandidate = 0;

		long now = System.currentTimeMillis();
		GregorianCalendar tCal = new GregorianCalendar();
		tCal.setTimeInMillis(now);

		// compare the startGreCal with tCal. if start is not before now, then
		// set next start time with startTime
		if (startGreCal.before(tCal)) {
			nextTimeCandidate = nextStartTimeCandidate(tCal);
		} else {
			nextTimeCandidate = getStartTimeMills();
		}

		return nextTimeCandidate;
	}

	// calculate the next crawling start time with the calendar
	long nextStartTimeCandidate(GregorianCalendar tCal) {
		long nextTimeCandidate = 0;
		int maxLoopCount = 7;
		boolean isToday = true;

		while (true) {
			if (maxLoopCount < 0) {
				throw new RuntimeException("invalid week setting");
			}
			--maxLoopCount;

			int weekValue = getWeekValue(tCal);
			int check = weekValue & dayOfWeek;
			if (check == 0) {
				// add 1 to day
				tCal.add(Calendar.DATE, 1);
				isToday = false;
			} else {
				// check it again if today is included / we need to check the
				// time: if now is already late, adjust it to the next day
				long currentDayMills = calcMillsecondsOfDay(tCal);
				// Only the first day looked at can be too late. An exact match of time of day
				// still counts as today.
				if (isToday && startTimeOfDay < currentDayMills) {
					// we need to check the next day
					tCal.add(Calendar.DATE, 1);
					isToday = false;
					continue;
				} else {
					// we find correct date
					long midnightDate = calcMillsecondsOfDate(tCal);
					// Example: local midnight plus 09:30 gives midnight + 34,200,000 ms.
					nextTimeCandidate = midnightDate + startTimeOfDay;
					break;
				}
			}
		}
		return nextTimeCandidate;
	}

	public void setStartTimeMills(long startMills) {
		super.setStartTimeMills(startMills);
		startGreCal = new GregorianCalendar();
		startGreCal.setTimeInMillis(startMills);
		startTimeOfDay = calcMillsecondsOfDay(startGreCal);
	}

	/**
	 * Example: 09:30:15.250 gives 32,400,000 + 1,800,000 + 15,000 + 250 = 34,215,250 ms.
	 */
	private long calcMillsecondsOfDay(GregorianCalendar cal) {
		long hour = cal.get(Calendar.HOUR_OF_DAY);
		long min = cal.get(Calendar.MINUTE);
		long sec = cal.get(Calendar.SECOND);
		long mill = cal.get(Calendar.MILLISECOND);

		return hour * 60 * 60 * 1000 + min * 60 * 1000 + sec * 1000 + mill;
	}

	/**
	 * Local midnight of cal's date, found by subtracting the wall-clock time of day from the
	 * instant.
	 */
	private long calcMillsecondsOfDate(GregorianCalendar cal) {
		long hour = cal.get(Calendar.HOUR_OF_DAY);
		long min = cal.get(Calendar.MINUTE);
		long sec = cal.get(Calendar.SECOND);
		long mill = cal.get(Calendar.MILLISECOND);

		long today = hour * 60 * 60 * 1000 + min * 60 * 1000 + sec * 1000 + mill;

		return cal.getTimeInMillis() - today;
	}

	/**
	 * Anything outside Sunday..Saturday gives 0, which never matches the mask.
	 */
	private int getWeekValue(GregorianCalendar cal) {
		int rc = 0;
		int day = cal.get(Calendar.DAY_OF_WEEK);

		switch (day) {
		case Calendar.SUNDAY:
			rc = SUNDAY;
			break;
		case Calendar.MONDAY:
			rc = MONDAY;
			break;
		case Calendar.TUESDAY:
			rc = TUESDAY;
			break;
		case Calendar.WEDNESDAY:
			rc = WEDNESDAY;
			break;
		case Calendar.THURSDAY:
			rc = THURSDAY;
			break;
		case Calendar.FRIDAY:
			rc = FRIDAY;
			break;
		case Calendar.SATURDAY:
			rc = SATURDAY;
			break;
		default:
			break;
		}

		return rc;
	}

	public Object clone() {
		WeekEntry obj = (WeekEntry) super.clone();

		return obj;
	}

	/**
	 * Bits may be OR'ed together, e.g. MONDAY | FRIDAY = 0x22.
	 */
	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
}
