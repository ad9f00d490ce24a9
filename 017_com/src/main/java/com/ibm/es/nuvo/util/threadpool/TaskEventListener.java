package com.ibm.es.nuvo.util.threadpool;

/**
 * Told of the event of a {@link Task} when the task has run.
 */
public interface TaskEventListener {

	void update(Object event);
}
