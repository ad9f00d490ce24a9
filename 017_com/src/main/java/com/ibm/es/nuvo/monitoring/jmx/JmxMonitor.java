/*
 * Exposes two queue counters of a monitored system as read-only MBean attributes, and turns
 * monitoring events into JMX attribute-change notifications sent to subscribed listeners.
 */
package com.ibm.es.nuvo.monitoring.jmx;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.monitoring.MonitoringEvent;

import javax.management.AttributeChangeNotification;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;

public class JmxMonitor extends NotificationBroadcasterSupport 
										implements JmxMonitorMBean {

	private final GlobalSystem _monitoredSystem;
	
	public JmxMonitor (GlobalSystem systemToMonitor) {
		_monitoredSystem = systemToMonitor;
	}
	
	public int getDocumentQueueSize() {
		// Reads the counter live on each attribute query, so the system given to the constructor
		// must not be null.
		return _monitoredSystem.getDocumentQueue().getCounter();
	}
	
	public int getPreparedDocumentQueueSize()  {
		return _monitoredSystem.getPreparedDocumentQueue().getCounter();
	}
	
	public void broadcastEvent(MonitoringEvent event) {
		// Copies the event's sequence number, message, attribute name and type, and old and new
		// values into the notification, stamped with the current time.
		Notification n  = new AttributeChangeNotification(this, event.getSequenceNumber(), 
						System.currentTimeMillis(), event.getMessage(), event.getAttributeName(), 
						event.getAttributeType(), event.getOldValue(),event.getNewValue());
		sendNotification(n); 
	}
	
	@Override
	public MBeanNotificationInfo[] getNotificationInfo() {
		// Advertises the single notification type this MBean emits, so JMX clients can discover
		// what they may subscribe to.
		String[] types = new String[] {
				AttributeChangeNotification.ATTRIBUTE_CHANGE  // "jmx.attribute.change"  
		};
		String name = JmxMonitor.class.getName();
		String description = "An attribute of this MBean has changed";
		MBeanNotificationInfo info = new MBeanNotificationInfo(types, name, description);
		return  new MBeanNotificationInfo[] { info };
 	}

}
