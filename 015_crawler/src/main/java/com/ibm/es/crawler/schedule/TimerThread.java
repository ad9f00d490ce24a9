package com.ibm.es.crawler.schedule;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.oss.message.Codes;

/**
 * The scheduler's heartbeat: every interval it lets the ScheduleManager start the crawls that
 * are due, until stopTimer() is called. It runs on a thread of the crawler's thread factory.
 */
public class TimerThread implements DSTask {

    private static Logger logger = LogManager.instance().getLogger(TimerThread.class);

    private final ScheduleManager scheduleManager;

    /** wait time between schedule checks, in milliseconds */
    private final long interval;

    private boolean isStop = false;

    public TimerThread(ScheduleManager scheduleManager, long interval) {
        this.scheduleManager = scheduleManager;
        this.interval = interval;
    }

    /**
     * Stops the timer; the run loop wakes and ends.
     */
    public synchronized void stopTimer() {
        isStop = true;
        notifyAll();
    }

    /** @return false once the timer is stopped */
    private synchronized boolean waitInterval() throws InterruptedException {
        if (!isStop) {
            wait(interval);
        }
        return !isStop;
    }

    public void run() {
        final int fid = 603986010;
        logger.entry1(fid);
        int irc = 0;
        // wait(0) would block until notified, so a zero interval ends the thread at once.
        if (interval != 0) {
            try {
                // The first check happens one interval after the thread starts. The check runs
                // outside this object's lock, so that stopTimer() (called under the
                // ScheduleManager's lock) never waits for a running check.
                while (waitInterval()) {
                    try {
                        scheduleManager.checkSchedule(System.currentTimeMillis());
                    }
                    catch (Exception e) {
                        irc = 1;
                        logger.error(new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_TIMER_ERR, e));
                    }
                }
            }
            catch (InterruptedException ie) {
                // thread stopping
            }
            catch (Exception e) {
                irc = 1;
                logger.error(new Message(fid, Codes.ES_ERR_CRWL_SCHEDULE_TIMER_ERR, e));
            }
        }
        logger.exit1(fid, irc);
    }
}
