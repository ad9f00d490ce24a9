package com.ibm.es.nuvo.crawler.admin;

import java.util.List;

/**
 * Represents a schedule configuration.
 *
 */
public interface Schedule {
    /**
     * Adds an empty schedule entry.
     *
     * @return an empty schedule entry.
     */
    ScheduleEntry addEntry();
    
    /**
     * Adds a schedule entry.
     *
     * @param id the ID of the schedule entry.
     * @param type type of the schedule entry.
     * @return a schedule entry.
     */
    ScheduleEntry addEntry(String id, ScheduleEntry.Type type);
    
    /**
     * Returns the list of schedule entries.
     *
     * @return the list of schedule entries.
     */
    List<ScheduleEntry> getEntries();
    
    /**
     * Removes the schedule entry.
     *
     * @param id the ID of the schedule entry to remove.
     * @return the removed schedule entry.
     */
    ScheduleEntry removeEntry(String id);
}
