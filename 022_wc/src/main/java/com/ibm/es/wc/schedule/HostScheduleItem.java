package com.ibm.es.wc.schedule;

/**
 * The schedule of one host (a Server element of the crawler configuration): the entries of
 * ServerScheduleItem, the number of records crawled in the current run, and whether URL-based
 * scheduling is on for the host (the default).
 */
public class HostScheduleItem extends ServerScheduleItem
{
    private int count = 0;
    private boolean urlBasedSchedule = true;

    public HostScheduleItem()
    {
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public boolean isEnableUrlBasedSchedule()
    {
        return urlBasedSchedule;
    }

    public void setUrlBasedSchedule(boolean enable)
    {
        urlBasedSchedule = enable;
    }
}
