/*
 * Keeps crawl schedules per host and, from a timer thread, starts a site crawl for each host whose
 * schedule entry has come due. setInitialScheduleList, or later startScheduler, copies the enabled
 * items of the stored list into activeMap and allScheduledMap and puts clones into the
 * StateManager. startTimer then runs a TimerThread that calls checkSchedule after each interval
 * until stopTimer. enableSchedule and disableSchedule change only the active maps. Every method
 * that touches the maps or timer fields is synchronized on this object, so a timer check never
 * runs at the same time as those changes.
 */
package com.ibm.es.wc.schedule;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.state.StateManager;
import com.ibm.es.wc.th.WCThread;
import com.ibm.es.wc.th.WCThreadManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import com.ibm.es.oss.message.Codes;

/** Manages schedules for all monitored Servers
 *
 */
public class ScheduleManager
{
    private static Logger logger =  LogManager.instance().getLogger(ScheduleManager.class);

    static final int SUCCESS                       = 0;
    static final int ERR_INVALID_STATE             = 1;
    static final int ERR_THREAD_INT                = 2;
    static final int ERR_SR_EXCEPTION              = 3;
    static final int ERR_SERVER_NOT_FOUND          = 4;
    static final int ERR_SERVER_NOT_SCHEDULED      = 5;
    static final int ERR_SERVER_ALREADY_ENABLED    = 6;
    static final int ERR_SERVER_ALREADY_DISABLED   = 7;
    static final int ERR_INVALID                   = 255;

    /**
     * Milliseconds between schedule checks when startTimer is called without an argument;
     * TimerThread waits this long before its first check and between checks.
     */
    static final long DEFAULT_INTERVAL = 3000;
    /**
     * Upper bound in milliseconds on how long stopTimer waits for the timer thread to end; with
     * 100 ms waits this is at most about 300 waits.
     */
    static final long DEFAULT_WAITTIME = 30000;

    Ant ant;

    /** host schedule items, keyed by sid */
    HashMap<Long, HostScheduleItem> activeMap = null;
    /**
     * Holds every item setSchedule scheduled; disableSchedule leaves items here, which is how
     * getScheduleStatus tells disabled (1) from unknown (0). Both maps stay null until setSchedule
     * runs, so lookups need setInitialScheduleList first.
     */
    HashMap<Long, HostScheduleItem> allScheduledMap = null;

    /**
     * The list given to setInitialScheduleList; startScheduler rebuilds the schedule from it, so
     * it must be set before startScheduler is called.
     */
    List<HostScheduleItem> originalList = null;

    /**
     * Both are non-null only between startTimer and stopTimer; checkSchedule treats a null
     * timerThread as the signal to do nothing.
     */
    TimerThread timerThread = null;
    WCThread timerAdapter = null;

    private boolean isScheduled;
    /**
     * Set by pauseScheduler to whether the scheduler was running, so resumeScheduler restarts only
     * a scheduler that the pause stopped.
     */
    private boolean isScheduledAtPausedTime;

    /** state manager */
    StateManager stateManager;
    Config config;

    /**
     * Values returned by getScheduleStatus, which returns the same numbers as literals.
     */
    public static final int SCHEDULE_NOT_CONFIGURED = 0;
    public static final int SCHEDULE_CONFIGURED_DISABLED = 1;
    public static final int SCHEDULE_CONFIGURED = 2;

    /**
     * Constructor
     * @param ant
     */
    public ScheduleManager( Ant ant, Config config )
    {
        this.ant = ant;
        this.stateManager = StateManager.instance();
        this.config = config;

        isScheduled = false;
    }

    public synchronized void setInitialScheduleList( List<HostScheduleItem> list )
            throws WebCrawlerException
    {
        originalList = list;
        setSchedule();
    }

    private synchronized void setSchedule()
    {
        // Reset first so that isScheduled ends true only if at least one enabled item is found;
        // otherwise startTimer starts nothing.
        isScheduled = false;

        // The maps are created once and reused; being keyed by sid, a repeated call replaces items
        // with the same sid and does not remove any others.
        if (activeMap == null)
            activeMap = new HashMap<Long, HostScheduleItem>();

        if (allScheduledMap == null)
            allScheduledMap = new HashMap<Long, HostScheduleItem>();

        stateManager.initMonitorSchedule();

        Iterator<HostScheduleItem> itr = originalList.iterator();

        stateManager.debugInternalQueue();

        while (itr.hasNext())
        {
            HostScheduleItem ssItem = itr.next();

            // schedule only enabled items
            if (ssItem.isEnabled())
            {
                //-- set schedule on the first time, by duplicating HostScheduleItem
                //-- active/all Map may be different if disableSchedule() were to be called
                Long lSID = ssItem.getSid();
                // The same object goes into both maps, so next start times computed through one
                // are seen through the other.
                activeMap.put(lSID, ssItem);
                allScheduledMap.put(lSID, ssItem); //-- add to all scheduled list

                ssItem.setNextStartTime();

                //-- clone for passing it out
                HostScheduleItem copiedSSItem = (HostScheduleItem)ssItem.clone();

                // The StateManager's maps get the object returned by clone, not the item kept in
                // this manager's maps.
                stateManager.getActiveScheduledMap().put(lSID, copiedSSItem);
                stateManager.getAllScheduledMap().put(lSID, copiedSSItem);

                //--- update state
                stateManager.setScheduleStatus(ssItem.getSid());
                isScheduled = true;
            } else {
                stateManager.setWaitStatus(ssItem.getSid());
            }
        }
        stateManager.debugInternalQueue();
    }

    public synchronized void startTimer( long interval )
            throws WebCrawlerException
    {
        final int fid = 0;

        logger.entry2(fid);

        // Nothing starts when setSchedule found no enabled item, and a call while a timer is set
        // is ignored, so startTimer never creates a second timer alongside a live one.
        if (isScheduled) {
        	if (timerThread == null)
        	{
        		timerThread = new TimerThread(this, interval);
        		// The TimerThread runs on a thread made by WCThreadManager; timerAdapter is kept
        		// so that stopTimer can wait for that thread to finish.
        		timerAdapter = WCThreadManager.instance().createThread("Ant", timerThread, "WCTimerAdapter");
        		timerAdapter.start();
        		logger.info(new Message(fid, Codes.ES_INFO_CRWL_SCHEDULE_START));
        	}
        }

        logger.exit2( fid, 0 );
    }

    public synchronized void startTimer()
            throws WebCrawlerException
    {
        startTimer( DEFAULT_INTERVAL );
    }

    public synchronized void stopTimer()
            throws InterruptedException
    {
        final int fid = 0;

        logger.entry1(fid);

        // Captured before the fields are cleared, so the wait loop and the error message can still
        // reach the thread.
        WCThread adapter = timerAdapter;
        try {
        	if (timerThread != null)
        	{
	            // Sets the timer's stop flag and wakes it from its interval wait.
	            timerThread.stopTimer();
	            // Cleared before the wait below, which lets go of this lock, so a check that gets
	            // the lock then starts nothing.
	            timerAdapter = null;
	            timerThread = null;
	            isScheduled = false;
	            // Waits at most DEFAULT_WAITTIME, the thread may still be running after it. Unlike
	            // join, wait lets a check waiting for this lock end, and the timer with it.
	            for (long end = System.currentTimeMillis() + DEFAULT_WAITTIME;
	                    adapter.isAlive() && System.currentTimeMillis() < end; )
	                wait(100);
	            logger.info(new Message(fid, Codes.ES_INFO_CRWL_SCHEDULE_STOP));
        	}
        } catch (InterruptedException ie) {
            // Only the wait throws it, so adapter is non-null here.
            Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
            		adapter.getName(), ie);
            logger.error(msg);
            throw ie;
        }
    }


    /**
     * Called by TimerThread with the current time after each interval wait. It holds this object's
     * lock, so enableSchedule and disableSchedule cannot change activeMap while it is being
     * iterated.
     */
    synchronized void checkSchedule( long curTime )
            throws WebCrawlerException
    {
        final int fid = 0;

        logger.entry3(fid);

        // A timer that enters after stopTimer has cleared timerThread starts nothing.
        if (timerThread == null)
        {
            logger.exit3( fid, 0);
            return;
        }

        // loop active schedules
        Collection col = activeMap.values();
        Iterator itr = col.iterator();

        while (itr.hasNext())
        {
            HostScheduleItem ssitem = (HostScheduleItem) itr.next();

            // loop through the list of schedule items
            // for each server..

            Iterator itr2 = ssitem.iterator();

            //-- get schedule id
            long sid = ssitem.getSid();

            while (itr2.hasNext())
            {
                ScheduleEntry se = (ScheduleEntry) itr2.next();

                // onTime fires when the entry is enabled and its stored next start is before
                // curTime, then recomputes it. Example for an IntervalEntry with start 0 and
                // interval 3600000: next start 3600000, clock at 3603000, so it fires; quotient
                // 3603000/3600000 = 1 gives a new next start of 7200000.
                if (se.onTime(curTime))
                {
                    Message msg = new Message(fid, Codes.ES_INFO_CRWL_SCHEDULE_START_CRAWL,
                    			ssitem.getServerName());
                    logger.info(msg);

                    // trigger schedule crawling...
                    int crawlMode = se.getCrawlMode();

                    // The entry's crawl mode is only written to the audit log; startSiteCrawl
                    // receives the server name and the item's URL-based-schedule flag.
                    String msgtxt = "sid:" + sid + " mode:" + crawlMode + " startSiteCrawl by scheduler";
                    _auditlog(msgtxt, fid);

                    // Each due entry starts a crawl, so two entries of one host that are due in
                    // the same check call startSiteCrawl twice.
                    BucketManager.instance().startSiteCrawl(ssitem.getServerName(), ssitem.isEnableUrlBasedSchedule());

                    msgtxt = "The site-crawl mode of host \"" + ssitem.getServerName() + "\" was started.";
                    _auditlog(msgtxt, fid);
                }
            }// inner while
        } // outter while
        logger.exit3( fid, 0);
    } // function

    public synchronized boolean isScheduled()
    {
        return isScheduled;
    }
    public synchronized void startScheduler()
            throws WebCrawlerException
    {
        final int fid = 0;
        logger.entry1(fid);

        // Rebuilds the schedule from originalList and starts the timer only when not already
        // scheduled; originalList must have been set by setInitialScheduleList.
        if (isScheduled == false) {
            try {
                // setSchedule declares no checked exception, so this catch covers failures from
                // startTimer.
                setSchedule();
                startTimer();
            } catch (WebCrawlerException e) {
                Message msg = new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_START_FAIL, e);
                logger.error(msg);
                throw new WebCrawlerException(msg);
            }
        }
        logger.exit1(fid, 0);
    }

    public synchronized void stopScheduler()
            throws WebCrawlerException
    {
        final int fid = 0;
        logger.entry1(fid);

        try {
            // stopTimer runs only when isScheduled is true. If setSchedule marked the manager
            // scheduled but no timer was started, stopTimer finds no timer and isScheduled stays
            // true.
            if (isScheduled == true)
                stopTimer();
        } catch( InterruptedException ie ) {
            Message msg = new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_STOP_FAIL, ie);
            logger.error(msg);
            throw new WebCrawlerException(msg);
        }
        logger.exit1(fid, 0);
    }

    /*
     * temporarily stop scheduler
     */
    public synchronized void pauseScheduler()
            throws WebCrawlerException
    {
        // Example: pausing a running scheduler records true and stops the timer, so
        // resumeScheduler sees isScheduled false and restarts it; pausing a stopped one records
        // false, and resume then does nothing.
        if (isScheduled) {
            isScheduledAtPausedTime = true;
            stopScheduler();
        } else {
            isScheduledAtPausedTime = false;
            return;
        }
    }

    /*
     * resume scheduler if it was scheduled before pauseScheduler()
     */
    public synchronized void resumeScheduler()
            throws WebCrawlerException
    {
        if (!isScheduled && isScheduledAtPausedTime)
            startScheduler();
    }

    /* get the time-since-epoch next-start time of a site-crawl schedule */
    public synchronized long getNextStartTime(long sid)
    {
        // Sids that setSchedule never scheduled give 0.
        HostScheduleItem item = allScheduledMap.get(sid);
        return ( item != null ) ? item.getNextStartTime() : 0;
    }

    /** set the number of times previously crawled */
    public synchronized void setCrawledRec(long sid, int count)
    {
        // Only items in allScheduledMap are updated; any other sid is ignored without error.
        HostScheduleItem item = allScheduledMap.get(sid);
        if (item == null)
            return;
        item.setCount(count);
    }

    public synchronized int getCrawledRec(long sid)
    {
        HostScheduleItem item = allScheduledMap.get(sid);
        if(item == null)
            return 0;
        return item.getCount();
    }

    /**
     * get schedule status of server
     * value:  0 - not configured
     *         1 - configured but disabled
     *         2 - configured and enabled
     */
    public synchronized int getScheduleStatus(long sid)
    {
        // activeMap is checked first because items that setSchedule scheduled sit in both maps;
        // after disableSchedule they are only in allScheduledMap and give 1.
        if (activeMap.containsKey(sid))
            return 2;
        else if (allScheduledMap.containsKey(sid))
            return 1;
        return 0;
    }

    /**
     * Enable the schedule of the HostName
     */
    public synchronized void enableSchedule(String[] hostNames )
                    throws WebCrawlerException
    {
        final int fid = 0;
        logger.entry1(fid);

        // Names are handled in order; an exception for one name leaves the names before it already
        // enabled.
        for ( int i = 0; i < hostNames.length; i++ )
        {
            // The configured schedule list is searched rather than originalList, matching names
            // without regard to case; only the first match counts, since each of its branches ends
            // in break or throw.
            List<HostScheduleItem> list = config.getSheduleList();
            ListIterator<HostScheduleItem> itr =  list.listIterator();

            boolean isFound = false;
            while( itr.hasNext() )
            {
                HostScheduleItem item = itr.next();
                if( hostNames[i].equalsIgnoreCase(item.getServerName()) )
                {
                    isFound = true;
                    if( item.isEnabled() )
                    {
                        //-- Now add the item to the active list
                        Long sId = item.getSid();

                        if( activeMap.containsKey(sId) ) {
                        	Message msg = new Message(fid, Codes.ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_ENABLED,
                        			hostNames[i]);
                            logger.warn(msg);
                            throw new WebCrawlerException(msg);
                        } else {
                        	logger.info(new Message(fid, Codes.ES_INFO_CRWL_GEN_SCHEDULE_ENABLED_SERVER,
                        			hostNames[i]));
                        }

                        // Next start times are recomputed before the item becomes active, since
                        // checkSchedule fires any enabled entry whose stored next start is already
                        // in the past.
                        item.setNextStartTime();

                        // Only activeMap and the StateManager's active map change; allScheduledMap
                        // is left as it is, so a host that setSchedule never added reports status
                        // 2 yet getNextStartTime returns 0 for it.
                        activeMap.put(sId, item);
                        HostScheduleItem copiedItem = (HostScheduleItem)item.clone();
                        stateManager.getActiveScheduledMap().put(sId, copiedItem);
                        break;
                    }
                    else
                    {
                        Message msg = new Message(fid, Codes.ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED,
                        			hostNames[i]);
                        logger.warn(msg);
                        throw new WebCrawlerException(msg);
                    }
                }
            }//-- end while
            if( !isFound )
            {
                Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER,
                		hostNames[i]);
                logger.error(msg);
                throw new WebCrawlerException(msg);
            }
        }
        logger.exit1(fid, 0);
    }
    /**
     * Disable the schedule of a HostName
     */
    public synchronized void disableSchedule(String[] hostNames )
                    throws WebCrawlerException
    {
        final int fid = 0;
        logger.entry1(fid);

        // As in enableSchedule, names are handled in order and an exception for one name leaves
        // the names before it already disabled.
        for( int i = 0; i < hostNames.length; i++ )
        {
            List<HostScheduleItem> list = config.getSheduleList();
            ListIterator<HostScheduleItem> itr =  list.listIterator();
            boolean isFound = false;
            while( itr.hasNext() )
            {
                HostScheduleItem item = itr.next();
                if( hostNames[i].equalsIgnoreCase(item.getServerName()) )
                {
                    isFound = true;
                    if( item.isEnabled() )
                    {
                        //-- Now remove the item from the active list

                        HostScheduleItem tmpObj = activeMap.remove(Long.valueOf(item.getSid()));

                        // A null result means the sid was not in activeMap, so disabling the same
                        // host twice throws.
                        if( tmpObj == null )
                        {
                            Message msg = new Message(fid, Codes.ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_DISABLED,
                            			hostNames[i]);
                            logger.warn(msg);
                            throw new WebCrawlerException(msg);
                        }

                        // remove from StateManager too
                        stateManager.getActiveScheduledMap().remove(Long.valueOf(item.getSid()));

                        logger.info(new Message(fid, Codes.ES_INFO_CRWL_GEN_SCHEDULE_DISABLED_SERVER,
                    			hostNames[i]));
                        break;
                    } else {
                        Message msg = new Message(fid, Codes.ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED,
                        			hostNames[i]);
                        logger.warn(msg);
                        throw new WebCrawlerException(msg);
                    }
                }
            }//-- end while
            if( !isFound )
            {
                Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER,
                		hostNames[i]);
                logger.error(msg);
                throw new WebCrawlerException(msg);
            }
        }
        logger.exit1(fid, 0);
    }// disableSchedule

    /**
     * Write the audit log.
     * @param text - message text to be logged
     * @param fid - function id
     */
    private static void _auditlog(String text, int fid)
    {
        // Wraps free text in the general audit message code, so the crawl starts made by
        // checkSchedule go to the audit log.
        Message msg = new Message(fid,
                Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                text);

        logger.audit(msg);
    }
} // end class ScheduleManager
