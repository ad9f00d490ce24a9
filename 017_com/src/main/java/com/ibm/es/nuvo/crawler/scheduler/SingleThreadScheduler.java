package com.ibm.es.nuvo.crawler.scheduler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <code>SingleThreadScheduler</code> is a scheduler with a single thread
 * dispatcher.
 * 
 * <p>This class is thread safe.
 * </p>
 *
 */
public final class SingleThreadScheduler
	implements Scheduler
{

	private static final String COPYRIGHT =
		"Example Confidential OCO Source Materials 5724-R21 " +
		"\u00a9 Copyright Example Corp.  2006, 2007.   " +
		"All Rights Reserved. The source code for this " +
		"program is not published or otherwise divested of " +
		"its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * Thread safe scheduled task state.
	 */
	private static enum TaskState
	{

		/** Schedule not yet set */
		INIT,
			
		/** Scheduled */
		SCHEDULED,
		
		/** Cancelled */
		CANCELLED;

	}

	/**
	 * Thread safe scheduled task. It contains a runnable and the data
	 * associated with it's schedule.
	 */
	private static final class ScheduledTimerTask
		implements ScheduledTask
	{

		/**
		 * Creates a scheduled timer task for <code>command</code>.
		 * 
		 * @param command Runnable to be executed at scheduled points.
		 */
		private ScheduledTimerTask(Runnable command)
		{
			if (command == null)
				throw new NullPointerException();

			this.command = command;
			this.lock = new Object();
			this.state = TaskState.INIT;
			this.timerTask = null;
		}

		/**
		 * Cancels this scheduled task, removing it from the task scheduler if it
		 * was previously scheduled for repeated execution.
		 * 
		 * <p>It is guaranteed that, once the cancellation operation has completed,
		 * the task is not scheduled any more.
		 * </p>
		 * 
		 * @return <code>true</code> if this schedule was sucessfully cancelled,
		 * meaning it has been impeded to be repeatedly executed by the scheduler
		 * manager, <code>false</code> otherwise.
		 */
		public boolean cancel()
		{
			boolean result;

			// Holding the lock while setting CANCELLED keeps schedule() from installing a new
			// TimerTask in between. Once CANCELLED, no further run is queued, even by a run
			// already in progress.
			synchronized (this.lock) {
				if (this.timerTask != null) {
					this.timerTask.cancel();
				}
				// True only when a run was pending. Cancelling twice, or cancelling before the
				// first schedule call, gives false.
				result = (this.state == TaskState.SCHEDULED);
				this.state = TaskState.CANCELLED;
			}

			return result;
		}

		/**
		 * Returns whether this scheduled task is cancelled.
		 * 
		 * @return <code>true</code> if this scheduled task is cancelled before next
		 * time of execution may occur, <code>false</code> otherwise.
		 */
		public boolean isCancelled()
		{
			synchronized (this.lock) {
				return this.state == TaskState.CANCELLED;
			}
		}

		/**
		 * Returns scheduled time for next execution of this schedule.
		 * 
		 * @return Scheduled time, may be <code>null</code> if it was never
		 * scheduled.
		 */
		public Date getScheduledTime()
		{
			// Read without the lock. This is null until the first point has been set.
			return this.time;
		}

		// --------------------------------------------------------------------
		//  Data members
		// --------------------------------------------------------------------

		/**
		 * Runnable command.
		 */
		private final Runnable command;

		/**
		 * Lock object used for realizing thread safe check-and-act operations
		 * regarding the state.
		 */
		private final Object lock;

		/**
		 * State of this scheduled task, must be permanently protected by the
		 * <code>lock</code>.
		 */
		private TaskState state;

		/**
		 * Timer task, another layer of indirection for scheduling, should be
		 * <code>null</code> if no schedule is allocated, otherwise representing
		 * a schedule associated with this scheduled task.
		 */
		private TimerTask timerTask;

		/**
		 * Scheduled time.
		 */
		private Date time;

	}

	/**
	 * Timer task for allocating each shecule to this task scheduler.
	 */
	private class SchedulerTimerTask
		extends TimerTask
	{

		/**
		 * Creates a TimerTask for repeating <code>task</code> at <code>schedule</code>
		 * to this task scheduler.
		 * 
		 * @param task Task to be repeated (must not be <code>null</code>).
		 * @param schedule Schedule to be repeated (must not be <code>null</code>).
		 */
		public SchedulerTimerTask(ScheduledTimerTask task, Schedule schedule)
		{
			this.task = task;
			this.schedule = schedule;
		}

		/**
		 * Runs the underlying task.
		 * 
		 * <p>After the underlying task finished, it schedules the next run of the
		 * same task for the same schedule provided that the task is not cancelled.
		 * </p>
		 * 
		 * @see TimerTask#run()
		 */
		public void run()
		{
			// Rescheduling sits in finally so the next point is queued even when the command
			// throws.
			try {
				this.task.command.run();
			}
			catch (RuntimeException e) {
				// The timer thread is shared by all tasks, so an exception from one command is
				// not let out of run().
			}
			finally {
				// Runs on the timer thread after the command finishes, so runs of one task never
				// overlap. reschedule=true skips the INIT check.
				SingleThreadScheduler.this.schedule(this.task, this.schedule, true);
			}
		}

		// --------------------------------------------------------------------
		//  Data members
		// --------------------------------------------------------------------

		/**
		 * Task that is repeatedly scheduled for execution in this schedule.
		 */
		private final ScheduledTimerTask task;

		/**
		 * Schedule at which the underlying task is going to be repeated.
		 */
		private final Schedule schedule;

	}

	/**
	 * Constructor which creates a scheduler with the default name of
	 * <code>Timer</code> for the dispatcher thread.
	 */
	public SingleThreadScheduler()
	{
		// java.util.Timer starts a non-daemon thread. It keeps running until shutdown() is called.
		this.timer = new Timer();
	}

	/**
	 * Constructor which allows the user to provide a specific name for the
	 * dispatcher thread.
	 * 
	 * @param name The string representing a name for this scheduler,
	 * <code>name</code> should be not <code>null</code>
	 */
	public SingleThreadScheduler(String name)
	{
		this.timer = new Timer(name);
	}

	/**
	 * Terminates this scheduler, discarding any currently scheduled tasks but
	 * does not interfere with a currently executing task (if it exists).
	 * 
	 * @see Scheduler#shutdown()
	 */
	public void shutdown()
	{
		// Timer.cancel drops pending tasks. Later calls to Timer.schedule throw
		// IllegalStateException.
		this.timer.cancel();
	}

	/**
	 * Requests that <code>command</code> be executed according to the given
	 * <code>schedule</code>.
	 * 
	 * <p>It is expected that command would run to completion. The next
	 * execution is scheduled only after the current one has finished, so
	 * executions of the same task do not overlap.
	 * </p>
	 * 
	 * @param command Task to be repeated, <code>command</code> should be not
	 * <code>null</code>
	 * @param schedule Schedule for the <code>command</code> to be repeated,
	 * <code>schedule</code> should be not <code>null</code>
	 * @return Returned scheduled task.
	 */
	public ScheduledTask schedule(Runnable command, Schedule schedule)
	{
		// A new task is in INIT, which is the only state accepted for a first, non-rescheduling
		// call.
		return schedule(new ScheduledTimerTask(command), schedule, false);
	}

	private ScheduledTimerTask schedule(ScheduledTimerTask task, Schedule schedule, boolean reschedule)
	{
		// Called outside the task lock. The schedule advances one point even when the task turns
		// out to be cancelled.
		Date time = schedule.next();

		if (time == null) {
			// An exhausted schedule ends the task by marking it CANCELLED.
			task.cancel();
		}
		else {
			synchronized (task.lock) {
				// Each ScheduledTimerTask may be scheduled through the public method only once.
				if (!reschedule && task.state != TaskState.INIT) {
					throw new IllegalStateException("Task already scheduled or cancelled");
				}
		
				// A task cancelled meanwhile, for example during its own run, is not put back on
				// the timer.
				if (task.state != TaskState.CANCELLED) {
					task.state = TaskState.SCHEDULED;
					task.timerTask = new SchedulerTimerTask(task, schedule);
					task.time = time;
					// A one-shot timer entry. Repetition comes only from run(). A time already in
					// the past makes the Timer run it immediately.
					this.timer.schedule(task.timerTask, time);
				}
			}
		}

		return task;
	}

	// ------------------------------------------------------------------------
	//  Data members
	// ------------------------------------------------------------------------

	/**
	 * Timer object for scheduling.
	 */
	private final Timer timer;

}
