/*
 * Holds one shared JMX-backed monitor service, created at class load and returned to every caller.
 */
package com.ibm.es.nuvo.monitoring;

import com.ibm.es.nuvo.monitoring.jmx.JmxMonitorImpl;

public class MonitorFactory {

	private static MonitorService _instance = new JmxMonitorImpl();
	
	public static MonitorService getMonitor() {
		return _instance;
	}
}
