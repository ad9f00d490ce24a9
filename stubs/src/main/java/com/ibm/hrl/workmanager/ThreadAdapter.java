/*
 * Stand-in for the application server's work-manager thread handle (com.ibm.hrl.workmanager),
 * which no registry serves. It wraps a plain Java thread.
 */
package com.ibm.hrl.workmanager;

public class ThreadAdapter {

    private final Thread thread;

    ThreadAdapter(Thread thread) {
        this.thread = thread;
    }

    public void start() throws ThreadAdapterException {
        try {
            thread.start();
        }
        catch (IllegalThreadStateException e) {
            throw new ThreadAdapterException(e.toString());
        }
    }

    public void interrupt() {
        thread.interrupt();
    }

    public void join() throws InterruptedException {
        thread.join();
    }

    public void setDaemon(boolean daemon) {
        thread.setDaemon(daemon);
    }

    public boolean isDaemon() {
        return thread.isDaemon();
    }
}
