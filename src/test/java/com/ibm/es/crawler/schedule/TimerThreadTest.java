/*
 * Runs TimerThread on a ScheduleManager whose checkSchedule always throws, then waits until the
 * check has been called twice. A second call shows that the first failure did not end the timer.
 */
package com.ibm.es.crawler.schedule;

import static org.junit.Assert.assertTrue;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.Properties;

import org.junit.Test;

/**
 * The crawler's scheduler timer: a schedule check that fails (a crawl that cannot be started) is
 * logged, and the timer goes on checking at its next beat.
 */
public class TimerThreadTest {

    @Test(timeout = 20000)
    public void failedCheckKeepsTheTimerRunning() throws Exception {
        LogManager.instance("Simple", new Object[] {null, Integer.valueOf(1)});
        // A one-element array lets the anonymous subclass change the count.
        final int[] checks = {0};
        ScheduleManager manager = new ScheduleManager(new CrawlerManager(new Properties(), null, null), null) {
            synchronized void checkSchedule(long now) throws CrawlerException {
                checks[0]++;
                // Wakes the waiting test thread; the method is synchronized on the manager, so
                // notifyAll holds the monitor it needs.
                notifyAll();
                throw new CrawlerException(new Message(603981354, 67111892, "server1"));
            }
        };
        TimerThread timer = new TimerThread(manager, 10);
        Thread thread = new Thread(timer);
        thread.start();
        synchronized (manager) {
            // Stops waiting early if the timer thread dies, so a timer that quit fails the
            // assertion instead of running into the JUnit timeout.
            while (checks[0] < 2 && thread.isAlive()) {
                manager.wait(100);
            }
        }
        // The timer is stopped and joined before the count is checked, so no further checks can
        // run during the assertion.
        timer.stopTimer();
        thread.join();
        assertTrue("schedule checks: " + checks[0], checks[0] >= 2);
    }
}
