package com.ibm.es.nuvo.util;

import java.util.Vector;

/**
 * Waits for a known number of tasks: each task calls {@link #notifyFinished(Object)} once, with
 * an object to hand back (a failure) or null, and {@link #waitForAllNotifiers()} returns when all
 * of them have.
 */
public class CountingSemaphore {

	private int count;
	private final Vector<Object> notificationObjects = new Vector<Object>();

	public CountingSemaphore(int initialCount) {
		this.count = initialCount;
	}

	/**
	 * @param notificationObject what the task hands back, or null for nothing
	 */
	public synchronized void notifyFinished(Object notificationObject) {
		if (notificationObject != null) {
			notificationObjects.add(notificationObject);
		}
		count--;
		if (count <= 0) {
			notifyAll();
		}
	}

	public synchronized void waitForAllNotifiers() {
		while (count > 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** @return the objects the tasks handed back, in the order they finished */
	public Vector getNotificationObjects() {
		return notificationObjects;
	}
}
