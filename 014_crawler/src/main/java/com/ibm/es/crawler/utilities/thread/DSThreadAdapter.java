/*
 * Thread lifecycle operations (start, interrupt, join, daemon flag and name) sit behind an
 * interface, so tasks need not use java.lang.Thread directly.
 */
package com.ibm.es.crawler.utilities.thread;

public interface DSThreadAdapter {
    
    public void start() throws IllegalThreadStateException;
    
    public void interrupt();
    
    public void join() throws InterruptedException;
    
    public void join(long millis) throws InterruptedException;
    
    public void setDaemon(boolean on);
    
    public boolean isDaemon();
    
    public void setName(String name);
    
    public String getName();
    

}
