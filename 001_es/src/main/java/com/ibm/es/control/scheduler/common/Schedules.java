package com.ibm.es.control.scheduler.common;

import com.ibm.es.control.common.Env;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of schedules. The list index matches the scheduler thread index in
 * ComponentScheduler.
 */
public class Schedules implements ISchedules {
	private List schedules = new ArrayList();
	
	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedules#addSchedule(com.ibm.es.control.scheduler.common.ISchedule)
	 */
	public void addSchedule(ISchedule schedule) {
		schedules.add(schedule);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedules#getSchedules()
	 */
	public ISchedule[] getSchedules() {
		// Returns a new array in list order, so array positions are the list indexes.
		return (ISchedule[])schedules.toArray(new ISchedule[schedules.size()]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedules#setSchedules(java.util.List)
	 */
	public void setSchedules(List schedules) {
		// Keeps the given list itself and does not copy it.
		this.schedules = schedules;
	}

	/**
	 * This removes a schedule from the Schedules
	 * @param schedule
	 */
	public boolean removeSchedule(ISchedule schedule) {
		return schedules.remove(schedule);
	}
	
	/**
	 * This returns the schedule with the specified id 
	 * @param schedId
	 */
	public ISchedule getSchedule(String schedId) {
		ISchedule schedule = null;
		if(schedId != null) {
			ISchedule[] scheduleArray = getSchedules();
			for(int i = 0; i < scheduleArray.length; i++) {
				if(schedId.equals(scheduleArray[i].getId())) {
					schedule = scheduleArray[i];
					break;
				}		
			}
		}
		return schedule; 
	}

	/**
	 * This returns the schedule's index with the specified id
	 * @param schedId
	 */
	public int getScheduleIndex(String schedId) {
		int index = -1;
		if(schedId != null) {
			ISchedule[] scheduleArray = getSchedules();
			for(int i = 0; i < scheduleArray.length; i++) {
				if(schedId.equals(scheduleArray[i].getId())) {
					index = i;
					break;
				}		
			}
		}
		return index; 
	}

	/**
	 * This updates the schedules with the specified id.
	 */
	public void updateSchedule(String schedId, ISchedule schedule) {
		int index = getScheduleIndex(schedId);
		schedules.set(index, schedule);
	}

	/**
	 * Writes each schedule in list order. Every entry must be a Schedule, because it is cast here.
	 */
	public String serialize() {
		
		StringBuffer sb = new StringBuffer();
		sb.append("<Schedules>");
		sb.append(Env.line_separator);
		
		if(schedules != null && schedules.size() > 0) {
			Schedule curSchedule;
			Iterator it = schedules.iterator();
			while(it.hasNext()) {
				curSchedule = (Schedule)it.next();
				sb.append(curSchedule.serialize());
			}			
		}
		
		sb.append("</Schedules>");

		return sb.toString();
	}
	
}
