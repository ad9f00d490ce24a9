package com.ibm.es.wc.schedule;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.oss.message.Codes;

/**
 * A Timer Thread. An Invisible Heartbeat
 */
public class TimerThread extends WCRunnableImpl
{
    /** logger */
    private static Logger logger2 = LogManager.instance().getLogger(TimerThread.class);

    static final String THREAD_NAME = "WCTimer";

    private static int s_serial = 0;

    ScheduleManager scheduleManager = null;

    /** wait time between schedule checks, in milliseconds */
    long interval = 0;

    /** stop flags */
    boolean isStop = false;

    /**
     * Constructor: gets a generated thread name and objects
     * to be used in the run method.
     */
    public TimerThread(ScheduleManager sManager, long interval)
        throws WebCrawlerException
    {
        super(THREAD_NAME+s_serial++);

    	_assignThread("Ant", THREAD_NAME+s_serial);
        _setSubRunLevel("WAITING");

        scheduleManager = sManager;
        this.interval = interval;
    }

    /**
     * stops this timer thread.
     */
    public synchronized void stopTimer()
    {
        final int fid = 603986008;
        logger2.entry1(fid);

        // Set and notified under the same lock the run loop waits on, so the loop wakes and exits
        // without waiting out the interval.
        isStop = true;
        notifyAll();

        _setSubRunLevel("STOPPED");
        logger2.exit1( fid, 0 );
    }

    /**
     * Reset internal intervalTimer to re-count beats.
     */
    public synchronized void resetIntervalTimer()
    {
        // Wakes the loop early, so a schedule check runs now and the full interval starts over.
        notifyAll();

        _setSubRunLevel( "RESTTING");
    }

    /**
     * checkSchedule() is triggered from an interval timer
     * every n number of seconds.
     */
    @Override
    public void _clientRun()
    {
        final int fid = 603986010;
        logger2.entry1(fid);

        int irc = 0;

        _setSubRunLevel("RUNNING");

        // wait(0) would block until notified, so a zero interval skips the loop and the thread
        // returns at once.
        if ( interval != 0 )
        {
            try {
                // normal heartbeat
                synchronized(this)
                {
                    // The first check happens one interval after the thread starts.
                    wait(interval);
                } // end synch(this)

                // isStop is checked after every wake-up. An early wake-up only causes an extra
                // check. The check runs outside this object's lock, so stopTimer, which the
                // ScheduleManager calls under its own lock, never waits for a check waiting for it.
                while (!isStop)
                {
                    try {
                        scheduleManager.checkSchedule(System.currentTimeMillis());
                    } catch (Exception e) {
                        irc = 1;
                        logger2.error(new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_TIMER_ERR, e));
                    }

                    synchronized(this)
                    {
                        if (!isStop)
                            wait(interval);
                    } // end synch(this)
                } // end while
            } catch (InterruptedException ie) {
                // thread stopping, do nothing
            } catch (Exception ie) {
                // Any other exception ends the thread with result 1; checks stop until a new timer
                // is started.
                irc = 1;
                logger2.error(new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_TIMER_ERR, ie) );
            }
            logger2.exit1(fid, irc);
        } // end if
    }
}
