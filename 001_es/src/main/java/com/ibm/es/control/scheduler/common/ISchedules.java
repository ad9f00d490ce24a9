/*
 * Declares a container that holds an ordered list of schedules.
 */
package com.ibm.es.control.scheduler.common;

import java.util.List;

public interface ISchedules {

	public void addSchedule(ISchedule schedule);

	public ISchedule[] getSchedules();

	public void setSchedules(List schedules);
	
}
