package com.ibm.es.nuvo.crawler.admin;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Represents an entry of a crawler schedule.
 */
public interface ScheduleEntry {
    /**
     * Represents interval unit which is used for scheduling crawlers.
     */
    public enum IntervalUnit {
        /**
         * Interval units, from shortest to longest. Reordering them changes ordinal() values.
         */
        MINUTE,
        HOUR,
        DAY,
        WEEK
    }
    
    /**
     * Represents types of schedule entry.
     */
    public enum Type {
        /** The schedule that period is specified by the lapse of time. */
        INTERVAL,
        /** The schedule that period is specified by a time of a day. */
        FIXED_TIME
    }
    
    /**
     * Represents day of week.
     */
    public enum DayOfWeek {
        /**
         * SUNDAY has ordinal 0, so ordinals differ from java.util.Calendar, where SUNDAY is 1.
         */
        SUNDAY("Sunday"),
        MONDAY("Monday"),
        TUESDAY("Tuesday"),
        WEDNESDAY("Wednesday"),
        THURSDAY("Thursday"),
        FRIDAY("Friday"),
        SATURDAY("Saturday");

        /** Case sensitive string of this value name. */
        private final String caseSensitiveString;
        
        /**
         * Stores the mixed-case spelling, for example "Sunday", beside name(), which gives
         * "SUNDAY".
         */
        private DayOfWeek(String s) {
            caseSensitiveString = s;
        }
        
        /**
         * Returns case sensitive string of this value name.
         *
         * @return case sensitive string of this value name.
         */
        public String getCaseSensitiveString() {
            // Returns the mixed-case form, for example "Monday", where name() returns "MONDAY".
            return caseSensitiveString;
        }
    }
    
    /**
     * Returns the ID of this schedule entry.
     *
     * @return the ID of this schedule entry.
     */
    String getID();
    
    /**
     * Returns the name of this schedule entry.
     *
     * @return the name of this schedule entry.
     */
    String getName();
    
    /**
     * Sets the name of this schedule entry.
     *
     * @param name the name of this schedule entry.
     */
    void setName(String name);
    
    /**
     * Returns the type of this schedule entry.
     *
     * @return the type of this schedule entry.
     */
    Type getType();
    
    /**
     * Sets type of this schedule entry.
     *
     * @param type type of this schedule entry.
     */
    void setType(Type type);
    
    /**
     * Returns the start time of this schedule entry.
     *
     * @return the start time of this schedule entry.
     */
    Date getStartTime();
    
    /**
     * Returns the days of week of this schedule entry.
     *
     * @return the days of week of this schedule entry.
     */
    Set<DayOfWeek> getDaysOfWeek();
    
    /**
     * Sets the days of week of this schedule entry.
     *
     * @param daysOfWeek the days of week of this schedule entry.
     */
    void setDaysOfWeek(Set<DayOfWeek> daysOfWeek);
    
    /**
     * Returns whether the schedule entry is enabled or not.
     *
     * @return whether the schedule entry is enabled or not.
     */
    boolean isEnabled();
    
    /**
     * Interval between crawler executions.
     *
     * @return interval between crawler executions.
     */
    int getInterval();
    
    /**
     * Gets the unit of the interval.
     *
     * @return the unit of the interval.
     */
    IntervalUnit getIntervalUnit();

    /**
     * Sets the start time of this schedule entry.
     *
     * @param date the start time of this schedule entry.
     */
    void setStartTime(Date date);

    /**
     * Sets the interval.
     *
     * @param interval interval between crawler executions.
     * @param intervalUnit interval unit between crawler executions.
     */
    void setInterval(int interval, IntervalUnit intervalUnit);

    /**
     * Sets whether the schedule entry is enabled or not.
     *
     * @param enable {@code true} to enable the schedule entry, 
     *               {@code false} to disable.
     */
    void setEnabled(boolean enable);

    /**
     * Adds a scheduled task to be executed at this schedule.
     *
     * @param crawlerID crawler ID of the crawler for which a task will be
     *                  executed.
     * @param spaceID the ID of the space for which a task will be executed.
     * @return a scheduled task.
     */
    ScheduledTask addScheduledTask(String crawlerID, String spaceID);

    /**
     * Adds a scheduled task to be executed at this schedule.
     *
     * @param serializedString serialized string of a scheduled task.
     * @return a scheduled task added to this schedule. 
     */
    ScheduledTask addScheduledTask(String serializedString);

    /**
     * Returns a currently registered list of scheduled tasks.
     *
     * @return a currently registered list of scheduled tasks.
     */
    List<ScheduledTask> getScheduledTasks();
}
