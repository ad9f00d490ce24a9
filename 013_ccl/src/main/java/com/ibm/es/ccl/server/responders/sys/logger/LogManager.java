/*
 * Queues log requests and writes them asynchronously. log() appends a writer name and a message to
 * two parallel linked lists and wakes a single worker thread. run() on that thread drains the
 * lists in FIFO order into a LogHandler. Every method except isLoggingOn synchronizes on the
 * instance. The worker holds the monitor except inside wait(), so callers of log() and
 * loadProperties block while a message is being written. log() drops messages until startLogging
 * has run, and stopLogging ends the worker without draining what is still queued.
 */
package com.ibm.es.ccl.server.responders.sys.logger;

import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.util.LinkedList;

public class LogManager implements Runnable
{
    public static final String PROPERTY_LOG_WRITER_NAME = "ServerLogWriterName";
    public static final String PROPERTY_FILE_NAME_PREFIX = "FileNamePrefix";
    public static final String PROPERTY_MAX_FILE_SIZE = "MaxFileSize";
    public static final String PROPERTY_MAX_NUM_FILES = "MaxNumFiles";

    public static final String PROPERTY_ROTATION_ON = "RotationOn";

    private static LogManager managerInstance = null;

    /**
     * Returns the LogManager shared by the log responder and the log control responder.
     */
    public static synchronized LogManager getManagerInstance()
    {
        // Created lazily under the class lock, so the log and log control responders share one
        // queue and one set of writers.
        if (managerInstance == null)
            managerInstance = new LogManager();
        return managerInstance;
    }

    public LogManager()
    {
        linkedList_ = new LinkedList();
        linkedListLogWriterName_ = new LinkedList();
        // Logging is off until startLogging sets this flag.
        bEnableLogging_ = false;
        handler_ = new LogHandler();
    }

    public boolean isLoggingOn()
    {
        return bEnableLogging_;
    }

    public synchronized void loadProperties(final String pathToPropertiesFile)
        throws PropertiesException
    {
        ExtendedProperties properties =
            new ExtendedProperties(pathToPropertiesFile);
        loadProperties(properties);
    }

    public synchronized void loadProperties(final ExtendedProperties properties)
        throws PropertiesException
    {
        if( null != properties )
        {
            String logWriterName =
                    properties.requireProperty(PROPERTY_LOG_WRITER_NAME);

            String FileNamePrefix =
                    properties.requireProperty(PROPERTY_FILE_NAME_PREFIX);

            long maxFileSize =
                    properties.requirePropertyAsULong(PROPERTY_MAX_FILE_SIZE);

            int maxNumFiles =
                    properties.requirePropertyAsUInt(PROPERTY_MAX_NUM_FILES);

            if( null != handler_ )
            {
                handler_.addUpdateProperties(logWriterName, FileNamePrefix,
                                maxFileSize, maxNumFiles);
            }
        }
    }

    public synchronized void startLogging()
    {
        bEnableLogging_ = true;
        // Only one worker is started; repeated calls only set the flag again.
        if( null == loggerThread_ )
        {
            loggerThread_ = new Thread(this);
            loggerThread_.start();
        }
    }

    public synchronized void stopLogging()
    {
        bEnableLogging_ = false;
        if( null != loggerThread_ )
        {
            // The interrupt wakes the worker from wait(); the cleared flag then ends its loop.
            // Dropping the reference lets a later startLogging create a fresh thread.
            loggerThread_.interrupt();
            loggerThread_ = null;
        }
    }

    public synchronized void log(final String logWriterName, final String msg)
    {
        if( bEnableLogging_ )
        {
            boolean bNotify = false;
            {
                // The worker waits only when a list is empty, so a notify is needed only on the
                // empty-to-non-empty transition.
                bNotify = (linkedList_.size() <= 0 ||
                            linkedListLogWriterName_.size() <= 0);
                // Both lists are appended in the same order, so positions stay paired.
                linkedListLogWriterName_.add(logWriterName);
                linkedList_.add(msg);

                if( bNotify )// Queue was Empty
                {
                    notifyAll();
                }
            }
        }
    }

    public synchronized void run()
    {
        String longMsg = null;
        String logWriterName = null;

        // The flag is checked once per message or wakeup, so after stopLogging the loop ends
        // without draining the rest of the queue.
        for(;bEnableLogging_;)
        {
            try
            {
                boolean bEmtpy = false;
                {
                    bEmtpy = (linkedList_.size() <= 0 ||
                                linkedListLogWriterName_.size() <= 0);
                }

                if( !bEmtpy )
                {
                    {
                        // The heads of both lists are removed together to keep the name/message
                        // pairing FIFO.
                        Object obj = linkedList_.removeFirst();
                        Object objLogWriterName = linkedListLogWriterName_.removeFirst();
                        // An entry whose name or message is null fails instanceof and is dropped
                        // without being written.
                        if( obj instanceof String && objLogWriterName instanceof String)
                        {
                            longMsg = (String)obj;
                            logWriterName = (String)objLogWriterName;
                            handler_.log(logWriterName, longMsg);
                        }
                        else
                        {
                            longMsg = null;
                            logWriterName = null;
                        }
                    }
                    longMsg = null;
                    logWriterName = null;
                }
                else
                {
                    try
                    {
                        // wait() releases the monitor so log() can enqueue. Interrupts are
                        // swallowed and the loop rechecks the flag.
                        wait();  // Needs to handle spurious wakeups
                    }
                    catch(java.lang.InterruptedException ie)
                    {
                    }
                }
            }
            catch(java.lang.Throwable e)
            {
                try
                {
                    // A failing write is printed and the loop carries on, so one bad message does
                    // not stop the worker.
                    e.printStackTrace(System.err);
                }
                catch(java.lang.Throwable e1)
                {
                }
            }
        }

        loggerThread_ = null;
    }

    private LogHandler handler_ = null;
    private LinkedList linkedList_ = null;
    private LinkedList linkedListLogWriterName_ = null;
    
    private boolean bEnableLogging_ = false;
    private Thread loggerThread_ = null;
}
