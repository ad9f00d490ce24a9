package com.ibm.es.wc.schedule;

/**
 * Contains information on how to
 * configure future scheduled crawls for this server.
 */
public abstract class ScheduleEntry implements Cloneable
{
    public static final int CRAWLMODE_NORMAL = 0;
    public static final int CRAWLMODE_FORCE = 1;
    public static final int CRAWLMODE_QUICK = 2;

    private boolean isEnabled = false;

    /** time of the first schedule - in milliseconds */
    private long startTimeMills = 0;

    /** time of the next schedule - in milliseconds */
    private long nextStartTimeMills;

    /** crawl mode */
    private int crawlMode = ScheduleEntry.CRAWLMODE_NORMAL;

    /**
     * calculates the next start time.
     */
    public abstract void calculateNextStartTime();

    /**
     * @return the next start time in milliseconds
     */
    public abstract long getNextStartTime();

    /**
     * overrides the clone() method.
     */
    @Override
    public Object clone()
    {
        Object obj = null;

        try {
            // The class implements Cloneable, so this catch is not expected to run. All fields are
            // primitives, so the copy shares no state.
            obj =  super.clone();
        } catch (CloneNotSupportedException e) { /* ignore */ }

        return obj;
    }

    /**
     * gets the crawlmode
     * @return crawlMode
     */
    public int getCrawlMode() {
        return crawlMode;
    }

    /**
     * @return true if this entry is enabled
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * gets the start time
     * @return startTimeMills
     */
    public long getStartTimeMills() {
        return startTimeMills;
    }

    /**
     * sets the crawlmode to the given crawlmode
     * @param mode - the crawlmode
     */
    public void setCrawlMode(int mode) {
        crawlMode = mode;
    }

    /**
     * sets the enabled flag
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Set the start time
     * @param millis - the start time in milliseconds
     */
    public void setStartTimeMills(long millis) {
        startTimeMills = millis;
    }

    /**
     * gets the next start time in milliseconds
     * @return nextStartTimeMills
     */
    public long getNextStartTimeMills()
    {
        return nextStartTimeMills;
    }

    /**
     * sets the next start time in milliseconds
     * @param millis - the start time in milliseconds
     */
    public void setNextStartTimeMills(long millis)
    {
        nextStartTimeMills = millis;
    }

    /**
     * Returns whether the item is scheduled to be crawled
     * during the current time interval.
     *
     * @param  curTime - the current time in milliseconds
     * @return true if item should be crawled during this time interval
     */
    public boolean onTime(long curTime)
    {
        // A disabled entry is never on time.
        boolean rc = false;

        if ( isEnabled() )
        {
            // Strictly earlier than curTime. nextStartTimeMills starts at 0, so an enabled entry
            // that was never calculated fires on its first check. Recalculating moves the next
            // start past now, so each check fires an entry at most once.
            if ( nextStartTimeMills < curTime )
            {
                calculateNextStartTime();
                rc = true;
            } else {
                rc = false;
            }
        }
        return rc;
    }


}
