/*
 * Management interface whose getters the MBean server exposes as JmxMonitor's attributes.
 */
package com.ibm.es.nuvo.monitoring.jmx;

public interface JmxMonitorMBean {
	
	public int getDocumentQueueSize();
	
	public int getPreparedDocumentQueueSize();
	
}
