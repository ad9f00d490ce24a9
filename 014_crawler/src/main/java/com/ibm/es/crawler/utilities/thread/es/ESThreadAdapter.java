package com.ibm.es.crawler.utilities.thread.es;

import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;

/**
 * <p>
 * Default implementation of <code>DSThreadAdapter</code> that
 * uses the <code>java.lang.Thread</code> class.
 */
public class ESThreadAdapter implements DSThreadAdapter {
    
    private Thread thread;
    
    /**
     * Constructs an object that doesn't wrap an underlying thread class.
     * Used to provide a default implementation of <code>java.lang.Thread</code>
     * where the task is set via the setTask method.
     */
    public ESThreadAdapter() {
        // Until setTask is called, every other method dereferences a null thread and throws
        // NullPointerException.
        this.thread = null;
    }
    
    /**
     * Constructs a thread adapter that wraps <code>java.lang.Thread</code>    
     */
    public ESThreadAdapter(DSTask task) {
        this.thread = new Thread(task);
    }
    
    /**
     * Sets the task for the thread adapter.
     * This method only exists in the ESThreadAdapter implementation.
     */
    public void setTask(DSTask task) {
        // Replaces the thread. A thread already started keeps running but can no longer be joined
        // or interrupted through this adapter, and its name and daemon settings stay with it.
        this.thread = new Thread(task);
    }
    
    /**
     * @see DSThreadAdapter#start()
     */
    public void start() {
        // Thread rules apply: the thread starts only once, and a second call throws
        // IllegalThreadStateException.
        this.thread.start();
    }

    /**
     * @see DSThreadAdapter#interrupt()
     */
    public void interrupt() {
        this.thread.interrupt();
    }

    /**
     * @see DSThreadAdapter#join()
     */
    public void join() throws InterruptedException {
        this.thread.join();
    }

    /**
     * @see DSThreadAdapter#join(long)
     */
    public void join(long millis) throws InterruptedException {
        this.thread.join(millis);
    }

    /**
     * @see DSThreadAdapter#setDaemon(boolean)
     */
    public void setDaemon(boolean on) {
        // Must be called before start, or Thread throws IllegalThreadStateException.
        this.thread.setDaemon(on);
    }

    /**
     * @see DSThreadAdapter#isDaemon()
     */
    public boolean isDaemon() {
        return this.thread.isDaemon();
    }

    /**
     * @see DSThreadAdapter#setName(String)
     */
    public void setName(String name) {
        this.thread.setName(name);
    }

    /**
     * @see DSThreadAdapter#getName()
     */
    public String getName() {
        return this.thread.getName();
    }

}
