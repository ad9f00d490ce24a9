package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * The status of one task in the backup and restore system.  Roughly contains the
 * state of a task.  Needs to be updated whenever there is a change, of course.
 */
public class TaskStatus implements Cloneable, Interruptible
{
	
	/**
	 * The execution states of a task, in their order.
	 */
	public enum ExecutionState
	{
		/** 
		 * TaskStatus created but initialization has not started. */
		Uninitialized,
		/** 
		 * Initialization is running but has not completed. */
		Initializing,
		/** 
		 * Initialization is complete and execution has not started. 
		 */
		Initialized,
		/** 
		 * Execution is starting. */
		Starting,
		/** 
		 * Execution has started and is running. */
		Running,
		/** 
		 * Execution is stopping. */
		Stopping,
		/** 
		 * Execution has stopped. */
		Stopped;
	};

	private boolean interruptRequested;
	/**
	 * Weak references, so registering does not keep an object alive; cleared references are
	 * skipped when an interrupt is sent. The list is created on first registration.
	 */
	private LinkedList<WeakReference<Interruptible>> interruptibles;

	/**
	 * Guards creation of the list and additions and removals in register/unregister.
	 */
	private Object interruptiblesLock = new Object();

	private int numberOfSubtasks;

	private int numberOfSubtasksDone;

	private ExecutionState executionState;
	private boolean	threadDone;

	private Throwable	throwable;

	/**
	 * Create a TaskStatus with a state of ExecutionState.Uninitialized.
	 */
	public TaskStatus()
	{
		this(ExecutionState.Uninitialized);
	}

	
	public TaskStatus(ExecutionState initialState)
	{
		executionState = initialState;
	}

	
	/**
	 * Requests a new ExecutionState.  If the new state is an invalid transition, an 
	 * ExtendedException is thrown.  The only valid transition is to the state
	 * directly after the current one.  The ordering is defined by the order of definition
	 * in ExecutionState:
	 * 
	 * Uninitialized => Initializing
	 * Initializing => Initialized
	 * Initialized => Starting
	 * Starting => Running
	 * Running => Stopping
	 * Stopping => Stopped
	 * 
	 * Said differently, those are the only states with a legal transition to them.
	 * 
	 * @param newState the new state of this TaskStatus
	 * @throws ExtendedException if a transition to the new state is unallowed
	 */
	public synchronized void requestExecutionState(ExecutionState newState)
		throws ExtendedException
	{
		// Only a step of exactly one ordinal is accepted, e.g. Starting(3) to Running(4). Skipping
		// ahead, staying put and going back are all rejected, and nothing follows Stopped.
		if((newState.ordinal() - executionState.ordinal()) == 1){
			setExecutionStateInternal(newState);
		}
		else {
			// Message arguments are the requested state, then the current state.
			throw new ExtendedException(new Message("X0042W.BNR",
					newState.toString(),executionState.toString()));
		}
	}
	
	/**
	 * Clone this TaskStatus
	 * @return a clone of this TaskStatus
	 */
	public TaskStatus clone()
	{
		TaskStatus closey = null;
		try {
			// The copy is shallow, so the clone shares the interruptibles list, its lock and the
			// throwable. The class implements Cloneable, so the catch is not reached.
			closey = (TaskStatus) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return closey;
	}
	
	/**
	 * Get the state of Execution
	 * @return the Execution State
	 */
	public synchronized ExecutionState getExecutionState() {
		return executionState;
	}
	
	/**
	 * Calculate the percent complete from the rough progress of the task.  Progress is 
	 * entered using this.incrementSubtasksDoneSoFar() and this.setNumberOfSubtasksToBeDone()
	 * 
	 * @return the current percentage complete
	 */
	public int getPercentComplete()
	{
		// Returns 0 when no total is set, which also avoids dividing by zero.
		if(numberOfSubtasks <= 0)
			return 0;
		// Example: 34 of 500 done gives (500-34)/500 = 0.932, then (1-0.932)*100 = 6.8, truncated
		// to 6. The result is not clamped, so more done than the total gives over 100.
		float numSubF = (numberOfSubtasks - (float) numberOfSubtasksDone) / (float) numberOfSubtasks;
		return (int) ((1-numSubF) * 100.0);
	}

	/**
	 * Get the first throwable the task throws
	 * @return the first throwable the task throws
	 * @see recordFirstThrowable
	 */
	public synchronized Throwable getThrowable()
	{
		return throwable;
	}

	/**
	 * Increase the number of subtask s that have been done.  The subtasks must be set in
	 * setNumberOfSubtasksToBeDone
	 * @see #setNumberOfSubtasksToBeDone
	 * @param i the number of subtasks newly done
	 */
	public void incrementSubtasksDoneSoFar(int i)
	{
		numberOfSubtasksDone += i;				
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.backup.Interruptible#isInterruptRequested()
	 */
	public boolean isInterruptRequested()
	{
		return interruptRequested;
	}

	/**
	 * Returns true if the task has finished
	 * @return true is the task is finished
	 */
	public synchronized boolean isThreadDone() {
		return threadDone;
	}

	
	/**
	 * Sets the passed throwable if a pevious one hasn't been set
	 * @see setThrowable
	 * @param t the throwable to set
	 * @return the previously set throwable, or null if none was set
	 */
	synchronized public Throwable recordFirstThrowable(Throwable t)
	{
		// The first throwable wins. The result is null when t was stored, otherwise it is the
		// throwable kept earlier.
		if (throwable == null)
			return setThrowablePrivate(t);
		else
			return throwable;
	}

	public void registerInterruptible(Interruptible interruptible)
	{
		if(interruptible == null){
			return;
		}
		synchronized(interruptiblesLock){
			if(interruptibles == null){
				interruptibles = new LinkedList<WeakReference<Interruptible>>();
			}
			// Duplicates are allowed; each call adds its own entry.
			interruptibles.add(new WeakReference<Interruptible>(interruptible));
		}
	}
	
	public void unregisterInterruptible(Interruptible interruptible)
	{
		if(interruptible == null){
			return;
		}
		synchronized(interruptiblesLock){
			if(interruptibles == null){
				return;
			}
			for(int i = 0; i < interruptibles.size(); i++){
				// Matches by identity and removes only the first matching entry.
				if(interruptibles.get(i).get() == interruptible){
					interruptibles.remove(i);
					return;
				}
			}
		}
	}
	
	
	/**
	 * Sets the execution state of this task.   Bypasses error checking.  Use
	 * requestExecutionState for a safer method to do this.
	 * This threadsafe method sets the state of this task and returns the old state.
	 * @param newState the desired state
	 * @return the old state
	 * @see #requestExecutionState
	 */
	synchronized public ExecutionState setExecutionState(ExecutionState newState) {
		// Skips the transition check, so any state can be set, including earlier ones.
		ExecutionState oldState = executionState;
		setExecutionStateInternal(newState);
		return oldState;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.backup.Interruptible#setInterruptRequested(boolean)
	 */
	public synchronized boolean setInterruptRequested(boolean interruptRequested)
	{
		boolean old = this.interruptRequested;
		
		this.interruptRequested = interruptRequested;
		// Only true is passed on to registered objects; clearing the flag does not clear theirs.
		// Objects registered after the request are not told.
		if (this.interruptRequested && interruptibles != null)
			for(int i = 0; i < interruptibles.size(); i++){
				Interruptible intr = interruptibles.get(i).get();
				if(intr != null){
					intr.setInterruptRequested(true);
				}
			}
		return old;
	}
	
	public void setNumberOfSubtasksToBeDone(int numberOfSubtasks)
	{
		this.numberOfSubtasks = numberOfSubtasks;
	}

	/**
	 * Sets the throwable of the task, replacing any previously set one
	 * @param throwable the throwable to set
	 * @return the old throwable, or null if one wasn't set
	 */
	synchronized public Throwable setThrowable(Throwable throwable)
	{
		return setThrowablePrivate(throwable);
	}

	synchronized public void setThreadDone(boolean threadDone)
	{
		this.threadDone = threadDone;
	}

	
	/**
	 * Returns a poorly formatted string consisting of the status of the task.
	 * The format is:  
	 * TaskStatus(state,interrupt-requested,#subtasks-done/#subtasks-total,throwable)
	 * ...for example:
	 * TaskStatus(Running,,34/500,null)
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("TaskStatus(");
		sb.append(executionState).append(",");
		// An interrupt request shows as "int"; otherwise the field is left empty.
		sb.append(interruptRequested ? "int" : "").append(",");
		sb.append(numberOfSubtasksDone).append("/");
		sb.append(numberOfSubtasks).append(",");
		sb.append(throwable).append(")");
		return sb.toString();
	}

	// Privates
	private void setExecutionStateInternal(ExecutionState newState)
	{
		// Every state change goes through here; callers hold this object's monitor.
		this.executionState = newState;		
	}

	/* replaces the throwable, returns old */
	public Throwable setThrowablePrivate(Throwable t)
	{
		// Returns the replaced throwable, or null if none was set.
		Throwable old = throwable;
		throwable = t;
		return old;
	}

}
