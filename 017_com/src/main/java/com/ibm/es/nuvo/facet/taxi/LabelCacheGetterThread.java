/*
 * Drains a queue of category ids on its own thread, asking the shared OrdinalToLabelCache for each
 * label so that later lookups hit the cache.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.util.threadpool.ThreadedQueue;

import java.io.IOException;

public class LabelCacheGetterThread extends Thread {
    static private final String copyright = 
	  "Example Vendor Confidential OCO Source Materials" +
	  " 5724-R21"+
	  " " + '\u00A9' +
	  " Copyright Example Vendor Inc.  2006, 2007." +
	  "   All Rights Reserved. The source code for this program is not "+
	  "published or otherwise "+
	  "divested of its trade secrets, irrespective of what has "+
	  "been deposited with the U.S. Copyright Office.";

    private OrdinalToLabelCache labelCache;
    private ThreadedQueue labelQueue;
    
    public LabelCacheGetterThread(ThreadedQueue labelQueue, OrdinalToLabelCache labelCache) {
        this.labelQueue = labelQueue;
        this.labelCache = labelCache;
    }
    
    public void run() {
        Integer catInt;
        // Stops once dequeue yields null; a non-Integer element makes the cast throw outside the
        // try and ends the thread.
        while ((catInt = (Integer) this.labelQueue.dequeue()) != null) {
            int catId = catInt.intValue();
            try {
                // The label is discarded, since the call is made only to fill the cache; failures
                // are printed and skipped.
                this.labelCache.getLabel(catId);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    } 
    
}
