package com.ibm.es.wc.schedule;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ScheduleItem contains all the information on how to
 * start scheduled crawls for a server, including
 * the next time that we should start a crawl for this server.
 */
public class ServerScheduleItem implements Cloneable
{
    /** site crawl id */
    private long sid = 0;
    /** server name, including port number */
    private String serverName = null;
    /**
     * Entries are evaluated in list order; the order has no other meaning.
     */
    private ArrayList<ScheduleEntry> entryList = new ArrayList<ScheduleEntry>(2);
    /** crawl mode */
    private int crawlMode = ScheduleEntry.CRAWLMODE_NORMAL;

    /**
     * Constructor
     */
    public ServerScheduleItem()
    {
    }

    /**
     * Returns the next time (the time soonest in time)
     * a schedule for this server.
     */
    public synchronized long getNextStartTime()
    {
        // Stays 0 when no entry is enabled, and callers read 0 as no next start.
        long rcNextStart = 0;

        ScheduleEntry se = null;

        Iterator itr = entryList.iterator();
        while( itr.hasNext() )
        {
            se = (ScheduleEntry) itr.next();

            if ( se.isEnabled() )
            {
                // For an IntervalEntry whose start is in the past, this call also moves the stored
                // next start forward.
                long tempNextStart = se.getNextStartTime();

                // Keeps the earliest time. 0 means none found yet, so an entry reporting 0 is
                // replaced by the next one. Example: entries at 5000 and 3000 give 3000.
                if (rcNextStart != 0 &&
                        tempNextStart >= rcNextStart)
                {
                    //-- continue
                } else {
                    rcNextStart = tempNextStart;
                }
            }
        }
        return rcNextStart;
    }

    public void addEntry( ScheduleEntry entry )
    {
        entryList.add(entry);
    }

    /**
     * Clones this item together with its schedule entries.
     */
    @Override
    public Object clone()
    {
        ServerScheduleItem target = null;

        try {
            // Field copy. The String name is shared, and the entry list is replaced below so each
            // copy's entries can change independently.
            target = (ServerScheduleItem) super.clone();

            //-- deep clone entry list
            target.entryList = new ArrayList<ScheduleEntry>();

            for (int i=0; i < entryList.size(); i++)
            {
                ScheduleEntry entry = entryList.get(i);
                target.addEntry( (ScheduleEntry)entry.clone() );
            }
        } catch (CloneNotSupportedException e) { /* ignore */ }

        return target;
    }

    /**
     * Returns the enabled flag - it is enough to
     * just check if one ScheduleEntry is enabled.
     * @return true if a schedule entry is enabled
     */
    public boolean isEnabled()
    {
        boolean rc = false;
        ScheduleEntry se = null;

        Iterator itr = entryList.iterator();
        while( itr.hasNext() )
        {
            se = (ScheduleEntry) itr.next();

            // One enabled entry is enough; an empty list gives false.
            if ( se.isEnabled() )
            {
                rc = true;
                break;
            }
        }
        return rc;
    }
    /**
     * Get the server name
     */
    public String getServerName()
    {
        return serverName;
    }
    /**
     * Get the sid
     */
    public long getSid()
    {
        return sid;
    }
    /**
     * Set the server name
     */
    public void setServerName(String name)
    {
        serverName = name;
    }
    /**
     * Set the sid
     */
    public void setSid(long id)
    {
        sid = id;
    }
    /**
     * Set the next start time on all ScheduleEntrys
     * that are enabled.
     */
    public synchronized void setNextStartTime()
    {
        ScheduleEntry se = null;

        Iterator itr = entryList.iterator();
        while( itr.hasNext() )
        {
            se = (ScheduleEntry) itr.next();
            // Disabled entries keep their earlier next start times.
            if ( se.isEnabled() )
            {
                se.calculateNextStartTime();
            }
        }
    }
    /**
     * @return the crawl mode
     */
    public int getCrawlMode() {
        return crawlMode;
    }

    /**
     * return an iterator to iterate on the ScheduleEntries
     * @return Iterator over scheduleEntries
     */
    public Iterator<ScheduleEntry> iterator()
    {
        // Iterates the live list, not a copy.
        return entryList.iterator();
    }

}
