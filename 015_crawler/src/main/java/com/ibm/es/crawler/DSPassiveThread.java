package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * Data Source input thread class for Passive mode.
 * @see Thread
 * @see DSThread
 */
public class DSPassiveThread extends DSThread {
    /**
     * The class is resolved once through classForName and cached in passiveThreadClass. Failure
     * raises NoClassDefFoundError during class initialization.
     */
    private static Logger logger = LogManager.instance().getLogger(DSPassiveThread.passiveThreadClass == null ? (DSPassiveThread.passiveThreadClass = classForName("com.ibm.es.crawler.DSPassiveThread")) : DSPassiveThread.passiveThreadClass);

    /**
     * interval in milliseconds before getting into the Passive mode again.
     */
    private long interval;

    /**
     * 1800 * 1000 = 1,800,000 ms.
     */
    private static long DEFAULT_INTERVAL = 1800 * 1000; // default value: 30 minutes

    /**
     * data source server info parameter.
     */
    private static final String PASSIVE_INTERVAL_TAG = "PassiveInterval";

    static Class passiveThreadClass;

    /**
     * constructor.
     * @param threadManager       DSThreadManager instance.
     * @param fetcher             Fetcher instance.
     * @param publisher           Publisher instance to publish in PASSIVE mode.
     * @param cdsManager          CDSRepositoryManager instance in PASSIVE mode.
     * @param threadID            thread ID.
     */
    public DSPassiveThread(DSThreadManager threadManager, Fetcher fetcher, Publisher publisher, CDSRepositoryManager cdsManager, long threadID) {
        super(threadManager, fetcher, publisher, cdsManager, threadID);
        setActive(false);
        interval = DEFAULT_INTERVAL;
    }

    /**
     * handle a data source request. (override super)
     * @throw StateRepositoryException detect failed state repository to progress.
     * @throw CrawlerException         detect shutdown by invalid method.
     */
    void handleRequest() throws InterruptedException, StateRepositoryException, CrawlerException {
    	// Reads the interval once, then loops. It runs jobs in status 2, waits in idle (3) or
    	// ready (1), and exits on shutdown (4).
    	logger.entry1(603984472);
        DSServerInfo serverInfo = getServerInfo();
        long serverID = 0;
        
        if (serverInfo != null) {
            // get the interval info in the Server Info (in seconds). 
        	
            String passiveIntervalValue = (String)serverInfo.get(PASSIVE_INTERVAL_TAG);
            
            if (passiveIntervalValue != null) {
                try {
                    // Seconds become milliseconds, e.g. "600" gives 600,000. An unparseable value
                    // keeps the previous interval, which persists in the field across calls.
                    interval = Long.parseLong(passiveIntervalValue) * 1000;
                }
                catch (NumberFormatException nfe) {
                    // invalid setting value, keep the current interval.
                }
            }
        }
        
        while (getStatus() != STATUS_END) { // until shutdown
            if (getStatus() == STATUS_RUN) { // need to do a job.
                final String serverName = getServerInfo().getServerName();
                final String mapName = getServerInfo().getQMapConfig().getName();
                setInternalThreadName(serverName, mapName);
                
                int result = doJob();
                
                // Read after the job. serverID stays 0 until the first job, so idle reports before
                // any job use 0.
                serverID = getServerInfo().getServerID();
                if (result == 2) { // error occurred, transit to idle mode. 
                    Message message = new Message(603984472, Codes.ES_ERR_CRWL_GEN_STOP_CRAWL_FAIL, new Object[] {serverName, mapName});
                    logger.error(message);
                    
                    synchronized (this) {
                        setMonitorStatus(serverID, (short) 107, (short) 7); // set the status as failed.
                        // wait releases this object's lock. A notify on this thread object ends
                        // the wait early, so shutdown is rechecked afterwards.
                        wait(interval); // wait next to get into Passive mode. 
                        
                        if (getStatus() != STATUS_END) {
                            setMonitorStatus(serverID, (short) 103, (short) 3);
                            
                            // After the wait the session restarts automatically unless a shutdown
                            // arrived meanwhile.
                            setStatus(STATUS_RUN); // will start the session again.
                        }
                    }
                }
            }
            
            // Status is checked and waited on under one lock. A notifier that sets the status and
            // calls notify while holding this lock cannot slip between the check and the wait.
            synchronized (this) {
                if (getStatus() == STATUS_IDLE) { // idle
                    logger.trace(603984472, "i_wait in DSPassiveThread (idle mode)");
                    Thread.currentThread().setName(getThreadName() + " IDLE");
                    setMonitorStatus(serverID, (short) 104, (short) 4); // set the status as waiting.
                    // No timeout. Only a notify ends this wait, or an interrupt, whose
                    // InterruptedException leaves the loop without removing the thread.
                    wait(); // wait in idle mode to receive the wake-up notification from other threads or to terminate by stopping.

                    setMonitorStatus(serverID, (short) 103, (short) 3);
                    logger.trace(603984472, "o_wait in DSPassiveThread (idle mode)");
                }
                else if (getStatus() == STATUS_READY) { // ready
                    logger.trace(603984472, "i_wait in DSPassiveThread (ready)");
                    Thread.currentThread().setName(getThreadName() + " READY");
                    wait();
                    logger.trace(603984472, "o_wait in DSPassiveThread (ready)");
                }
            }            
        }
        
        // Reached only on normal shutdown. An exception thrown from the loop skips this removal.
        this.threadManager.removeThread(this, DSThreadList.THREAD_TYPE_PASSIVE); // remove myself from the list.
        logger.exit1(603984472, 0);
    }
    
    /**
     * set the thread name for logging information.
     * set as given format below:
     * "[thread_num] SID:[Server_name]-MAP:[Map_name]"
     * @param svrID  Server name.
     * @param svrCmd Map name.
     */
    private void setInternalThreadName(final String svrID, final String svrCmd) {
        // Produces e.g. "3 SID:srv1-MAP:map1". The buffer grows if the names exceed 32 chars.
        StringBuffer threadNameBuffer = new StringBuffer(32);
        
        // append the temporary number of the thread calling this method.
        threadNameBuffer.append(this.getThreadNameNumber());
        
        // append the server name. 
        threadNameBuffer.append(" SID:");
        threadNameBuffer.append(svrID);
        
        // append the map name. 
         threadNameBuffer.append("-MAP:");
         threadNameBuffer.append(svrCmd);
        
         setThreadName(threadNameBuffer.toString());
         Thread.currentThread().setName(threadNameBuffer.toString());
    }
    
    // set the thread's status and its detail.
    private synchronized void setMonitorStatus(long serverID, short status, short detail) {
        final Iterator iterator = getServerInfo().dataInfoIterator();
        
        while (iterator.hasNext()) {
            long targetID = ((DSDataInfo)iterator.next()).getTargetID();
            this.threadManager.reportJobOnMemory(serverID, targetID, status, detail);
        }
    }
    
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, keeping its message.
	 */
	static Class classForName(final String qualifiedClassName) {
		try {
			return Class.forName(qualifiedClassName);
		} catch (ClassNotFoundException cnfe) {
	        throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
