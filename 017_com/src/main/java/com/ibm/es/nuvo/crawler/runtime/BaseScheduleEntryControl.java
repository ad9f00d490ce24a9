/*
 * Keeps one configured schedule entry running as a timed task that starts crawls. The constructor
 * and every configuration update go through reconfigure, which compares the old and new entry to
 * decide separately whether to cancel and re-create the scheduled task and whether to rebuild the
 * list of crawl commands. The task is an inner Runnable handed to the manager's scheduler. Each
 * time it fires it walks that shared command list under its lock and starts the matching crawl
 * spaces, doing nothing while the entry is disabled. Schedule settings are translated from the
 * admin entry types to the scheduler's Schedule implementations.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntryControl;
import com.ibm.es.nuvo.crawler.config.listener.ScheduleEntryListener;
import com.ibm.es.nuvo.crawler.scheduler.DaysOfWeekSchedule;
import com.ibm.es.nuvo.crawler.scheduler.IntervalSchedule;
import com.ibm.es.nuvo.crawler.scheduler.Schedule;
import com.ibm.es.nuvo.crawler.scheduler.ScheduledTask;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * Acts both as the control exposed to administration and as the listener that receives
 * configuration updates for the same entry.
 */
final class BaseScheduleEntryControl implements ScheduleEntryControl,
		ScheduleEntryListener {
	private static final String COPYRIGHT = "Example Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final String className = BaseScheduleEntryControl.class
			.getName();

	private static final ExtendedLogger logger = ExtendedLogger
			.getLogger("com.ibm.es.nuvo." + className);
	private static final ExtendedLogger tracer = ExtendedLogger
			.getLogger("NuvoTracer." + className);

	private final BaseCrawlerManager manager;
	/**
	 * Null only until the constructor's reconfigure call assigns it, which the comparison helpers
	 * treat as having no previous configuration.
	 */
	private ScheduleEntry config;
	/**
	 * Handle returned by manager.schedule; cleared after a successful cancel and replaced whenever
	 * reconfigure decides to reschedule.
	 */
	private ScheduledTask task;
	/**
	 * Read by the scheduled task on each run, so turning it off keeps the schedule but makes runs
	 * do nothing.
	 */
	private boolean enabled;
	/**
	 * Commands built from the entry's enabled tasks; the list itself is the lock shared by
	 * reconfigure, getTargetCrawlSpaces and the scheduled run.
	 */
	private final List<StartCrawlCommand> targets;

	BaseScheduleEntryControl(BaseCrawlerManager manager, ScheduleEntry config) {
		final Object[] params = { config.getName() };
		tracer.entering(className, "<init>", params);

		this.manager = manager;
		this.enabled = true;
		this.task = null;
		this.targets = new ArrayList<StartCrawlCommand>();

		// With this.config still null, reconfigure reports no reschedule but a targets rebuild,
		// and since task is null it schedules a fresh task.
		reconfigure(config);

		tracer.exiting(className, "<init>");
	}

	void reconfigure(ScheduleEntry config) {
		final Object[] params = { config.getID(), config.getName() };
		tracer.entering(className, "reconfigure", params);

		// Both decisions compare against the previous entry, so they must be made before
		// this.config is replaced below.
		boolean scheduleNeeded = needReschedule(this.config, config);
		boolean targetsNeeded = needRebuildTargets(this.config, config);
		if (tracer.isLoggable(Level.FINE)) {
			tracer
					.log(Level.FINE, "Re-schedule needed : "
							+ scheduleNeeded);
			tracer
					.log(Level.FINE, "Re-build targets needed : "
							+ targetsNeeded);
		}
		// Cancelling first keeps the old task from staying scheduled alongside the one created
		// further down.
		if (task != null && scheduleNeeded) {
			task.cancel();
			task = null;
		}

		this.config = config;

		// Disabled tasks and null list elements are dropped here, so the scheduled run never sees
		// them.
		if (targetsNeeded) {
			// Held while clearing and refilling so a run or getTargetCrawlSpaces never sees a
			// half-built list.
			synchronized (targets) {
				targets.clear();
				for (com.ibm.es.nuvo.crawler.admin.ScheduledTask e : this.config
						.getScheduledTasks()) {
					if (e != null) {
						if (tracer.isLoggable(Level.FINER)) {
							tracer.log(Level.FINER,
									"Scheduled task - " + e.toString());
						}
						if (e.isEnabled()) {
							String crawlerId = e.getCrawlerID();
							String crawlspaceId = e.getCrawlSpaceID();
							CrawlMode mode = e.getCrawlMode();
							targets.add(new StartCrawlCommand(crawlerId,
									crawlspaceId, mode));
						}
					}
				}
			}
		}

		// When only the targets changed, the existing task is kept; it reads the shared list when
		// it fires, so it picks up the rebuilt commands without rescheduling.
		if (task == null || scheduleNeeded) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.log(Level.FINER,
						"Schedule entry - " + this.config.toString());
			}

			task = manager.schedule(new ScheduledStartCrawlCommand(),
					convertSchedule(this.config));
		}

		tracer.exiting(className, "reconfigure");
	}

	/**
	 * Maps the admin enum values one to one onto the scheduler's, passing the entry's start time
	 * to both kinds. For example an INTERVAL entry of 30 MINUTE becomes IntervalSchedule(start,
	 * 30, MINUTE). A type or unit matched by no case reaches the IllegalArgumentException.
	 */
	private static Schedule convertSchedule(ScheduleEntry config) {
		final Date d = config.getStartTime();
		switch (config.getType()) {
		case FIXED_TIME: {
			EnumSet<DaysOfWeekSchedule.DayOfWeek> s = EnumSet
					.noneOf(DaysOfWeekSchedule.DayOfWeek.class);
			for (ScheduleEntry.DayOfWeek day : config.getDaysOfWeek()) {
				switch (day) {
				case SUNDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.SUNDAY);
					break;
				case MONDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.MONDAY);
					break;
				case TUESDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.TUESDAY);
					break;
				case WEDNESDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.WEDNESDAY);
					break;
				case THURSDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.THURSDAY);
					break;
				case FRIDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.FRIDAY);
					break;
				case SATURDAY:
					s.add(DaysOfWeekSchedule.DayOfWeek.SATURDAY);
					break;
				}
			}
			return new DaysOfWeekSchedule(d, s);
		}
		case INTERVAL: {
			int interval = config.getInterval();
			switch (config.getIntervalUnit()) {
			case MINUTE:
				return new IntervalSchedule(d, interval,
						IntervalSchedule.IntervalUnit.MINUTE);
			case HOUR:
				return new IntervalSchedule(d, interval,
						IntervalSchedule.IntervalUnit.HOUR);
			case DAY:
				return new IntervalSchedule(d, interval,
						IntervalSchedule.IntervalUnit.DAY);
			case WEEK:
				return new IntervalSchedule(d, interval,
						IntervalSchedule.IntervalUnit.WEEK);
			}
		}
		}
		throw new IllegalArgumentException();
	}

	public String getID() {
		return config.getID();
	}

	public String getName() {
		return config.getName();
	}

	public Date getNextScheduledTime() {
		return task.getScheduledTime();
	}

	public boolean isScheduleEntryEnabled() {
		return enabled;
	}

	/**
	 * Only flips the flag; the scheduled task keeps firing and checks the flag at run time.
	 */
	public void setScheduleEntryEnabled(boolean enabled)
			throws CrawlerControlException {
		this.enabled = enabled;
	}

	/**
	 * Resolves commands to crawl-space controls at call time, so spaces the manager doesn't return
	 * are left out. A command with only a crawler ID expands to all of that crawler's available
	 * spaces, while one with both IDs yields at most one space. Duplicates are not removed, so a
	 * space targeted both ways appears twice.
	 */
	public CrawlSpaceControl[] getTargetCrawlSpaces()
			throws CrawlerControlException {
		List<CrawlSpaceControl> crawlspaces = new ArrayList<CrawlSpaceControl>();

		synchronized (targets) {
			for (StartCrawlCommand command : targets) {
				if (command.crawlerId == null) {
					// Skip commands without a crawler.
					continue;
				}
				if (command.crawlspaceId == null) {
					// If a scheduling entry is associated with a crawler, any
					// crawlspaces belonging to the specified crawler will be
					// targeted for crawling.
					CrawlSpaceControl[] s = manager
							.getAvailableCrawlSpaceControls(command.crawlerId);
					if (s != null) {
						crawlspaces.addAll(Arrays.asList(s));
					}
					continue;
				}
				CrawlSpaceControl s = manager.getCrawlSpaceControl(
						command.crawlerId, command.crawlspaceId);
				if (s != null) {
					crawlspaces.add(s);
				}
			}
		}

		return crawlspaces.toArray(new CrawlSpaceControl[0]);
	}

	/**
	 * Returns true only when a task existed and the scheduler accepted the cancel; if the cancel
	 * fails, task is kept and a later call can try again.
	 */
	boolean cancel() {
		if (task != null) {
			if (task.cancel()) {
				task = null;
				return true;
			}
		}
		return false;
	}

	public void scheduleEntryUpdated(ScheduleEntry config) {
		final Object[] params = { config.getID() };
		tracer.entering(className, "scheduleEntryUpdated", params);

		reconfigure(config);

		tracer.exiting(className, "scheduleEntryUpdated");
	}

	/**
	 * Being an inner class, it reads the enclosing enabled flag and targets list on every run
	 * rather than copying them when scheduled.
	 */
	private final class ScheduledStartCrawlCommand implements Runnable {
		/**
		 * A failure to start one crawl space is logged and the loop goes on to the rest. An
		 * exception from the manager lookups is caught by the outer handler, which logs the raw
		 * IDs instead of names.
		 */
		private void startCrawlForce(String crawlerId, String crawlspaceId,
				CrawlMode mode) {
			if (crawlerId == null) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINER, "Unexpected scheduled command - "
							+ "(null)");
				}
				return;
			}

			try {
				CrawlerControl crawler = manager.getCrawlerControl(crawlerId);
				// An unknown crawler ID ends this command with only a trace message.
				if (crawler == null) {
					if (tracer.isLoggable(Level.FINE)) {
						tracer.log(Level.FINER, "Specified crawler was not "
								+ "found - " + crawlerId);
					}
					return;
				}
				if (crawlspaceId == null) {
					CrawlSpaceControl[] s = manager
							.getAvailableCrawlSpaceControls(crawlerId);
					if (s != null) {
						for (int i = 0; i < s.length; i++) {
							try {
								s[i].startCrawl(mode);
							} catch (CrawlerControlException e) {
								if (logger.isLoggable(Level.SEVERE)) {
									logger
											.log(new ScheduledStartCrawlException(
													crawler.getName(), s[i]
															.getName(), mode,
													e));
								}
							}
						}
					}
				} else {
					CrawlSpaceControl crawlspace = manager
							.getCrawlSpaceControl(crawlerId, crawlspaceId);
					if (crawlspace != null) {
						try {
							crawlspace.startCrawl(mode);
						} catch (CrawlerControlException e) {
							if (logger.isLoggable(Level.SEVERE)) {
								logger.log(new ScheduledStartCrawlException(
										crawler.getName(), crawlspace.getName(),
										mode, e));
							}
						}
					}
				}
			} catch (CrawlerControlException e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.log(new ScheduledStartCrawlException(crawlerId,
							crawlspaceId, mode, e));
				}
			}
		}

		/**
		 * Holds the targets lock for the whole pass, so a rebuild in reconfigure waits until every
		 * crawl start in this run has been attempted.
		 */
		public void run() {
			if (enabled) {
				synchronized (targets) {
					for (StartCrawlCommand e : targets) {
						startCrawlForce(e.crawlerId, e.crawlspaceId, e.mode);
					}
				}
			}
		}
	}

	/**
	 * Immutable record of one enabled task; a null crawlspaceId means every available space of the
	 * crawler.
	 */
	private static final class StartCrawlCommand {
		private final String crawlerId;
		private final String crawlspaceId;
		private final CrawlMode mode;

		private StartCrawlCommand(String crawlerId, String crawlspaceId,
				CrawlMode mode) {
			this.crawlerId = crawlerId;
			this.crawlspaceId = crawlspaceId;
			this.mode = mode;
		}

		@Override
		public String toString() {
			return crawlerId + '/' + crawlspaceId + '[' + mode + ']';
		}
	}

	/**
	 * The comparison is positional: the same tasks in a different order still force a rebuild.
	 * Tasks are compared by crawler ID, crawl space ID, mode and enabled flag only.
	 */
	private static boolean needRebuildTargets(ScheduleEntry oldConfig,
			ScheduleEntry newConfig) {
		// Two null entries need no rebuild, but exactly one null does; the same rule is applied to
		// the task lists below.
		if (oldConfig == null || newConfig == null) {
			return (oldConfig != null || newConfig != null);
		}

		List<com.ibm.es.nuvo.crawler.admin.ScheduledTask> s1 = oldConfig
				.getScheduledTasks();
		List<com.ibm.es.nuvo.crawler.admin.ScheduledTask> s2 = newConfig
				.getScheduledTasks();
		if (s1 == null || s2 == null) {
			return (s1 != null || s2 != null);
		}
		if (s1.size() != s2.size()) {
			return true;
		}
		int count = s1.size();
		for (int i = 0; i < count; i++) {
			if (!taskEquals(s1.get(i), s2.get(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean taskEquals(
			com.ibm.es.nuvo.crawler.admin.ScheduledTask t1,
			com.ibm.es.nuvo.crawler.admin.ScheduledTask t2) {
		// Null tasks equal only each other. A change in the enabled flag counts as a difference
		// because disabled tasks are filtered out of the targets.
		if (t1 == null || t2 == null) {
			return (t1 == null && t2 == null);
		}
		if (!stringEquals(t1.getCrawlerID(), t2.getCrawlerID())) {
			return false;
		}
		if (!stringEquals(t1.getCrawlSpaceID(), t2.getCrawlSpaceID())) {
			return false;
		}
		if (t1.getCrawlMode() != t2.getCrawlMode()) {
			return false;
		}
		if (t1.isEnabled() != t2.isEnabled()) {
			return false;
		}
		return true;
	}

	private static boolean stringEquals(String str1, String str2) {
		if (str1 == null || str2 == null) {
			return (str1 == null && str2 == null);
		}
		return str1.equals(str2);
	}

	/**
	 * Only timing fields are compared: type, start time, and either interval value and unit or the
	 * day set. For example, changing an INTERVAL entry from 1 HOUR to 60 MINUTE still reschedules,
	 * because units and values are compared rather than durations.
	 */
	private static boolean needReschedule(ScheduleEntry oldConfig,
			ScheduleEntry newConfig) {

		if (oldConfig == null) {
			return false; // Will start task automatically.
		}

		if (newConfig == null) {
			return true;
		}

		if (oldConfig.getType() != newConfig.getType()) {
			return true;
		}

		if (!dateEquals(oldConfig.getStartTime(), newConfig.getStartTime())) {
			return true;
		}

		switch (oldConfig.getType()) {
		case INTERVAL:
			return (oldConfig.getIntervalUnit() != newConfig.getIntervalUnit() || oldConfig
					.getInterval() != newConfig.getInterval());
		case FIXED_TIME:
			return !daysEquals(oldConfig.getDaysOfWeek(), newConfig
					.getDaysOfWeek());
		}
		// Reached for a type handled by neither case, which forces a reschedule.
		return true;
	}

	/**
	 * Compares millisecond values; two nulls count as equal, one null as different.
	 */
	private static boolean dateEquals(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return (d1 == null && d2 == null);
		}
		return (d1.getTime() == d2.getTime());
	}

	/**
	 * Checks membership of each of the seven days in turn, so sets holding the same days are equal
	 * whatever their implementation.
	 */
	private static boolean daysEquals(Set<ScheduleEntry.DayOfWeek> s1,
			Set<ScheduleEntry.DayOfWeek> s2) {
		if (s1 == null || s2 == null) {
			return (s1 == null && s2 == null);
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.SUNDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.SUNDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.MONDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.MONDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.TUESDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.TUESDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.WEDNESDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.WEDNESDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.THURSDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.THURSDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.FRIDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.FRIDAY)) {
			return false;
		}
		if (s1.contains(ScheduleEntry.DayOfWeek.SATURDAY) != s2
				.contains(ScheduleEntry.DayOfWeek.SATURDAY)) {
			return false;
		}
		return true;
	}

	/**
	 * Builds the message logged at SEVERE when a scheduled start fails; mode must be non-null
	 * because its name goes into the message.
	 */
	private static final class ScheduledStartCrawlException extends
			ExtendedException {
		private static final long serialVersionUID = 7598916240945870152L;

		public ScheduledStartCrawlException(String crawlerName,
				String crawlspaceName, CrawlMode mode, Throwable cause) {
			super(
					new Message(
							"C3011E.CRWL_GEN_CANNOT_START_SCHEDULED_CRAWL",
							crawlerName, crawlspaceName, mode.name()), cause);
		}
	}
}
