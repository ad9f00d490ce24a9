package com.ibm.es.control.rds;

import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * The RDS switch notifies each registered RDS writer object to perform
 * a consistency check and perform any necessary switch requests. The switch
 * thread runs as long as at least one RDS writer is registered.<br>
 * The switch thread is started when the first RDS writer object is registered
 * and is stopped when the last RDS writer object is deregistered.
 * 
 */
public class RDSSwitchThread implements Runnable
{

    /**
     * Static file name for message logging.
     */
    private static final String ES_FILE = "RDSSwitchThread";
    /**
     * Default sleep time for switch objects to process (in ms).
     */
    private static final int MONITOR_SLEEP_TIME = 1000 * 20;
    /**
     * Interval to evaluate shutdown conditions (must be less than MONITOR_SLEEP_TIME) in ms.)
     */
    private static final int MONITOR_SLEEP_INTERVAL = 1000;
    
    /**
     * Maintain a set of RDS writer objects.
     */
    private static HashMap m_rdsFileWriters = new HashMap();
    /**
     * Guards m_rdsFileWriters. run() holds it for a whole pass over the writers, so register and
     * unregister wait for any pass in progress to finish. Lock order is always m_stopMutex first,
     * then this one.
     */
    private static Object m_writersMutex = new Object();
    
    /**
     * Manage the status of the RDS switch thread.
     */
    private static Object m_stopMutex = new Object();
    /**
     * Both flags start true so that the first register() sees no running thread and starts one.
     * Only unregister() sets m_bStop; run() clears it when it starts.
     */
    private static volatile boolean m_bStop = true;
    /**
     * Cleared by run() once it is running and set again in its finally block. register() and
     * unregister() poll this flag to learn when the thread has started or ended.
     */
    private static volatile boolean m_bStopped = true;

    /**
     * Register an RDS writer instance with the RDS switch thread. Each RDS 
     * writer must have a unique collection ID to be registered. If the caller 
     * tries to register a writer whose collection ID is already registered, 
     * an exception is thrown.<br>
     * <b>Note:</b> the switch thread is started here if it is not running.
     * 
     * @param writer RDS writer object to be managed
     * @throws BaseException
     */
    public static void register( RDSFileWriter writer ) throws BaseException            
    {              
        int functionId = 855641080;

        // validate parameters
        if ( writer == null )
        {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
            b.getErrorMessage().addArgument("writer");
            Logger.log(b);
            throw b;
        }
        
        // convenience variable for logging
        String id = writer.getCollectionId();  
        
        // register this writer 
        // Note: mutex protection must prevent concurrent register 
        // and unregister events. Do not release mutex until the switch 
        // thread has fully started if unregister triggered a thread
        // shutdown (ie. m_rdsFileWriters is empty but thread has not
        // been shutdown yet).
        synchronized (m_stopMutex)
        {
            // protect access to the RDS writers collection
            synchronized (m_writersMutex)
            {
                // first check if this instance of the object is already there
            	RDSFileWriter r = (RDSFileWriter)m_rdsFileWriters.get( id );
                // A duplicate collection ID is rejected and the writer already registered under
                // that ID stays in place.
                if (r != null)
                {
                    BaseException b = new BaseException(functionId, 50332302);
                    b.getErrorMessage().addArgument(id);
                    Logger.log(b);
                    throw b;
                }
                // Put it in the collection to be managed by the switch thread
                m_rdsFileWriters.put( id, writer );          
                
                // log information message
                Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_RDS_ADD_WRITER, ES_FILE, 0 );
                msg.addArgument(id);
                AuditLogger.log(msg);
            } // synchronize (m_writersMutex)
            
            // if thread is not running, then start a new thread
            if (m_bStopped)
            {
                // The thread is started while m_stopMutex is held. This cannot deadlock because
                // run() never takes m_stopMutex.
                Thread t = new Thread(new RDSSwitchThread());
                t.start();
                // now wait until thread is properly started, then release
                // so that any new registrations or unregistration will be
                // synchronized with the switch thread start event.
                while (m_bStopped)
                {
                    // Polls once a second, so register() can block for about 1s until run() clears
                    // m_bStopped. An interrupt is only logged and the wait goes on.
                    try { Thread.sleep(1000); }
                    catch ( Throwable e)
                    {
                        BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e)); 
                        Logger.log(b);                    
                    }
                }
                // log thread start event
                Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_RDS_START_SWITCH_THREAD, ES_FILE, 0 );
                AuditLogger.log(msg);
            }       
        } // synchronize (m_stopMutex)
    }

    protected void finalize ()
    {
    }

    /**
     * Deregister an RDS writer instance with the RDS switch thread. A writer
     * that is not registered is ignored.<br>
     * <b>Note:</b> this routine will shutdown the RDS switch thread if the last 
     * active RDS writer object is deregistered.
     * 
     * @param writer RDS writer object to be released
     * @param functionId caller's function ID for logging purposes
     * @throws BaseException
     */
    public static void unregister( RDSFileWriter writer, int functionId ) throws BaseException
    {
        // A BaseException, including the null-writer error, is rethrown unchanged. Any other
        // Throwable is logged and rethrown wrapped in a BaseException.
        try
        {
            // validate parameters
            if ( writer == null )
            {
                BaseException b = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
                b.getErrorMessage().addArgument("writer");
                Logger.log(b);
                throw b;
            }
   
            // unregister this writer 
            // Note: mutex protection must prevent concurrent register 
            // and unregister events. Do not release mutex until the switch 
            // thread has fully stopped if this unregister triggers a thread
            // shutdown (ie. m_rdsFileWriters is empty).
            synchronized (m_stopMutex)
            {
                boolean bShutdown = false;
                // protect access to the RDS writers collection
                synchronized (m_writersMutex)
                {
                    // ensure that the object is there
                    if (m_rdsFileWriters.containsKey(writer.getCollectionId()))
                    {
                        // Removal is keyed by collection ID, so a different writer object with the
                        // same ID is removed as well. An unknown ID is ignored.
                        m_rdsFileWriters.remove(writer.getCollectionId());
                        // log information message
                        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_RDS_REMOVE_WRITER, ES_FILE, 0 );
                        msg.addArgument(writer.getCollectionId());
                        AuditLogger.log(msg);
                    }
                    // Now, check if we need to shut down the switch thread
                    // before releasing the mutex.
                    bShutdown = m_rdsFileWriters.isEmpty();
                } // synchronized (m_writersMutex)
                // The wait happens after m_writersMutex is released. run() must take that mutex
                // for the pass that follows its wait loop, so holding it here would deadlock.
                if (bShutdown && !m_bStopped)
                {
                    // shutdown logic here
                    m_bStop = true;
                    // wait until thread actually stopped
                    while (!m_bStopped) 
                    {
                        // Polls once a second. An interrupt is logged and the wait goes on until
                        // run() sets m_bStopped.
                        try { Thread.sleep(1000); }
                        catch ( Throwable e)
                        {
                            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e)); 
                            Logger.log(b);                    
                        }
                    }
                    // log thread end event
                    Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_RDS_STOP_SWITCH_THREAD, ES_FILE, 0 );
                    AuditLogger.log(msg);
                } // if (bShutdown)
            } // synchronize(m_stopMutex)
        }
        catch ( BaseException b) { throw b; }
        catch ( Throwable e)
        {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e)); 
            Logger.log(b);
            // throw wrapped base exception 
            throw b;
        }
    }
    /**
     * Thread to handle RDS switch event.
     */
    public void run ()
    {      
        // starting logic
        int functionId = 855641083;
        try
        {
            // The wait loop makes 20 sleeps of 1000 ms for a cycle of 20000 ms, and it sees a stop
            // request within about one interval.
            int elapsedTime = 0;
            // m_bStop is cleared before m_bStopped. register() waits only on m_bStopped, so by the
            // time it returns, a new stop request cannot be overwritten.
            m_bStop = false;
            m_bStopped = false;
            Collection writers = null;
            // Go through running logic until stop condition 
            // is requested.
            while (!m_bStop)
            {
                // the monitor thread goes into a tight loop checking 
                // control flags to initiate shutdown quickly, 
                // but only runs its process logic every MONITOR_SLEEP_TIME ms.
                /**
                 * Wait logic.
                 */
                for (elapsedTime = 0; elapsedTime < MONITOR_SLEEP_TIME && !m_bStop; elapsedTime += MONITOR_SLEEP_INTERVAL)                    
                    // wait until time expires to run the switch events  
                    Thread.sleep(MONITOR_SLEEP_INTERVAL);
                /**
                 * Process logic here.
                 */
                  try
                  {
                      /**
                       * Perform synchronized maintenance operations
                       */
                      synchronized (m_writersMutex)
                      {
                          // Loop through each registered RDS writer, and
                          // call the checkQueueIndex() method, which handles 
                          // the possible RDS switch conditions.
                          writers = m_rdsFileWriters.values();
                          // The values view is iterated in place. This is consistent only because
                          // put and remove also run under m_writersMutex.
                          Iterator it = writers.iterator();
                          while (it.hasNext()) 
                          {
                              RDSFileWriter w = (RDSFileWriter)it.next();
                              // unexpected exceptions are handled outside this inner logic block
                              w.checkQueueIndex();
                              // Ends only the current pass. The outer while loop then exits on
                              // m_bStop.
                              if (m_bStop)
                                  // interrupt switch checking if stop condition interrupted (speeds up shutdown)
                                  break;
                          } // while (it.hasNext())
                      } // synchronized (m_writersMutex)
                  } // try maintenance logic
                  catch ( BaseException block )
                  {
                      // already logged, so nothing more to do here,
                      // just wait for the next shutdown or process
                      // cycle to run to avoid a spin condition 
                  } // catch exception
                  catch ( Throwable e)
                  {
                      // Any other failure in a pass is logged and the thread keeps running until
                      // the next cycle.
                      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e)); 
                      Logger.log(b);
                  }        
                /**
                 * End main processing logic, loop back to shutdown condition
                 * at top of method.
                 */
            } // while (!m_bStop)
        }
        catch ( Throwable e)
        {
            // An interrupt during the wait sleep lands here and ends the thread even if writers
            // are still registered. m_bStopped becomes true, so the next register() starts a new
            // thread.
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e)); 
            Logger.log(b);
        }
        finally
        {
            // Always runs, so a waiting unregister() is released even when run() fails.
            m_bStopped = true;
        }
    }
}
