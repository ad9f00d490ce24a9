package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.GlobalSystem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * The IO exception handler is a {@link Handler} that analyzes the 
 * {@link Throwable#getCause} list of a logged exception for an {@link IOException}
 * whose stack trace passes through the Lucene IndexWriter.  This will cause the
 * {@link IOExceptionHandler#publish(LogRecord)} method to invoke a callback in
 * all of the objects which have registered for this callback.
 * 
 * This is a singleton class -- getInstance() must be used instead of a normal constructor.
 *
 */
public class IOExceptionHandler extends Handler {
    
    private static IOExceptionHandler instance = null;
    private static final SimpleFormatter formatter = new SimpleFormatter();
    
    /**
     * Weak references keep registration from holding subscribers alive. Cleared entries are
     * skipped but never removed from the list.
     */
    private ArrayList<WeakReference<DiskspaceSubscriber>> listeners =
        new ArrayList<WeakReference<DiskspaceSubscriber>>();

    private static final boolean DEBUG = false;
    private String shortedSpace;
    
    /**
     * Get the single instance of the {@link IOExceptionHandler} for this
     * JVM. 
     * @return the IOExceptionHandler for this JVM
     */
    public static synchronized IOExceptionHandler getInstance() {
        // Created lazily under the class lock, at level WARNING, so less severe records never
        // reach publish.
        if (instance == null) {
            instance = new IOExceptionHandler();
            instance.setLevel(Level.WARNING);
        }
        return instance;
    }

    // The constructor is private -- use getInstance() instead.
    private IOExceptionHandler() {
        
    }
    
    /**
     * Required override -- there is no resource that must
     * be closed.
     */
    @Override
    public void close() throws SecurityException {
        // protected method inner implementation -- this can be empty
        // since there is no external resource to close
    }

    /**
     * Required override -- this handler writes nothing and so needs
     * never be flushed.  Flush is a no-op.
     */
    @Override
    public void flush() {
        // do nothing
    }

    /**
     * Publish looks for a log record containing an IOException.  If its stack trace
     * references the Lucene IndexWriter, marks the system as being in safe mode and
     * notifies all interested parties by invoking the
     * {@link DiskspaceSubscriber#notifyDiskspaceShortage()} callback method.
     * Otherwise this method just returns. 
     */
    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        
        Throwable t = record.getThrown();
        if(t == null) {
            return;
        }
        
        // Look for first IOException in the cause list if any -- this is the
        // first one down the list
        while (t != null) {
            // An exact class match: subclasses such as FileNotFoundException are passed over.
            if(IOException.class == t.getClass()) {
                break;
            }
            t = t.getCause();
        }
        
        // No plain IOException anywhere in the cause chain.
        if(t == null) {
            return;
        }
        
        /**
         * Extract the stack trace.  This needs to be searched and if it contains a 
         * reference to IndexWriter, then an index disk full has occurred.
         * Need to check for null trace since this is possible object state.
         */
        StackTraceElement[] ste = t.getStackTrace();
        if(ste == null || ste.length == 0) {
            return;
        }
        for (StackTraceElement s : ste) {
            String cls = s.getClassName();
            // A prefix match, so nested classes of IndexWriter count too. Only the first matching
            // frame triggers, giving at most one notification per record.
            if (cls.startsWith("org.apache.lucene.index.IndexWriter")) {
                notifyDiskFull();
                break;
            }
        }
    }

    private void notifyDiskFull() {
        // Turn on disk full error & notify all the subscribers
        GlobalSystem.getSingleInstance(). setSafeMode(true);
        setShortedSpace("index");

        // The list lock is held during callbacks, so register calls from other threads wait until
        // they finish.
        synchronized (listeners) {
            for (WeakReference<DiskspaceSubscriber> ref : listeners) {
                DiskspaceSubscriber subscriber = ref.get();
                if (subscriber == null) {
                    continue;
                }
                try {
                    subscriber.notifyDiskspaceShortage();
                } catch (Exception ex) {
                    // SWALLOW IGNORE
                }
            }
        }
    }
    
    /**
     * Register an object for callback when a diskspace shortage error occurs.  If the object
     * is properly registered then a callback to that objects implementation of the
     * {@link DiskspaceSubscriber#notifyDiskspaceShortage()} method will be invoked
     * whenever a diskfull event occurs.
     * @param subscriber the object asking for a call back
     */
    public void register(DiskspaceSubscriber subscriber) {
        synchronized (listeners) {
            listeners.add(new WeakReference<DiskspaceSubscriber>(subscriber));
        }
    }
    
    /**
     * The interface class for an subscriber to the {@link IOExceptionHandler}
     * class.  For an object to be correctly notified of a storage exception
     * in an instance of {@link IOExceptionHandler}, the following steps
     * must be followed:
     * {@ol
     * {@li The object must implement the {@link DiskspaceSubscriber} interface}
     * {@li The objects {@link DiskspaceSubscriber#notifyDiskspaceShortage()} methods that 
     *          is part of the implementation of this interface must be correctly implemented}.
     * {@li The object must register itself with an instance of 
     *      {@link IOExceptionHandler} object using the 
     *      {@link IOExceptionHandler#register(DiskspaceSubscriber)} method to receive the
     *      {@link DiskspaceSubscriber#notifyDiskspaceShortage()} callbacks}
     * }
     * {@see IOExceptionHandler#register(DiskspaceSubscriber)} 
     */
    public interface DiskspaceSubscriber {
       /**
        * This method is the explicit interface to the implementing object for
        * a diskspace shortage event.  The implementing objects method will only be called
        * if the object implements this interface and that method is registered.  That registration
        * must occur with the {@link IOExceptionHandler} which will do the callback.
        */
        void notifyDiskspaceShortage();
    }

    public String getShortedSpace() {
        return shortedSpace;
    }

    /**
     * The log FileHandler sets "log" and a disk-full event here sets "index"; the most recent call
     * wins.
     */
    public void setShortedSpace(String shortedSpace) {
        this.shortedSpace = shortedSpace;
    } 
}
