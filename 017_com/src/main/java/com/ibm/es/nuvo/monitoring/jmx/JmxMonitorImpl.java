/*
 * Runs monitoring on the platform MBean server. A system property read at construction decides
 * whether monitoring is enabled. startMonitor wraps a system in a JmxMonitor and registers it
 * under a fixed name. sendEvent forwards events to it, so startMonitor must run first. Name and
 * registration errors are only logged at SEVERE.
 */
package com.ibm.es.nuvo.monitoring.jmx;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.monitoring.MonitorService;
import com.ibm.es.nuvo.monitoring.MonitoringEvent;

import java.lang.management.ManagementFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

public class JmxMonitorImpl implements MonitorService {
	
	private static final String s_monitoringPropertyKey = "monitoring.required";
	
	private static String s_className = JmxMonitorImpl.class.getName();
	private static final Logger s_logger = Logger.getLogger(s_className);
	
	private boolean	_isMonitoringRequired = false;
	
	private JmxMonitor _jmxMonitor;
	
    public JmxMonitorImpl() {
 	   // Monitoring is enabled when the system property is set to any non-empty value
 	   String monitor = System.getProperty(s_monitoringPropertyKey);
 	   if ((monitor!= null) && (monitor.length() > 0)) {
 		   _isMonitoringRequired = true;
 	   }
    }
	
	public void startMonitor(GlobalSystem systemToMonitor) {
		
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		
		ObjectName name = null;
		try {
			name = new ObjectName("com.ibm.es.nuvo.monitoring.jmx:type=MonitorImpl");
		} catch (MalformedObjectNameException e) {
			if (s_logger.isLoggable(Level.SEVERE)) {
				s_logger.logp(Level.SEVERE, s_className, "startMonitor",e.getLocalizedMessage());
			}
		}
		catch (NullPointerException e) {
			if (s_logger.isLoggable(Level.SEVERE)) {
				s_logger.logp(Level.SEVERE, s_className, "startMonitor",e.getLocalizedMessage());
			}						
		}

		// Assigned before registration and kept even if registration fails, so sendEvent still
		// broadcasts after a failed registration.
		_jmxMonitor = new JmxMonitor(systemToMonitor);
		
		try {
			// A second startMonitor call in the same JVM logs InstanceAlreadyExistsException,
			// while _jmxMonitor is still replaced by the new, unregistered instance.
			mbs.registerMBean(_jmxMonitor, name);
		} catch (InstanceAlreadyExistsException e) {
			if (s_logger.isLoggable(Level.SEVERE)) {
				s_logger.logp(Level.SEVERE, s_className, "startMonitor",e.getLocalizedMessage());
			}			
		} catch (MBeanRegistrationException e) {
			if (s_logger.isLoggable(Level.SEVERE)) {
				s_logger.logp(Level.SEVERE, s_className, "startMonitor",e.getLocalizedMessage());
			}			
		} catch (NotCompliantMBeanException e) {
			if (s_logger.isLoggable(Level.SEVERE)) {
				s_logger.logp(Level.SEVERE, s_className, "startMonitor",e.getLocalizedMessage());
			}			
		}
		
	}

	
	public void sendEvent(MonitoringEvent event) {
		// Throws NullPointerException if startMonitor has not run yet, because _jmxMonitor is only
		// set there.
		_jmxMonitor.broadcastEvent(event);
	}


	
	public boolean isMonitoringRequired() {
		return _isMonitoringRequired;
	}
}
