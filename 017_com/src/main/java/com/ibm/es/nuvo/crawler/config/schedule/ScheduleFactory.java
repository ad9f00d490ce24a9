package com.ibm.es.nuvo.crawler.config.schedule;

import com.ibm.es.nuvo.crawler.admin.Schedule;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.ScheduledTask;
import com.ibm.es.nuvo.crawler.config.id.IDGeneratorFactory;

/**
 * Generate Schedule instance.
 */
public final class ScheduleFactory {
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
	 * Get new Schedule instance.
	 * @return new Schedule instance.
	 */
	public static SimpleSchedule getNewSchedule() {
		return new SimpleSchedule();
	}

	/**
	 * Get new ScheduleEntry instance.
	 * @return new ScheduleEntry instance.
	 */
	public static ScheduleEntry getNewScheduleEntry() {
		// A fresh ID comes from the default generator. Use createScheduleEntry instead when an
		// existing ID must be kept, as cloning does.
		final String id = IDGeneratorFactory.getDefaultGenerator().generateNewID();
		return createScheduleEntry(id);
	}

	/**
	 * Create new SimpleScheduleEntry instance.
	 * @param id Schedule entry's ID.
	 * @return Created ScheduleEntry.
	 */
	public static ScheduleEntry createScheduleEntry(String id) {
		return new SimpleScheduleEntry(id);
	}

	/**
	 * Create ScheduledTask instance.
	 * @param crawlerId Target crawler's ID.
	 * @param crawlSpaceId Target CrawlSpace's ID.
	 * @return ScheduledTask instance.
	 */
	static ScheduledTask getNewScheduledTask(String crawlerId, String crawlSpaceId) {
		return new SimpleScheduledTask(crawlerId, crawlSpaceId);
	}

	/**
	 * Clone Schedule instance.
	 * @param schedule source Schedule.
	 * @return clone one of the source.
	 */
	public static Schedule getClonedSchedule(final Schedule schedule) {
		// The copy is a new, separate schedule. Null entries never reach it, because add() drops
		// them.
		SimpleSchedule newSchedule = new SimpleSchedule();
		// Holding the source's monitor only keeps out writers that also lock the schedule object
		// itself.
		synchronized (schedule) {
			for (ScheduleEntry entry : schedule.getEntries()) {
				newSchedule.add(getClonedScheduleEntry(entry));
			}
		}
		return newSchedule;
	}

	/**
	 * Clone ScheduleEntry instance.
	 * @param entry source ScheduleEntry.
	 * @return clone one of the source.
	 */
	public static ScheduleEntry getClonedScheduleEntry(final ScheduleEntry entry) {
		// The clone keeps the source's ID. If both go into one schedule, removeEntry removes only
		// the first match.
		final String id = entry.getID();
		final String name = entry.getName();
		final ScheduleEntry.Type type = entry.getType();

		ScheduleEntry newEntry = createScheduleEntry(id);
		newEntry.setName(name);
		newEntry.setType(type);

		synchronized (entry) {
			// A new entry may have no type yet; then no type-specific fields are copied, since
			// switching on a null type throws NullPointerException.
			if (type != null) switch (type) {
			// Only the fields for the entry's type are copied. The others keep the constructor
			// defaults.
			case INTERVAL:
				newEntry.setInterval(entry.getInterval(), entry.getIntervalUnit());
				break;
			case FIXED_TIME:
				newEntry.setDaysOfWeek(entry.getDaysOfWeek());
				break;
			}
			// The same Date object is shared with the source, since setStartTime stores the
			// reference.
			newEntry.setStartTime(entry.getStartTime());
			newEntry.setEnabled(entry.isEnabled());
			for (ScheduledTask task : entry.getScheduledTasks()) {
				// Crawler and CrawlSpace IDs are final in the task, so they must be given when the
				// task is created.
				ScheduledTask newTask = newEntry.addScheduledTask(task.getCrawlerID(), task.getCrawlSpaceID());
				synchronized (task) {
					newTask.setCrawlMode(task.getCrawlMode());
					newTask.setEnabled(task.isEnabled());
				}
			}
		}

		return newEntry;
	}

	/**
	 * Class is cannot be instantiate.
	 */
	private ScheduleFactory() {
	}
}
