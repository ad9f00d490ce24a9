/*
 * Returns IDs 0, 1, 2 and so on, one per synchronized call.
 */
package com.ibm.es.crawler.config;

class IDGenerator {
    private static long nextID = 0;
    
    synchronized static long getNextID() {
        return nextID++;
    }
}
