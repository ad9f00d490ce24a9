/*
 * Creates SearchableImpl instances for collections, either on the calling thread or in a
 * background WarmupTask scheduled on the global task pool. Listeners registered with addListener
 * are copied into each task when the task is constructed. The task's event is an
 * AsyncSearchableCreationEvent holding the collection ID and the new searchable, or null if
 * creation threw. SearchServiceImpl registers itself as a listener and installs that searchable in
 * its update method.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.threadpool.Task;
import com.ibm.es.nuvo.util.threadpool.TaskEventListener;

import java.util.ArrayList;
import java.util.logging.Level;

public class SearchableFactory {

	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static SearchableFactory factory;
	/**
	 * Listeners are read when a WarmupTask is built, so a listener added later does not see tasks
	 * already created.
	 */
	private ArrayList<TaskEventListener> listeners = new ArrayList<TaskEventListener>();

	// singleton
	public static SearchableFactory getInstance() {
		if ( factory == null) {
			factory = new SearchableFactory();
		}
		return factory;
	}
	public void addListener(TaskEventListener listener) {
		listeners.add(listener);
	}

	public synchronized void createSearchableAsync(String collectionID) {
		// schedule a warmup task that creates the searchable in the background
		GlobalSystem.getSingleInstance().getTaskPool().schedule(new WarmupTask(collectionID));
	}

	public SearchableImpl createSearchable(String collectionID)
			throws SearchableInstantiationException
	{
		SearchableImpl searchable = null;
		searchable = new SearchableImpl(collectionID);
		// Each new searchable is stamped with the current time in milliseconds as its refreshed
		// time.
		searchable.setRefreshedTime(System.currentTimeMillis());
		return searchable;
	}

	private SearchableFactory() {
	}

	private class WarmupTask extends Task {
		private String collectionID;
		private SearchableImpl  searchable;
		public WarmupTask(String cID) {
			super();
			collectionID = cID;
			searchable = null;
			// Copies the factory's current listeners onto this task so they receive its event.
			for (int i = 0; i < listeners.size(); i++) {
				addEventListener(listeners.get(i));
			}
		}

		/**
		 * Exceptions are logged at SEVERE and swallowed, leaving searchable null, so getEvent then
		 * reports a null searchable.
		 */
		public void executeTask() {
			try {
				searchable = createSearchable(collectionID);
			}
			catch( Exception e ) {
				// log e
				ExtendedException ee = new ExtendedException(e);
				if ( Loggers.logger.isLoggable(Level.SEVERE) ) {
					Loggers.logger.log(Level.SEVERE, ee);
				}
			}
		}
		// return AsyncSearchableCreationEvent - which encapsulates the searchable. This is notification back to SearchService
		public Object getEvent() {
			return (Object)new AsyncSearchableCreationEvent(collectionID,searchable);
		}
	}

	/**
	 * Event sent back to the SearchService notifying that the searchable is ready to be put into the cache.
	 */
	public class AsyncSearchableCreationEvent {
		private String 			collectionID;
		private SearchableImpl 	searchable;
		public AsyncSearchableCreationEvent(String collectionID, SearchableImpl searchable) {
			this.collectionID = collectionID;
			this.searchable = searchable;
		}
		public String getCollectionId() { return collectionID; }
		public SearchableImpl getSearchable() { return searchable;}
	}
}
