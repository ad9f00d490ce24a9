/*
 * Stand-in for the application server's work-manager thread factory (com.ibm.hrl.workmanager),
 * which no registry serves. Used by the crawler's "wps" thread factory
 * (014_crawler utilities/thread/wps). It runs each task on a plain Java thread.
 */
package com.ibm.hrl.workmanager;

public class ThreadFactory {

    private final String name;

    public ThreadFactory(String name) {
        this.name = name;
    }

    public ThreadAdapter createThreadAdapter(Runnable task) {
        return new ThreadAdapter(new Thread(task, name));
    }
}
