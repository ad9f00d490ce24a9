/*
 * Sends a fixed one-word query for a single result to a collection and discards the outcome. It
 * runs either on the calling thread or as a QueryCollection task scheduled on the global task
 * pool. sendQueryToCollection borrows a Searchable from the SearchServiceImpl singleton. If one
 * was obtained, it is handed back in finally whether or not the search succeeded.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;

public class PreloadQueryUtil {

	
    private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its " +
	"trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
     * Method used to run a preload query to a collection, either ASYNC or SYNC
     */
    public static void runPreloadQuery(String collectionId, boolean async) {

            if (async) {
                // The async path returns as soon as the task is scheduled, so the caller gets no
                // signal about success.
                GlobalSystem.getSingleInstance().getTaskPool().schedule(new QueryCollection(collectionId));
            } else {
                sendQueryToCollection(collectionId);
            }

        return;
    }
    
    private static void sendQueryToCollection (String collectionId) {
    	
        Searchable searchable = null;
        SearchFactory factory = new SearchFactoryImpl();
    	SearchServiceImpl searchService = SearchServiceImpl.getInstance();

    	try {
	        	// Any exception from lookup, query creation or search is swallowed by the catch
	        	// below.
	        	searchable = searchService.getSearchable(null, collectionId);
	        	Query q = factory.createQuery("IBM");
	        	// Only the range 0 to 1 is requested, and the returned results are never read.
	        	q.setRequestedResultRange(0, 1); 
	        	searchable.search(q);
    	} catch (Exception e) {
    		// failures of the preload query are ignored
    	} finally {
    		// cleanup
			if (null!=searchable) {
				try {
					// Runs only when the lookup succeeded, so a failed lookup returns nothing to
					// the service; a failure to return is printed, not rethrown.
					searchService.putSearchable((SearchableImpl)searchable);
				} catch (ExtendedException e) {
					e.printStackTrace();
				}
			}
    	} // finally
    } // sendQueryToCollection
    
    // A basic task implementation of Runnable to perform a query
    static class QueryCollection implements java.lang.Runnable {
        /**
         * Captured at construction and read when the pool runs the task.
         */
        String collectionId = null;

        public QueryCollection(String collectionId) {
            this.collectionId = collectionId;
        }

        // Task work here
        public void run() {

        	sendQueryToCollection(collectionId);

        } //  run
    } //  class QueryCollection	
	
} // PreloadQueryUtil
