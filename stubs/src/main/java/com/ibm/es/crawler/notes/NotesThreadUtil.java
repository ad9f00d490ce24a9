/*
 * Stand-in for the crawler's binding to the groupware client's thread initialisation (the
 * groupware client library, another maker's, is not available). DBConnectionThread calls it for
 * threads of groupware sources reached over the client protocol (NRPC); with no client library
 * there is nothing to initialise, so both calls only count the threads that are set up.
 */
package com.ibm.es.crawler.notes;

public class NotesThreadUtil {

    private static int activeThreads = 0;

    public static synchronized void initThread() {
        activeThreads++;
    }

    public static synchronized void termThread() {
        if (activeThreads > 0) {
            activeThreads--;
        }
    }
}
