package com.ibm.es.wc.schedule;

import static org.junit.Assert.assertFalse;

import com.ibm.es.wc.th.WCThreadManager;

import java.util.Collections;

import org.junit.Test;

/**
 * The web crawler's schedule timer is stopped while its schedule check is due and waits for the
 * manager's lock, which the stopping thread holds.
 */
public class ScheduleManagerTest
{
    @Test(timeout = 10000)
    public void stopEndsATimerWaitingForItsCheck() throws Exception
    {
        IntervalEntry entry = new IntervalEntry();
        entry.setEnabled(true);
        entry.setStartTimeMills(System.currentTimeMillis() + 3600000L);
        entry.setIntervalMills(3600000L);
        HostScheduleItem item = new HostScheduleItem();
        item.setServerName("site.example");
        item.addEntry(entry);
        ScheduleManager manager = new ScheduleManager(null, null);
        manager.setInitialScheduleList(Collections.singletonList(item));
        manager.startTimer(10);
        synchronized (manager) {
            // the timer's next check is due meanwhile and waits for this lock
            Thread.sleep(200);
            manager.stopTimer();
        }
        assertFalse(WCThreadManager.instance().getThread("WCTimerAdapter").isAlive());
    }
}
