/*
 * Caches tokenized documents per collection, keyed by their uri field, in front of a Lucene index
 * reached through SearchWrapper. A lookup checks the collection's map under that map's lock. A
 * miss is read from the index on a worker executor, inserted only if no other thread got there
 * first, and given an EvictionTask on a single-thread timer. Each hit pushes that task's deadline
 * forward; when the deadline passes, the task either renews the entry (small cache) or removes it
 * and notifies every registered EvictionHandler. Indexer callbacks drop a changed document, or a
 * whole collection's cache, so stale copies are read again.
 */
package com.ibm.supa.docInfo;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.indexer.DocumentIndexerListener;
import com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.search.SearchWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.ReferenceMap;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;
import org.apache.lucene.document.MapFieldSelector;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

public class DocumentCacheImpl extends DocumentIndexerListener implements DocumentCache {

	/**
	 * This is the amount of time that we guarantee we will cache every document
	 */
	private static final long CACHE_LIFETIME = 1 * 60 * 1000 * 10;
	/**
	 * While a collection's cache holds no more than this number of elements,
	 * expired documents are kept and checked again after another lifetime
	 */
	private static final int MIN_CACHE_SIZE = 30;
	
	/**
	 * Maps the collectionId to the cache cache of that collection
	 * If the collection id isn't found in the cache cache, then
	 * a new cache will be added for the collection id 
	 */
	private ConcurrentHashMap<String, Map<String, TokenizedDocument>> docCaches = 
		new ConcurrentHashMap<String, Map<String, TokenizedDocument>>();
    /**
     * Loads only the stored "uri" field, so getUri avoids reading whole documents.
     */
    private FieldSelector fieldSelector;
    /**
     * Runs the uri lookups and document reads submitted by the load and fetch methods, so several
     * documents are read concurrently.
     */
    private ExecutorService executor;
    /**
     * Single thread, so eviction runs execute one at a time; CACHE_LIFETIME is 1*60*1000*10 =
     * 600000 ms, ten minutes.
     */
    private ScheduledExecutorService evictionTimer;
    /**
     * Links each cached document instance to its eviction task. Entries are added in
     * submitLoadNewDocTask and removed in EvictionTask.cancel, both under the owning cache's lock,
     * so a document found in a cache under that lock has a task.
     */
    private ConcurrentHashMap<TokenizedDocument, EvictionTask> evictionTasks;
    /**
     * Copy-on-write, so cancel iterates a snapshot, handlers may change during notification, and a
     * handler added twice is called once.
     */
    private Set<EvictionHandler> handlers;

    /**
     * Timer job for one cached uri that evicts it only after CACHE_LIFETIME passes with no access;
     * hits just move nextRunTime, and the job reschedules itself instead of being rescheduled on
     * every hit.
     */
    private class EvictionTask implements Runnable {
    	
    	final Map<String, TokenizedDocument> docCache;
    	final String uri;
    	ScheduledFuture<?> future;
    	/**
    	 * Volatile because access runs on loader threads without the task's lock, while the timer
    	 * thread reads it in getDelay.
    	 */
    	volatile long nextRunTime;
    	
    	EvictionTask(Map<String, TokenizedDocument> docCache, String uri) {
    		this.docCache = docCache;
    		this.uri = uri;
			this.nextRunTime =  System.currentTimeMillis() + CACHE_LIFETIME;
    	}
    	
    	/**
    	 * Leaves the pending future alone, so that run wakes early and sleeps again for the
    	 * remainder.
    	 */
    	public void access() {
    		nextRunTime = System.currentTimeMillis() + CACHE_LIFETIME;
    	}
    	
		/**
		 * Example: loaded at 0 and hit at 4 min, the run at 10 min sees a 4 min delay and
		 * reschedules for 14 min. A run at or past the deadline renews for another 10 min when
		 * this collection holds 30 or fewer entries; with 31 or more it evicts.
		 */
		public synchronized void run() {
			long delay = getDelay();
			if (delay > 0) {
				// Keeping future current lets cancel stop the next pending run.
				future = evictionTimer.schedule(this, delay, TimeUnit.MILLISECONDS);
				//an expired document in a small cache is kept and checked
				//again after another lifetime
			} else if (docCache.size() <= MIN_CACHE_SIZE) {
				access();
				future = evictionTimer.schedule(this, CACHE_LIFETIME, TimeUnit.MILLISECONDS);
			} else {
				cancel();
			}
		}
		
		private synchronized long getDelay() {
			return nextRunTime - System.currentTimeMillis();
		}
		
		/**
		 * Cancels the future run time, removes the document
		 * from the docCache and notifies the eviction handlers
		 */
		public synchronized void cancel() {
    		// Stops a pending run when eviction is triggered by indexer callbacks; clearing the
    		// field makes a repeated cancel skip this step.
    		if (future != null) {
    			future.cancel(true);
    			future = null;
    		}
    		TokenizedDocument tDoc = null;
        	// Removal and unlinking happen under the same cache lock that loaders hold while
        	// inserting, so a loader never sees the document cached without its task. If the uri
        	// is already gone, nothing is removed and no handler is called.
        	synchronized (docCache) {
    			tDoc = docCache.remove(uri);
    			if (tDoc != null) {
    				evictionTasks.remove(tDoc);
    			}
			}
        	// Handlers run after the cache lock is released, so they don't hold up loaders of this
        	// collection, but they do run while this task's lock is held.
        	if (tDoc != null) {
            	for (EvictionHandler handler : handlers) {
            		handler.handleEviction(tDoc);
            	}
        	}
    	}
    	
    }
    
    /**
     * Builds the uri-only field selector and both executors, then registers with the global
     * document indexer so index changes reach the callbacks below.
     */
    public DocumentCacheImpl() {
        Map<String, FieldSelectorResult> fieldsToLoad = new ConcurrentHashMap<String, FieldSelectorResult>();
        fieldsToLoad.put("uri", FieldSelectorResult.LOAD);
        fieldSelector = new MapFieldSelector(fieldsToLoad);
        executor = SUPAUtils.newDaemonExecutor();
        evictionTimer = Executors.newSingleThreadScheduledExecutor(
        		SUPAUtils.DAEMON_THREAD_FACTORY);
        evictionTasks = new  ConcurrentHashMap<TokenizedDocument, EvictionTask>();
        handlers = new CopyOnWriteArraySet<EvictionHandler>();
        // Registration comes after every field is set, since indexer callbacks may use them right
        // away.
        GlobalSystem.getSingleInstance().getDocumentIndexer().addListener(this);
    }

    /* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#addHandler(com.ibm.supa.docInfo.DocumentCache.EvictionHandler)
	 */
    public void addHandler(EvictionHandler handler) {
    	handlers.add(handler);
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#removeHandler(com.ibm.supa.docInfo.DocumentCache.EvictionHandler)
	 */
    public synchronized void removeHandler(EvictionHandler handler) {
    	handlers.remove(handler);
    }

    /* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#getUri(com.ibm.supa.search.SearchWrapper, int)
	 */
	public String getUri(SearchWrapper wrapper, int doc) throws IOException, SiapiException {
    	// Reads only the selector's uri field for index document number doc.
    	Document document = wrapper.getTextIndexReader().document(doc, fieldSelector);
        return document.getField("uri").stringValue();
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#load(java.lang.String, java.lang.String)
	 */
	public TokenizedDocument[] load(String collectionId, String... uris) throws SiapiException, IOException, 
	ExtendedException {
		// Opens a wrapper for this call only and closes it in finally, even when a lookup throws.
		SearchWrapper wrapper = new SearchWrapper(collectionId, null);
		try {
			TokenizedDocument[] results = new TokenizedDocument[uris.length];
			for (int i = 0; i < results.length; i++) {
				// Exact term match on uri; only the first matching document is used, and an
				// unmatched uri leaves null in its slot. Example: uris {a, b} with b not indexed
				// gives {docA, null}.
				TermDocs docs = wrapper.getTextIndexReader().termDocs(new Term("uri", uris[i]));
				try {
					if (docs.next()) {
						results[i] = load(wrapper, uris[i], docs.doc());
					}
				} finally {
					// Closed for each uri even when loading throws.
					docs.close();
				}
			}
			return results;
		} finally {
			wrapper.close();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#load(com.ibm.supa.search.SearchWrapper, int)
	 */
	public TokenizedDocument load(SearchWrapper wrapper, int doc) 
	throws ExtendedException, IOException, SiapiException {
		// The cache is keyed by uri, not document number, so the uri is read from the index first.
		return load(wrapper, getUri(wrapper, doc), doc);
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#load(com.ibm.supa.search.SearchWrapper, java.lang.String, int)
	 */
	public TokenizedDocument load(SearchWrapper wrapper, String uri, int doc) 
	throws ExtendedException, IOException, SiapiException {
		return loadDocument(wrapper, uri, doc, getDocCache(wrapper));
	}
	
	private Map<String, TokenizedDocument> getDocCache(SearchWrapper wrapper) {
		return getDocCache(wrapper.getCollectionId());
	}
	
	/**
	 * Creates the collection's map lazily. putIfAbsent followed by get makes racing callers share
	 * whichever map was stored first; a losing thread's new map is discarded.
	 * Collections.synchronizedMap locks the wrapper itself, so the synchronized (docCache) blocks
	 * elsewhere also exclude its single-call methods.
	 */
	private Map<String, TokenizedDocument> getDocCache(String collectionId) {
		Map<String, TokenizedDocument> docCache = docCaches.get(collectionId);
		if (docCache == null) {
			// Commons Collections ReferenceMap with the default constructor holds keys strongly
			// and values softly, so cached documents can be cleared by the garbage collector under
			// memory pressure.
			docCache = Collections.synchronizedMap(
					new ReferenceMap());
			docCaches.putIfAbsent(collectionId, docCache);
			docCache = docCaches.get(collectionId);
		}
		return docCache;
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#load(com.ibm.supa.search.SearchWrapper, java.lang.String)
	 */
	public TokenizedDocument load(SearchWrapper wrapper, String uri) 
	throws ExtendedException, IOException, SiapiException {
		// A hit refreshes the entry's eviction deadline; the index is searched only on a miss.
		TokenizedDocument result = loadDocument(uri, getDocCache(wrapper));
		if (result == null) {
			Term term = new Term("uri", uri);
			TermDocs docs = wrapper.getTextIndexReader().termDocs(term);
			try {
				if (docs.next()) {
					result = loadNewDocument(wrapper, uri, docs.doc());
				}
				// Expects at most one index document per uri; checked only when assertions are
				// enabled.
				assert !docs.next();
			} finally {
				docs.close();
			}
		}
		return result;
	}

	/**
	 * Shared path for callers that already know both uri and document number: a cache lookup, then
	 * a load task on a miss.
	 */
	private TokenizedDocument loadDocument(SearchWrapper wrapper, String uri, 
			int doc, Map<String, TokenizedDocument> docCache) 
    		throws ExtendedException, IOException, SiapiException {
        TokenizedDocument result = loadDocument(uri, docCache);
        if (result == null) {
            result = loadNewDocument(wrapper, uri, doc);
        }
        return result;
    }
          
	private TokenizedDocument loadNewDocument(SearchWrapper wrapper, String uri, int doc) 
		throws ExtendedException, IOException, SiapiException {
		// Goes through the same task as batch loads so the insert-or-reuse logic lives in one
		// place; SUPAUtils.completeTask supplies the task's result.
		return SUPAUtils.completeTask(submitLoadNewDocTask(wrapper, uri, doc));
	}

	private TokenizedDocument loadDocument(String uri, 
			Map<String, TokenizedDocument> docCache) {
		TokenizedDocument result = null;
        // Get and access happen under the cache lock, so an eviction cannot remove the entry and
        // its task between them.
        synchronized (docCache) {
            result = docCache.get(uri);
            if (result != null) {
            	accessTask(result);
            }
		}
        return result;
	}

    private void accessTask(TokenizedDocument document) {
        // Relies on the evictionTasks invariant; a cached document without a task would throw
        // NullPointerException here.
        evictionTasks.get(document).access();
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#load(com.ibm.supa.search.SearchWrapper, int[])
	 */
	public TokenizedDocument[] load(SearchWrapper wrapper, int... docs) 
	throws ExtendedException, IOException, SiapiException {
		// Batch form: result[i] corresponds to docs[i], and an empty docs array returns an empty
		// array.
		TokenizedDocument[] result = new TokenizedDocument[docs.length];
        // All uris are resolved in parallel before the cache lock is taken, so no index read
        // happens while holding it.
        String[] uris = getUris(wrapper, docs);
        boolean allPresent = true;
        Map<String, TokenizedDocument> docCache = getDocCache(wrapper);
        //try to fetch all of the documents without creating any new objects
        synchronized (docCache) {
            for (int i = 0; i < docs.length; i++) {
                result[i] = docCache.get(uris[i]);
                if (result[i] != null) {
                	accessTask(result[i]);
                } else {
                	allPresent = false;
                }
            }
		}
        if (!allPresent) {
        	//we need to load documents
        	LinkedList<FutureTask<TokenizedDocument>> tasks = new LinkedList<FutureTask<TokenizedDocument>>();
            //create all of the tasks that will fetch the new documents
            for (int i = 0; i < docs.length; i++) {
            	if (result[i] == null) {
            		// Every missing document is submitted before any is awaited, so they load
            		// concurrently.
            		tasks.addLast(submitLoadNewDocTask(wrapper, uris[i], docs[i]));
            	}
            }
            //the tasks were queued in the order of the missing documents
            //so they can be completed in that same order
            for (int i = 0; i < docs.length && !tasks.isEmpty(); i++) {
            	if (result[i] == null) {
            		result[i] = SUPAUtils.completeTask(tasks.removeFirst());
            	}
            }
        }
        return result;
	}

	private String[] getUris(SearchWrapper wrapper, int... docs) 
	throws ExtendedException, IOException, SiapiException {
        // Raw array because generic arrays can't be created; completeTasks is given String.class
        // for the result array type.
        FutureTask<String>[] uriTasks = new FutureTask[docs.length];
        for (int i = 0; i < docs.length; i++) {
        	uriTasks[i] = submitLoadUriTask(wrapper, docs[i]);
        }
        return SUPAUtils.completeTasks(uriTasks, String.class);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#fetchDocuments(com.ibm.supa.search.SearchWrapper, int[])
	 */
	public TokenizedDocument[] fetchDocuments(SearchWrapper wrapper, int... docs) 
	throws ExtendedException, IOException, SiapiException {
		// Bypasses the cache: every document is read fresh, and nothing is inserted or scheduled.
		FutureTask<TokenizedDocument>[] tasks = new FutureTask[docs.length];
		for (int i = 0; i < docs.length; i++) {
			tasks[i] = submitFetchTask(wrapper, docs[i]);
		}
		return SUPAUtils.completeTasks(tasks, TokenizedDocument.class);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.supa.docInfo.DocumentCache#fetchDocument(com.ibm.supa.search.SearchWrapper, int)
	 */
	public TokenizedDocument fetchDocument(SearchWrapper wrapper, int doc) 
	throws ExtendedException, IOException, SiapiException {
		// No selector, so every stored field is read to build the TokenizedDocument.
		return TokenizedDocument.readDocument(wrapper.getTextIndexReader().document(doc));
	}
	
	private FutureTask<TokenizedDocument> submitFetchTask(
			final SearchWrapper wrapper, final int doc) {
		FutureTask<TokenizedDocument> task = new FutureTask<TokenizedDocument>(
				new Callable<TokenizedDocument>() {
					public TokenizedDocument call() 
					throws ExtendedException, IOException, SiapiException {
						return fetchDocument(wrapper, doc);
					}
				});
		executor.submit(task);
		return task;
	}

	
    private FutureTask<TokenizedDocument> submitLoadNewDocTask(final SearchWrapper wrapper, 
    		final String uri, final int doc) {
		FutureTask<TokenizedDocument> task = new FutureTask<TokenizedDocument>(new Callable<TokenizedDocument>() {
				public TokenizedDocument call() throws ExtendedException, IOException, SiapiException {
					// The index read happens outside the cache lock, so two tasks for one uri may
					// both read. The check below keeps the first inserted instance and returns it
					// to the later task, so callers share one document and each uri gets one
					// eviction task.
					TokenizedDocument result = fetchDocument(wrapper, doc);
					Map<String, TokenizedDocument> docCache = getDocCache(wrapper);
					synchronized (docCache) {
						TokenizedDocument old = docCache.get(uri);
						if (old == null) {
							docCache.put(uri, result);
			    			// Entry, task link and first scheduling are set together under the
			    			// lock that cancel and lookups use, so cancel always finds the future.
			    			EvictionTask task = new EvictionTask(docCache, uri);
			    			evictionTasks.put(result, task);
			    			task.future = evictionTimer.schedule(task, CACHE_LIFETIME, 
			    					TimeUnit.MILLISECONDS);
						} else {
							// The existing entry is reused and its deadline pushed forward.
							result = old;
							accessTask(result);
						}
					}
					return result;
				}
			});
		executor.submit(task);
		return task;
    }
    
    private FutureTask<String> submitLoadUriTask(final SearchWrapper wrapper, final int doc) {
		FutureTask<String> task = new FutureTask<String>(new Callable<String>(){
			public String call() throws ExtendedException, IOException, SiapiException{
				return getUri(wrapper, doc);
			}
		});
		executor.submit(task);
		return task;
    }

    /* (non-Javadoc)
 	 * @see com.ibm.es.nuvo.indexer.DocumentIndexerListener#documentOperationSuccessful(java.lang.String, com.ibm.es.nuvo.documentqueue.BaseDocument, com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface.OperationType)
 	 */
	@Override
	public void documentOperationSuccessful(String collectionId,
			BaseDocument document, DocumentIndexerListenerInterface.OperationType operation) {
		
		// Any finished indexing operation on a document drops its cached copy, so the next load
		// reads it from the index again.
		remove(collectionId, document);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.indexer.DocumentIndexerListener#documentOperationFailed(java.lang.String, com.ibm.es.nuvo.documentqueue.BaseDocument, com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface.OperationType, com.ibm.es.nuvo.common.ExtendedException)
	 */
	@Override
	public void documentOperationFailed(String collectionId,
			BaseDocument document, DocumentIndexerListenerInterface.OperationType operation,
			ExtendedException exception) {
		// Failures drop the cached copy exactly as successes do.
		remove(collectionId, document);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.indexer.DocumentIndexerListener#indexUpdated(java.lang.String)
	 */
	@Override
	public void indexUpdated(String collectionId) {
		// An index update discards the whole collection's cache.
		removeAll(collectionId);
	}
	
	private void remove(String collectionId, BaseDocument document) {
		Map<String, TokenizedDocument> docCache = docCaches.get(collectionId);
		if (docCache != null) {
			TokenizedDocument tDoc = docCache.get(document.getUri());
			//if the document is cached, cancel its eviction task so that
			//it is dropped now and reloaded when it is needed again
			if (tDoc != null) {
				EvictionTask task = evictionTasks.get(tDoc);
				//the eviction task will remove it from the cache if it presently exists
				//we can't worry race conditions here because if the document is there, but we don't
				//have an eviction task, then we can't remove it and must wait until the next run
				if (task != null) {
					// Handlers are notified just as for a timed eviction.
					task.cancel();
				}
			}
		}
	}

	private void removeAll(String collectionId) {
		// Removing the map first makes later loads for this collection start a fresh map while the
		// old one is emptied below.
		Map<String, TokenizedDocument> docCache = docCaches.remove(collectionId);
		if (docCache != null) {
			// Tasks are collected first because cancel removes entries from this same map, which
			// would disturb iteration over its values.
			ArrayList<EvictionTask> tasks = new ArrayList<EvictionTask>(docCache.size());
			for (TokenizedDocument tDoc : docCache.values()) {
				if (tDoc != null) {
					EvictionTask task = evictionTasks.get(tDoc);
					if (task != null) {
						tasks.add(task);
					}
				}
			}
			for (EvictionTask task : tasks) {
				task.cancel();
			}
		}
	}
}
