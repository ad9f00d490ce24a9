package com.ibm.es.nuvo.crawler.config.listener;

import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;

/**
 * 
 * ScheduleEntryListener interface specifies a contract that should be implemented
 * by the users of crawler configuration management to receive schedule based event
 * notifications.
 *
 */

public interface ScheduleEntryListener {
	
	/**
	 * 
	 * @return id of schedule entry for which listener wants to receive notification  
	 */
	
	public String getID();
	
	/**
	 * 
	 * @param entry updated schedule entry provided to listener instance 
	 */
	
	public void scheduleEntryUpdated(ScheduleEntry entry);
	

}
