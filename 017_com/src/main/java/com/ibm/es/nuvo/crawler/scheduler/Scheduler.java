package com.ibm.es.nuvo.crawler.scheduler;

/** Runs commands at the times of their schedules. */
public interface Scheduler
{
	ScheduledTask schedule(Runnable command, Schedule schedule);

	/** Cancels all tasks and ends the scheduler's thread. */
	void shutdown();
}
