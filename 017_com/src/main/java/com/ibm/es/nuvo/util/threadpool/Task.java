package com.ibm.es.nuvo.util.threadpool;

import java.util.LinkedList;

/**
 * Base for work run by TaskPool. The pool worker calls notifyListeners after executeTask returns
 * or throws.
 */
public abstract class Task implements Runnable {
	private final static String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";

	private String collectionId = null;

	private LinkedList<TaskEventListener> taskEventListeners;

	public void run() {
		executeTask();
	}

	/**
	 * collectionId is used to track a group of tasks that are associated with each other.
	 */
	public String getCollectionId() {
		return collectionId;
	}

	/**
	 * collectionId is used to track a group of tasks that are associated with each other.
	 */
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * The method called by the Task thread to cause the task to run.
	 */
	public abstract void executeTask();
	
	/**
	 * All subclasses of Task must implement this method so that listeners
	 * can be notified.
	 * @return The Event triggered by the task
	 */
	public abstract Object getEvent();
	
	/**
	 * Call this method to add a listener that will be invoked when the Event occurs.
	 */
	public void addEventListener(TaskEventListener listener) {		
		// The listener list is created on the first add. A task with no listeners keeps no list,
		// and notifyListeners then does nothing.
		if (taskEventListeners == null)
			taskEventListeners = new LinkedList<TaskEventListener>();
		taskEventListeners.addLast(listener);
	}
	
	/**
	 * Invoked to notify listeners when an event occurs.
	 */
	public void notifyListeners() {
		if (taskEventListeners != null) {
			// getEvent is called once per notification, and that same object goes to every
			// listener in the order the listeners were added.
			Object event = getEvent();
			for (TaskEventListener l : taskEventListeners)
				l.update(event);
		}
	}
}
