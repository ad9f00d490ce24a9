package com.ibm.es.nuvo.crawler.config.schedule;

import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.ScheduledTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of ScheduledEntry.
 *
 */
final class SimpleScheduleEntry implements ScheduleEntry {
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not " +
		"published or otherwise divested of its " +
		"trade secrets, irrespective of what has " +
		"been deposited with the U.S. Copyright Office.";

	/**
	 * ScheduleEntry's ID.
	 */
	private final String id;
	
	/**
	 * Human readable name.
	 */
	private String name;

	/**
	 * Schedule entry's type.
	 */
	private Type type;
	
	/**
	 * Flag: Schedule is enabled or not.
	 */
	private boolean isEnabled;
	
	/**
	 * Set of target days of week.
	 */
	private final Set<DayOfWeek> daysOfWeek;
	
	/**
	 * Start time.
	 */
	private Date startTime;
	
	/**
	 * Interval time.
	 */
	private int interval;

	/**
	 * Interval time unit.
	 */
	private IntervalUnit intervalUnit;
	
	/**
	 * Scheduled tasks list.
	 */
	private final List<ScheduledTask> tasks;
	
	/**
	 * Construct ScheduledEntry.
	 * @param id entry's ID.
	 */
	SimpleScheduleEntry(String id) {
		// The ID is not checked. A null ID can never be matched by removeEntry.
		this.id = id;
		this.name = null;
		// Defaults are enabled, no days, start now, and an interval of 1 DAY. The type is left
		// null until setType.
		this.isEnabled = true;
		// LinkedHashSet keeps days in insertion order and drops duplicate days.
		this.daysOfWeek = new LinkedHashSet<DayOfWeek>();
		this.startTime = new Date(System.currentTimeMillis());
		this.intervalUnit = IntervalUnit.DAY;
		this.interval = 1;
		this.tasks = new ArrayList<ScheduledTask>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getID()
	 */
	public String getID() {
		return this.id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getName()
	 */
	public String getName() {
		return this.name;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.name = name;
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getType()
	 */
	public Type getType() {
		return this.type;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setType(com.ibm.es.nuvo.crawler.admin.ScheduleEntry.Type)
	 */
	public void setType(Type type) {
		this.type = type;
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getDaysOfWeek()
	 */
	public Set<DayOfWeek> getDaysOfWeek() {
		// This returns the live set, so callers change this entry directly.
		return this.daysOfWeek;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setDaysOfWeek(java.util.Set)
	 */
	public void setDaysOfWeek(Set<DayOfWeek> daysOfWeek) {
		// Null is rejected before clear(), so a failed call leaves the days unchanged.
		if (null == daysOfWeek) {
			throw new IllegalArgumentException("daysOfWeek is null.");
		}

		// The given days are copied before clear(), so passing this entry's own set keeps its days.
		Set<DayOfWeek> newDays = new LinkedHashSet<DayOfWeek>(daysOfWeek);
		this.daysOfWeek.clear();
		this.daysOfWeek.addAll(newDays);
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getStartTime()
	 */
	public Date getStartTime() {
		// This returns the stored Date itself, so changing it changes this entry's start time.
		return this.startTime;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#isEnabled()
	 */
	public boolean isEnabled() {
		return this.isEnabled;
	}

	public int getInterval() {
		return this.interval;
	}
	public IntervalUnit getIntervalUnit() {
		return this.intervalUnit;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setStartTime(java.util.Date)
	 */
	public void setStartTime(Date startTime) {
		if (null == startTime) {
			throw new IllegalArgumentException("startTime must be not null.");
		}
		
		// The reference is stored as given, not copied.
		this.startTime = startTime;
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setInterval(int, com.ibm.es.nuvo.crawler.admin.ScheduleEntry.IntervalUnit)
	 */
	public void setInterval(int interval, IntervalUnit unit) {
		// Only the unit is checked. Any int interval, including zero or negative, is stored.
		if (null == unit) {
			throw new IllegalArgumentException("Interval unit must be not null.");
		}
		this.interval = interval;
		this.intervalUnit = unit;
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#setEnabled(boolean)
	 */
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#addScheduledTask(java.lang.String, java.lang.String)
	 */
	public ScheduledTask addScheduledTask(String crawlerId, String crawlSpaceId) {
		// There is no duplicate check, so the same crawler and CrawlSpace pair can be added twice.
		ScheduledTask newTask = ScheduleFactory.getNewScheduledTask(crawlerId, crawlSpaceId);
		this.tasks.add(newTask);
		return newTask;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#addScheduledTask(java.lang.String)
	 */
	public ScheduledTask addScheduledTask(String crawlerId) {
		// A task added this way has a null CrawlSpace ID.
		return addScheduledTask(crawlerId, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduleEntry#getScheduledTasks()
	 */
	public List<ScheduledTask> getScheduledTasks() {
		// This returns the live, unsynchronized list. Changes to it change this entry.
		return this.tasks;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// A name that was never set prints as "null".
		b.append(this.name).append('[').append(this.id).append(',');
		b.append(this.type).append(',').append(this.isEnabled).append(',');
		b.append(this.startTime).append(']');
		return b.toString();
	}
}
