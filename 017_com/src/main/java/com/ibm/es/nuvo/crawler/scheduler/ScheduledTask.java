package com.ibm.es.nuvo.crawler.scheduler;

import java.util.Date;

/** A task that a Scheduler runs on a Schedule. */
public interface ScheduledTask
{
	/** Stops the task from running again; true when it was still scheduled. */
	boolean cancel();

	boolean isCancelled();

	/** The time of the next (or current) run. */
	Date getScheduledTime();
}
