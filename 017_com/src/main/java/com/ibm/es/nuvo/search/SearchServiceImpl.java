/*
 * Keeps one reference-counted Searchable per collection in a bounded ObjectCache and hands them
 * out to callers, who must pair each getSearchable with a putSearchable so the count can return to
 * zero. A collection's searchable can be replaced by a synchronous rebuild, a finished background
 * warm-up reported through update, a drop, or cache eviction. When that happens, an unused old
 * instance is destroyed at once, while one still in use moves to pendingDropSearchable. It stays
 * there until its last putSearchable destroys it and calls notifyAll. drop and
 * waitForNoSearchableReferences wait on this object's monitor for that notification, so the shared
 * maps are changed inside synchronized methods of the singleton.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.ApplicationInfo;
import com.ibm.es.nuvo.api.search.CollectionInfo;
import com.ibm.es.nuvo.api.search.SearchService;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.cache.CacheEvictionHandler;
import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.cache.CacheLoader;
import com.ibm.es.nuvo.cache.ObjectCache;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.threadpool.TaskEventListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

public class SearchServiceImpl implements SearchService, TaskEventListener {

	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Active wrappers keyed by collection ID, backed by a SearchableLoader for misses and a
	 * SearchableUnloader for evictions, and sized from the configured number of searchables.
	 */
	private ObjectCache<String, ReferenceCountedSearchableWrapper> activeSearchables;
	private static SearchServiceImpl searchService;
	private static SearchableFactory searchableFactory;
	/**
	 * Lower bound on the cache size: a configured size of 0 or below becomes 1.
	 */
	private final static int minSearchables = 1;
	/**
	 * Replaced wrappers whose count was above zero, keyed by searchable ID rather than collection
	 * ID.
	 */
	private Hashtable<String, ReferenceCountedSearchableWrapper> pendingDropSearchable;
	/**
	 * Read from the global configuration when the singleton is created; it controls whether
	 * wrappers record open threads and whether getDebugInfo produces any rows.
	 */
	private static boolean debug = false;

	// Search service implemented as a singleton, created on first use.
	public static synchronized SearchServiceImpl getInstance() {
		if (searchService == null) {
			GlobalConfiguration globalConfig = GlobalConfiguration.getConfiguration();
			int numberOfSearchables = globalConfig.getNumberOfSearchables();
			searchService = new SearchServiceImpl(numberOfSearchables);
			debug = globalConfig.isDebugSearchService();
		}
		return searchService;
	}

	public synchronized Searchable getSearchable(ApplicationInfo appInfo, String collectionID)
		throws ExtendedException
	{
		// The lookup goes through the cache, whose SearchableLoader builds and wraps a new
		// searchable when the collection is not yet cached.
		ReferenceCountedSearchableWrapper searchableWrapper = activeSearchables.get(collectionID);
		SearchableImpl actSearchable = searchableWrapper.getSearchable();

		// check to see if we got a dummy object.
		if ( actSearchable.numberOfDocuments() == 0 ) {
			// dummy Searchable returned, we need to create a real one.
			replaceActiveCollection(collectionID, searchableFactory.createSearchable(collectionID));
			// Read the cache again because replaceActiveCollection installed a fresh wrapper with
			// a count of zero, after destroying the old one or moving it to the pending map.
			searchableWrapper = activeSearchables.get(collectionID);
		}
		else {
			// Check to see if the index for this collection requires refreshing
			try {
				// A rebuild is only scheduled here: the caller still gets the current searchable,
				// and the replacement arrives later through update. An IOException from the check
				// becomes an ExtendedException without its cause.
				if ( actSearchable.refreshRequired() ) {
					// schedule an asynchronous rebuild of the searchable
					searchableFactory.createSearchableAsync(collectionID);
				}
			} catch (IOException e) {
				throw new ExtendedException("Cannot obtain searchable");
			}
		}
		// Each successful call raises the count by one. The caller must hand the same searchable
		// back to putSearchable; otherwise a replaced instance stays in the pending map.
		searchableWrapper.open();
		return searchableWrapper.getSearchable();
	}

	public synchronized void putSearchable(SearchableImpl searchable ) throws ExtendedException {
		String    collectionID = searchable.getCollectionInfo().getID();
		SearchableImpl sObject = null;
		// A searchable that was replaced while in use is found under its own ID in the pending
		// map; any other is looked up by collection ID among the active wrappers.
		String searchableID = searchable.getID();
		// obtain a reference to the target searchable
		ReferenceCountedSearchableWrapper srw;
		//  Check if it is in the drop queue
		if (pendingDropSearchable.containsKey(searchableID)) {
			// it is, obtain a reference to it from the pending drop queue
			srw = pendingDropSearchable.get(searchableID);
		} else {
			// it is a read only object, get a reference to
			// it from the active searchables
			srw = activeSearchables.get(collectionID);
		}
		// close the reference
		srw.close();

		// if the reference count was returned as 0 and was in the pending
		//   list, then all that is left is to destroy the read only version
		if (  srw.getReferenceCount() == 0
				&& pendingDropSearchable.containsKey(searchableID))
		{
			// Reaching here means the last holder of a replaced searchable has returned it. The
			// entry is removed before destroy, so a failing destroy, which is only logged, still
			// clears the pending map. The notifyAll below then wakes drop and
			// waitForNoSearchableReferences.
			try {
				pendingDropSearchable.remove(searchableID);
				searchable.destroy();
			}
			catch ( Exception e ){
				Message message = new Message("S0025E.SEARCHABLE_DROP_FAILED", collectionID);
				Loggers.logger.log(new ExtendedException(message, e));
			}
			// if a drop is waiting, notify it
			notifyAll();
		}
	}

	// async notification from SearchableFactory
	public synchronized void update(Object obj) {
		// async warm-up of searchable completed
		if ( obj != null ) {
			// Events come from warm-up tasks scheduled through
			// SearchableFactory.createSearchableAsync; any other object is ignored.
			if (obj instanceof SearchableFactory.AsyncSearchableCreationEvent) {
				SearchableFactory.AsyncSearchableCreationEvent event = (SearchableFactory.AsyncSearchableCreationEvent)obj;
				SearchableImpl searchable = event.getSearchable();
				String collectionID = event.getCollectionId();
				// A null searchable means creation failed inside the task, so the current
				// searchable stays active. Replacement failures are only logged at SEVERE, never
				// thrown.
				if ( searchable != null ) {
					try {
						replaceActiveCollection(collectionID, searchable);
					}
					catch ( Exception e ) {
						if ( Loggers.logger.isLoggable(Level.SEVERE) ) {
							Message message = new Message("S0024E.SEARCHABLE_MATERIALIZATION_FAILED");
							message.addArgument(collectionID);
							ExtendedException ee = new ExtendedException(message, e);
							Loggers.logger.log(Level.SEVERE, ee);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes the collection from the active cache without installing a replacement, then blocks
	 * until no replaced snapshot of that collection remains pending. wait releases the monitor, so
	 * putSearchable can run meanwhile; an interrupted wait or any other failure is wrapped in an
	 * S0025E ExtendedException.
	 */
	public synchronized void drop(String collectionID) throws ExtendedException {
		try {
			// Yields the old wrapper, or null when the collection was not active; a nonzero count
			// means it was just parked in the pending map.
			ReferenceCountedSearchableWrapper searchableWrapper = replaceActiveCollection(collectionID, null);
			if ( searchableWrapper != null && searchableWrapper.getReferenceCount() != 0) {
				// The Searchable is being used, so we must wait for it to
				// be released
				waitForNoSearchableReferences(searchableWrapper);
			}
			// This loop also covers older snapshots of the same collection that were already
			// pending before this call, matched by collection ID.
			while ( pendingDropListContains(collectionID) ){
				wait();
			}
		}
		catch (Exception e) {
			Message message = new Message("S0025E.SEARCHABLE_DROP_FAILED");
			message.addArgument(collectionID);
			throw new ExtendedException(message, e);
		}
	}

	/**
	 * Linear scan of the pending wrappers that stops at the first one whose searchable belongs to
	 * collectionID; entries without a searchable or collection info are skipped.
	 */
	private synchronized boolean pendingDropListContains(String collectionID) {
		// Assume failure
		boolean result = false;

		for (Iterator<ReferenceCountedSearchableWrapper> iter = pendingDropSearchable.values()
				.iterator(); iter.hasNext()
				&& !result;) {
			ReferenceCountedSearchableWrapper rcsw = iter.next();
			SearchableImpl searchable = rcsw.getSearchable();
			if (searchable != null) {
				CollectionInfo coll = searchable.getCollectionInfo();
				if (coll != null) {
					result = collectionID.equals(coll.getID());
				}
			}
		}
		return result;
	}

	private synchronized void waitForNoSearchableReferences(
			ReferenceCountedSearchableWrapper searchableWrapper)
	{
		String searchableID = searchableWrapper.getSearchable()
				.getID();
		// No need for condition but is defensive
		while (pendingDropSearchable.containsKey(searchableID)) {
			// Returns only after putSearchable has removed this searchable ID from the pending map
			// and called notifyAll.
			try {
				wait();
			} catch (InterruptedException e) {
				// Continue waiting
			}
		}
	}

	/**
	 * Swap step shared by getSearchable, update and drop. If the collection is active, its wrapper
	 * is either destroyed now (count zero) or parked in the pending map, and its cache entry is
	 * removed. A new wrapper with count zero is then installed when searchable is not null.
	 * Returns the old wrapper or null.
	 */
	private synchronized ReferenceCountedSearchableWrapper replaceActiveCollection(
			String collectionID, SearchableImpl searchable)
			throws ExtendedException {
		ReferenceCountedSearchableWrapper searchableWrapper = null;
		if (activeSearchables.contains(collectionID)) {
			searchableWrapper = activeSearchables.get(collectionID);
			String searchableID = searchableWrapper.getSearchable()
					.getID();
			// TODO Is searchableWrapper.getReferenceCount() the correct count,
			// can a Search possess a Searchable from a different collection?
			if (searchableWrapper.getReferenceCount() == 0) {
				try {
					searchableWrapper.getSearchable()
							.destroy();
				} catch (Exception e) {
					Message message = new Message(
							"S0025E.SEARCHABLE_DROP_FAILED");
					message.addArgument(collectionID);
					// When destroy throws, the method leaves before the cache entry is removed and
					// before the new searchable is installed.
					throw new ExtendedException(message, e);
				}
			} else {
				pendingDropSearchable.put(searchableID, searchableWrapper);
			}
			activeSearchables.destroy(collectionID);
		}
		// Passing null, as drop does, only removes the collection.
		if (searchable != null) {
			activeSearchables.put(collectionID,
					new ReferenceCountedSearchableWrapper(
							searchable));
		}
		return searchableWrapper;
	}

	/**
	 * Rows are added only when debug is set, because getSearchableDebugInfo checks the flag;
	 * active entries whose lookup throws CacheException are skipped.
	 */
	public synchronized ArrayList<String> getDebugInfo() {
		ArrayList<String> ret = new ArrayList<String>();
		List<String> activeSearchablesInUse = activeSearchables.getAllNames();
		for (Iterator<String> iter = activeSearchablesInUse.iterator(); iter
				.hasNext();) {
			try {
				getSearchableDebugInfo(activeSearchables.get(iter.next()), ret, "active");
			} catch (CacheException ce) {
				// No need for exception handling
				// since this is only for debug info
			}
		}

		Enumeration<String> keys = pendingDropSearchable.keys();
		while (keys.hasMoreElements()) {
			getSearchableDebugInfo(pendingDropSearchable.get(keys.nextElement()), ret, "pending");
		}
		return ret;
	}

	private void dumpDebugInfo() {
		ArrayList<String> rows = getDebugInfo();
		for (int i = 0; i < rows.size(); i++) {
			System.out.println(rows.get(i));
		}
	}

	public synchronized boolean isSearchableInActiveList(SearchableImpl searchable) {
		boolean rc = false;
		String collectionID = searchable.getCollectionInfo()
				.getID();

		if (activeSearchables.contains(collectionID)) {
			try {
				// Compared by identity, so a different instance for the same collection counts as
				// not active; a lookup failure is read as false.
				rc = activeSearchables.get(collectionID)
						.getSearchable() == searchable;
			} catch (Exception e) {
				rc = false;
			}
		}
		return rc;
	}

	/**
	 * Unlike its neighbours, this does not take the service monitor; the check is a single call on
	 * the Hashtable.
	 */
	public boolean isSearchableInDropList(SearchableImpl searchable) {
		boolean rc;
		String searchableID = searchable.getID();
		rc = pendingDropSearchable.containsKey(searchableID);
		return rc;
	}

	/**
	 * Destroys each SearchableImpl still reachable through the weak-reference list kept by
	 * SearchableImpl, ignoring IOExceptions. It then empties both maps without touching the
	 * wrappers' counts.
	 */
	public synchronized void destroyAllSearchables() {
		// Need to look at all current snapshots and close them.
		List<?> weakSearchables = SearchableImpl.getSearchableList();
		if (weakSearchables != null) {
			// We have some Searchables to destroy
			for (int i = 0; i < weakSearchables.size(); i++) {
				// A cleared weak reference yields null and is skipped.
				SearchableImpl searchable = (SearchableImpl)((WeakReference<?>)weakSearchables.get(i)).get();
				if (searchable != null) {
					// If weak reference strong again.
					try {
						searchable.destroy();
					} catch (IOException e) {
						// No need for action
					}
				}
			}
		}

		activeSearchables.clear();
		pendingDropSearchable.clear();
	}

	/**
	 * Adds a header row with the collection ID and count, then one row per thread recorded as
	 * holding the searchable open.
	 */
	private void getSearchableDebugInfo(ReferenceCountedSearchableWrapper rcobj, ArrayList<String> ret, String msg)
	{
		if (debug) {
			// TODO Do we want the read only snapshot
			// TODO instead?
			String key = rcobj.getSearchable()
					.getCollectionInfo()
					.getID();
			ret.add("Dump for " + msg + " searchable " + key + ", refCount="
					+ rcobj.getReferenceCount());
			// The thread map exists only when debug was set at the moment the wrapper was built.
			Hashtable<String, Thread> threadInfo = rcobj.getThreadInfo();
			Enumeration<String> keys = threadInfo.keys();
			while (keys.hasMoreElements()) {
				String name = keys.nextElement();
				ret.add("\t> Thread(" + name + ")" + " has open searchable for collection " + key);
			}
		}
	}

	/**
	 * Counts the names the cache reports, without taking the service monitor.
	 */
	public int getNumActiveSearchables() {
		List<String> names = activeSearchables.getAllNames();
		return names.size();
	}
	
	private void debugOut(String out) {
		Thread c = Thread.currentThread();
		System.out.println("(" + c.getId() + "):" + out);
	}
	/**
	 * Eviction callback registered on the cache: it drops the evicted wrapper's collection, which
	 * can block until every holder has called putSearchable. Failures are logged at SEVERE with
	 * the collection ID instead of reaching the cache.
	 */
	private class SearchableUnloader implements CacheEvictionHandler {
		public void handle(Object obj) {
			SearchableImpl snapshot = ((ReferenceCountedSearchableWrapper)obj).getSearchable();
			try {
				drop(snapshot.getCollectionInfo().getID());
			} catch (Exception e) {
				// TODO Should we remove the Searchable some other way
				Message message = new Message("S0009E.SEARCHABLE_UNLOAD_FAILURE");
				message.addArgument(snapshot.getCollectionInfo().getID());
				Loggers.logger.log(java.util.logging.Level.SEVERE, message);

			}

		}
	}

	/**
	 * Pairs a searchable with a count of open handles; open and close synchronize on the wrapper
	 * itself, separately from the service monitor.
	 */
	private class ReferenceCountedSearchableWrapper implements ReferenceCountedObject {
		private long refCount;
		private SearchableImpl searchable;
		// Thread name -> thread holding the searchable open, only kept in debug mode
		private Hashtable<String, Thread> threads;

		public ReferenceCountedSearchableWrapper(SearchableImpl searchable) {
			this.searchable = searchable;
			refCount = 0;
			if (debug) {
				threads = new Hashtable<String, Thread>();
			}
		}

		public SearchableImpl getSearchable() { return searchable; }

		public synchronized void open() {
			if (threads != null) {
				Thread c = Thread.currentThread();
				// Entries are keyed by thread name, so two opens from one thread, or from threads
				// sharing a name, leave a single entry, and the first close removes it while the
				// count stays above zero.
				threads.put(c.getName(), c);
			}
			refCount ++;
		}

		public synchronized void close() {
			// The count never goes below zero: a close without a matching open leaves it at 0.
			if (refCount > 0) {
				refCount--;
			}
			if (threads != null) {
				Thread c = Thread.currentThread();
				//TODO Print error?
				threads.remove(c.getName());
			}
		}

		public synchronized long getReferenceCount() { return refCount; }

		public Hashtable<String, Thread> getThreadInfo() {
			return threads;
		}

	}

	/**
	 * Cache loader: the key is a collection ID and the value a new wrapper with count zero;
	 * creation failures become a CacheException carrying S0003E and the key.
	 */
	private class SearchableLoader implements CacheLoader {
		public Object load(Object key) throws CacheException {
			// key -> collection id.
			SearchableImpl searchable = null;
			try {
				searchable = searchableFactory.createSearchable((String)key);
			} catch (Exception e) {
				Message message = new Message("S0003E.SEARCHABLE_LOAD_FAILURE");
				message.addArgument(key);
				throw new CacheException(message, e);
			}
			return new ReferenceCountedSearchableWrapper(searchable);
		}
	}

	/**
	 * Builds the cache with its size, name, loader and eviction handler, then registers this
	 * service with SearchableFactory so finished warm-up tasks reach update.
	 */
	private SearchServiceImpl(int size) {
		if (size< minSearchables) {
			size = minSearchables;
		}
		Properties attrs = new Properties();
		attrs.put("cache.size", Integer.toString(size));
		attrs.put("cache.name", "<Searchable Cache>");
		activeSearchables = new ObjectCache<String, ReferenceCountedSearchableWrapper>(attrs);
		activeSearchables.setCacheLoader(new SearchableLoader());
		activeSearchables.setEvictionHandler(new SearchableUnloader());
		searchableFactory = SearchableFactory.getInstance();
		searchableFactory.addListener(this);
		pendingDropSearchable = new Hashtable<String, ReferenceCountedSearchableWrapper>();
	}

}
