/*
 * Batches WCRequest objects and writes them to the database on a background thread. Subclasses add
 * requests to the list from getWaitingSet. flush moves that list into readySet once it passes a
 * count threshold or a time interval, but only while the worker is idle. The AsyncTask worker
 * holds readySet's monitor, groups the requests by id and calls doDBOperation once per group.
 * readySet's monitor is both the lock and the wake-up signal. The lifecycle needs _clientInit to
 * create the task, _clientStart to start the thread, and _clientStop to drain everything before it
 * interrupts the worker.
 */
package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.crawler.web.thread.WCQRunnableImpl;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public abstract class AsyncDBOperator extends WCQRunnableImpl {

    private static final String copyright =
        "Acme Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published " +
        "or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with " +
        "the U.S. Copyright Office.";
    
    private static final ExtendedLogger tracer = ExtendedLogger
    .getLogger("NuvoTracer."
                    + AsyncDBOperator.class.getName());
    /**
     * Milliseconds an idle worker waits on readySet before it checks again for interruption.
     */
    private static final int MAX_WAIT = 1000;


    private AsyncTask asyncTask;
    private Thread wokerThread;
    /**
     * Requests handed to the worker; the HashSet drops any request equal to one already there. It
     * is guarded by its own monitor, which the worker holds at all times except during wait.
     */
    private HashSet<WCRequest> readySet = new HashSet<WCRequest>();
    /**
     * When waitingSet grows past this while the worker is writing, flush blocks until the write
     * ends.
     */
    private int hardLimit = 20000;
    /**
     * Once this many seconds have passed since lastFlush, flush moves requests whatever their
     * count.
     */
    private int flashInterval = 10; // unit is seconds
    private List<WCRequest> waitingSet = new ArrayList<WCRequest>();
    private String asyncName;

    /**
     * Time in milliseconds of the last flush that passed its threshold test; 0 forces the interval
     * test to pass.
     */
    private long lastFlush;


    public AsyncDBOperator(String runnableName) {
        // The worker thread's name defaults to runnableName plus "_DBOp", so "Q" gives "Q_DBOp".
        this(runnableName, runnableName + "_DBOp");
    }

    public AsyncDBOperator(String runnableName, String asyncTaskName) {
        super(runnableName);
        asyncName = asyncTaskName;
    }

    @Override
    protected void _clientInit() throws Exception {
        // Until the task exists, isWriting reports true, so flush moves nothing before init.
        asyncTask = new AsyncTask();
    }

    @Override
    protected void _clientStart() throws Exception {
        super._clientStart();
        wokerThread = new Thread(asyncTask, asyncName);
        wokerThread.start();
    }

    @Override
    protected void _clientStop() throws Exception {
        flush();
        if (wokerThread != null) {
            // Waits until the worker has taken and written every pending request.
            synchronized (readySet) {
                while (wokerThread.isAlive()
                    && (waitingSet.size() > 0 || readySet.size() > 0 || isWriting())) {
                    readySet.wait(100);
                    flush(0);
                }
            }
        }
        super._clientStop();
        if (wokerThread != null) {
            // The interrupt makes the worker's wait throw InterruptedException, which ends its
            // loop.
            wokerThread.interrupt();
            wokerThread = null;
        }
    }

    public void flush() throws InterruptedException, Exception {
        // Resetting lastFlush makes the interval test true, so flush(0) proceeds even when
        // waitingSet is empty.
        lastFlush = 0;
        flush(0);
    }

    @Override
    protected void _processTimeout() throws Exception {
        if (tracer.isLoggable(Level.FINER)) {
            tracer.finer("Timeout");
        }
        flush(0);
    }

    /**
     * Runs on the worker thread while readySet's monitor is held, once per id with all of that
     * id's requests. An InterruptedException stops the worker, while any other exception is
     * recorded and only that group is lost.
     */
    protected abstract void doDBOperation(final String id, final List<WCRequest> list)
        throws Exception;

    protected final void flush(int threshold) throws InterruptedException, Exception {
        // With threshold 100, 150 waiting requests pass; with 50 waiting and 5 s since the last
        // flush at the default interval of 10, nothing happens.
        if (waitingSet.size() > threshold
            || System.currentTimeMillis() - lastFlush > (flashInterval * 1000)) {
            lastFlush = System.currentTimeMillis();
            boolean waiting = false;
            synchronized (waitingSet) {
                // Back-pressure: only a large backlog that meets a busy worker makes the caller
                // wait.
                if (waitingSet.size() > hardLimit && isWriting() == true) {
                    if (tracer.isLoggable(Level.FINE)) {
                        tracer.fine("Queue is too large waiting for flush."
                            + waitingSet.size());
                    }
                    waiting = true;
                }
            }

            if (waiting != false) {
                synchronized (readySet) {
                    while (isWriting() == true) {
                        // wait releases readySet, so the worker can finish and its notifyAll wakes
                        // this loop.
                        readySet.wait(100);
                    }
                }
            }
            // If the worker is busy, the requests stay in waitingSet for a later flush.
            if (isWriting() == false) {
                synchronized (readySet) {
                    if (tracer.isLoggable(Level.FINE)) {
                        tracer.fine("Inserting into readyUrls");
                    }
                    if (waitingSet.size() > 0) {
                        readySet.addAll(waitingSet);
                        waitingSet.clear();
                        // Wakes the worker from its wait on readySet.
                        readySet.notifyAll();
                    }
                }
            } else if (tracer.isLoggable(Level.FINER)) {
                tracer.finer("Queue is operating. The list was not flushed ."
                    + waitingSet.size());
            }
        } else if (tracer.isLoggable(Level.FINEST)) {
            tracer.finest("Not flushed.");
        }
        if (asyncTask != null) {
            // The stored error is never cleared, so each flush logs it again until a newer one
            // replaces it.
            Throwable th = asyncTask.getThrowable();
            if (th != null) {
                if (tracer.isLoggable(Level.FINE)) {
                    tracer.log(Level.FINE, "An unknown error occurred when the table was updated.", th);
                }
            }
        }

    }

    private boolean isWriting() {
        // Defaults to true, so a missing task counts as busy.
        boolean b = true;
        if (asyncTask != null) {
            synchronized (asyncTask) {
                b = asyncTask.operating;
            }
        }
        return b;
    }

    protected int getHardLimit(){
        return hardLimit;
    }
    protected void setHardLimit(int i){
        hardLimit = i;
    }
    protected List<WCRequest> getWaitingSet() {
        // Returns the live list, which subclasses fill directly.
        return waitingSet;
    }

    public void setFlashInterval(int flashInterval) {
        this.flashInterval = flashInterval;
    }

    public long getLastFlush() {
        return lastFlush;
    }

    public long countQueue(boolean waiting) {
        // true gives the count still waiting for a flush; false gives the count handed to the
        // worker.
        if (waiting) {
            return waitingSet.size();
        }
        return readySet.size();
    }

    private class AsyncTask implements Runnable {

        private Throwable throwable;
        /**
         * Set to false only when readySet is found empty, just before the worker waits.
         */
        private boolean operating;
        /**
         * Reused across batches and cleared after each one.
         */
        private Map<String, List<WCRequest>> requests = new HashMap<String, List<WCRequest>>();

        public void run() {
            // The monitor is held for the whole loop; readySet.wait is the only point where flush
            // or _clientStop can enter.
            synchronized (readySet) {
                while(!(Thread.currentThread().isInterrupted())) {
                    try {
                        if (readySet.size() == 0) {
                            operating = false;
                            if (tracer.isLoggable(Level.FINEST)) {
                                tracer.fine("Waiting for ready.");
                            }
                            // Wakes any flush or _clientStop waiting for the worker to become
                            // idle.
                            readySet.notifyAll();
                            readySet.wait(MAX_WAIT);
                            continue;
                        }

                        operating = true;

                        if (tracer.isLoggable(Level.FINEST)) {
                            tracer.finest("Inserting readyUrls");
                        }

                        if (readySet.size() > 0) {
                            // Copies the set and then clears it, so every request is taken exactly
                            // once.
                            ArrayList<WCRequest> dupURLs = new ArrayList<WCRequest>(
                                readySet);
                            try {
                                readySet.clear();

                                // group the requests by id and process each group at once
                                List<WCRequest> list;
                                String id;
                                // Requests with ids a, b, a produce {a: [r1, r3], b: [r2]} and two
                                // doDBOperation calls.
                                for(WCRequest request : dupURLs){
                                    id = request.getId();
                                    list = requests.get(id);
                                    if(list == null){
                                        list = new ArrayList<WCRequest>();
                                        requests.put(id, list);
                                    }
                                    list.add(request);
                                }
                                // If doDBOperation fails for a group, the error is kept for flush
                                // to log and that group is dropped, so the remaining groups are
                                // still written.
                                for(String oid : requests.keySet()){
                                    list = requests.get(oid);
                                    if(list.size() == 0){
                                        continue;
                                    }
                                    try {
                                        doDBOperation(oid, list);
                                    } catch (InterruptedException interruptedException) {
                                        throw interruptedException;
                                    } catch (Exception e) {
                                        throwable = e;
                                    }
                                    // Empties the group's list so the next batch starts clean; the
                                    // map itself is cleared after the loop.
                                    list.clear();
                                }
                                requests.clear();
                            } finally {
                                dupURLs.clear();
                                dupURLs = null;
                            }
                        }
                    } catch (InterruptedException interruptedException) {
                        // An interrupt, from _clientStop or raised by doDBOperation, ends the
                        // worker.
                        break;
                    } catch (Throwable th) {
                        // Any other failure is recorded for flush to log, and the loop carries on.
                        throwable = th;
                    }
                } // end while
            } // end sync
        }

        private Throwable getThrowable() {
            return throwable;
        }
    }

}
