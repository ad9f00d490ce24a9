/*
 * Monitoring contract: check whether it is enabled, start it on a system, then send events.
 */
package com.ibm.es.nuvo.monitoring;

import com.ibm.es.nuvo.GlobalSystem;

public interface MonitorService {

	public boolean isMonitoringRequired();
	
	public void startMonitor(GlobalSystem systemToMonitor);
	
	public void sendEvent(MonitoringEvent event);

}
