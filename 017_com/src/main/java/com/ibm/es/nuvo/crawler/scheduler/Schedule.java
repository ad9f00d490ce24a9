package com.ibm.es.nuvo.crawler.scheduler;

import java.util.Date;

/** When a task runs: a sequence of times, handed out one by one. */
public interface Schedule
{
	/** The next time of the sequence (each call moves on), or null when there is none. */
	Date next();
}
