package com.ibm.es.wc.schedule;

/**
 * Time to schedule a crawl will regularly be an hour, day, etc
 * after the start time, further crawls will occur
 * at that time: start+hour, start+2hr, start+3hr.
 *
 */
public class IntervalEntry extends ScheduleEntry implements Cloneable
{
    private long intervalMills = 0L;

    @Override
    public void calculateNextStartTime()
    {
        long now = System.currentTimeMillis();
        long sTime = getStartTimeMills();

        if (sTime < now)
        {
        	// intervalMills must be non-zero, or the division throws ArithmeticException. Example:
        	// start 1000, interval 300, now 1700 gives quotient 2 and next start 1900. The result
        	// is always strictly after now.
        	long quotient = (now - sTime) / intervalMills;
            long nTime = sTime + (quotient + 1) * intervalMills;
            setNextStartTimeMills(nTime);
        } else
        {
            // A start time still in the future is used as it is.
            setNextStartTimeMills(getStartTimeMills());
        }
    }

    @Override
    public long getNextStartTime()
    {
        calculateNextStartTime();
        return getNextStartTimeMills();
    }

    /**
     * overrides clone()
     */
    @Override
    public Object clone()
    {
        IntervalEntry obj = (IntervalEntry) super.clone();
        return obj;
    }

    /**
     * retrieves the interval
     * @return intervalMills - time in milliseconds
     */
    public long getIntervalMills() {
        return intervalMills;
    }

    /**
     * Set the interval
     * @param millis - interval time in milliseconds
     */
    public void setIntervalMills(long millis) {
        intervalMills = millis;
    }
}
