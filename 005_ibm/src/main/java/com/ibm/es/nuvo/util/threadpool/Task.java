/*
 * A Runnable base class whose run simply calls executeTask and which can report a result to
 * registered listeners. notifyListeners calls getEvent once and passes that same object to each
 * listener's update, in the order the listeners were added. The listener list is created on the
 * first add, so with no listeners notifyListeners does nothing and getEvent is never called.
 */
package com.ibm.es.nuvo.util.threadpool;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Base class to be extended by Tasks that wish to send 
 * an event when done.
 */
public abstract class Task implements Runnable {

	private final static String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Stays null until setCollectionId is called.
	 */
	private String collectionId = null;

    private LinkedList<TaskEventListener> taskEventListeners;

    public void run() {
        executeTask();
    }
    
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public abstract void executeTask();

    public abstract Object getEvent();
    
    public void addEventListener(TaskEventListener listener) {
        if (taskEventListeners == null) {
            taskEventListeners = new LinkedList<TaskEventListener>();
        }
        // Adding the same listener twice makes it receive each event twice.
        taskEventListeners.addLast(listener);
    }

    public void notifyListeners() {
        if (taskEventListeners != null) {
            Object event = getEvent();
            
            Iterator<TaskEventListener> iterator = taskEventListeners.iterator(); 
            while(iterator.hasNext()) {
                TaskEventListener listener = iterator.next();
                listener.update(event);
            }
        }
    }
 }
