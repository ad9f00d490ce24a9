/*
 * Two checks on the scheduler and its interval schedule. The first runs a task every second and
 * checks that it starts on time, repeats about a second apart and stops once cancelled. The second
 * checks that a monthly schedule begun two years ago gives a next time on the same day and hour,
 * within one month after now.
 */
package com.ibm.es.nuvo.crawler.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A crawl command run by the scheduler at the times of its schedule, until cancelled. */
public class SingleThreadSchedulerTest {

	@Test
	public void runsOnScheduleUntilCancelled() throws Exception {
		Scheduler scheduler = new SingleThreadScheduler("test");
		// A copy-on-write list is used because the scheduler's thread adds run times while the
		// test thread reads them.
		final List<Long> runs = new CopyOnWriteArrayList<Long>();
		final CountDownLatch twice = new CountDownLatch(2);
		try {
			// The start is set 300 ms ahead so that the first run lies in the future and the
			// scheduled time can be compared exactly.
			long start = System.currentTimeMillis() + 300;
			Schedule everySecond = new IntervalSchedule(new Date(start), 1, IntervalSchedule.IntervalUnit.SECOND);
			ScheduledTask task = scheduler.schedule(new Runnable() {
				public void run() {
					runs.add(System.currentTimeMillis());
					twice.countDown();
				}
			}, everySecond);
			assertEquals(start, task.getScheduledTime().getTime());
			assertTrue(twice.await(5, TimeUnit.SECONDS));
			// Either result counts, so the check passes whether cancel itself succeeds or the task
			// already reports being cancelled.
			assertTrue(task.cancel() || task.isCancelled());
			// Two runs one second apart must differ by at least 900 ms, which leaves 100 ms of
			// slack for clock and thread timing.
			assertTrue(runs.get(1) - runs.get(0) >= 900);
			int count = runs.size();
			// Sleeping 1300 ms is longer than one interval, so any run still scheduled after
			// cancel would raise the count.
			Thread.sleep(1300);
			assertEquals(count, runs.size());
		} finally {
			scheduler.shutdown();
		}
	}

	@Test
	public void monthlyScheduleStartedInThePastKeepsItsDayAndTime() {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.YEAR, -2);
		start.set(Calendar.MONTH, Calendar.JANUARY);
		start.set(Calendar.DAY_OF_MONTH, 15);
		start.set(Calendar.HOUR_OF_DAY, 10);
		start.set(Calendar.MINUTE, 0);
		Calendar next = Calendar.getInstance();
		next.setTime(new IntervalSchedule(start.getTime(), 1, IntervalSchedule.IntervalUnit.MONTH).next());
		assertEquals(15, next.get(Calendar.DAY_OF_MONTH));
		assertEquals(10, next.get(Calendar.HOUR_OF_DAY));
		assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
		// One month earlier must be at or before now, so next is the first monthly occurrence
		// after now and not a later one.
		next.add(Calendar.MONTH, -1);
		assertTrue(next.getTimeInMillis() <= System.currentTimeMillis());
	}
}
