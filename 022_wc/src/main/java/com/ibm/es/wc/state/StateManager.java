package com.ibm.es.wc.state;

import com.ibm.es.wc.schedule.HostScheduleItem;

import java.util.HashMap;

/**
 * This class manages the monitor schedules status during its run time as a singleton
 */
public class StateManager
{
	// active sub schedules and all sub schedules, keyed by schedule id
	HashMap<Long, HostScheduleItem> activeScheduledMap = null;
	/**
	 * Keyed by schedule id, like activeScheduledMap; every instance method that touches either map
	 * is synchronized on this instance.
	 */
	private HashMap<Long, HostScheduleItem> allScheduledMap = null;

	// Singleton instance
	private static StateManager stateManager = null;
	/**
	 * Guards only the creation of the singleton; instance methods lock on the StateManager itself,
	 * not on this object.
	 */
	private static Object s_stManagerLock = new Object();

	private StateManager() {
		activeScheduledMap = new HashMap<Long, HostScheduleItem>();
		allScheduledMap    = new HashMap<Long, HostScheduleItem>();
	}
	public static StateManager instance() {
		synchronized(s_stManagerLock) {
			if (stateManager == null )
				stateManager = new StateManager();
		}
		return stateManager;
	}

	/**
	 * Returns 2 if the schedule is active, 1 if it is only scheduled, 0 otherwise.
	 */
	public synchronized int getScheduleMonitorStatus(long sid) {
		// try the active queue first
		if(activeScheduledMap.containsKey(sid)) {
			// The active map is checked first, so an id present in both maps reports 2.
			return 2;
		} else {
			if(allScheduledMap.containsKey(sid)) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	public void setScheduleStatus(long sid) {
		return;
	}

	public void setWaitStatus(long sid) {
		return;
	}


	/**
	 * Returns pointer to active schedule queue.
	 */
	public synchronized HashMap<Long, HostScheduleItem> getActiveScheduledMap() {
		// Returns the field itself, so callers read and change the same map this manager uses.
		return activeScheduledMap;
	}

	/**
	 * Returns a pointer to whole schedule
	 */
	public synchronized HashMap<Long, HostScheduleItem> getAllScheduledMap() {
		return allScheduledMap;
	}

	/**
	 * For debug
	 *
	 */
	public void debugInternalQueue() {
		return;
	}

	public synchronized void initMonitorSchedule() {
		// Both maps are replaced with new empty ones; maps handed out earlier by the getters still
		// point at the old contents.
		activeScheduledMap = new HashMap<Long, HostScheduleItem>();
		allScheduledMap = new HashMap<Long, HostScheduleItem>();
		return ;
	}

}
