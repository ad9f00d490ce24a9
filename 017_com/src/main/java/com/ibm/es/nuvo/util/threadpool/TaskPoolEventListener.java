package com.ibm.es.nuvo.util.threadpool;

/**
 * Told of the events that a {@link TaskPool} hands on.
 */
public interface TaskPoolEventListener {

	void update(Object event);
}
