package com.ibm.es.nuvo.util;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Wraps the platform MBeanServer. Every MBean is named with the single key "name", as
 * domain:name=objectName.
 */
public class MBeanHelper {

	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials "
	        + "Program Number: 5724-V36 "
	        + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
	        + "The source code for this program is not published or otherwise divested of its trade secrets, "
	        + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/* Interface for managing document ingest process 
	 * Object Name: The object name format of a management bean is arbitrary but typically follows
	 * "user defined domain:key1=value1,key2=value2,..."
	 * "com.ibm.es.whitney.documentIngest:name=<database>.<schema>.<table>"
	 */
	static public final String DocumentIngestDomain = "com.ibm.es.whitney.documentIngest";

	/* Interface for managing runtime status of the search engine 
	 *
	 * Object Name: The object name format of a management bean is arbitrary but typically follows
	 *  "user defined domain:key1=value1,key2=value2,..."
	 *  "com.ibm.es.whitney.runtime:name=<runtime instance name>"
	 */
	static public final String SearchRuntimeDomain = "com.ibm.es.whitney.runtime";
	
	static private MBeanHelper singleInstance = null;


	
	/**
	 * Returns the shared instance and creates it on the first call.
	 */
	static public MBeanHelper getSingleInstance() {
		if (singleInstance == null) {
			singleInstance = new MBeanHelper();
		}
		return singleInstance;
	}
	
	private MBeanHelper() {		
	}

	public void registerMonitoredObject(String domainName, 
		String objectName, Object managed, Class<?> baseInterface) throws MalformedObjectNameException {
		
		// For example, domain "com.ibm.es.whitney.runtime" and objectName "engine1" give
		// "com.ibm.es.whitney.runtime:name=engine1".
		registerMonitoredObject(new ObjectName(domainName, "name", objectName), 
				managed, baseInterface);
	}
	
	
	@SuppressWarnings("unchecked")
	public void registerMonitoredObject(ObjectName objectName, 
			Object managed, Class<?> baseInterface) {
		
		//Get the platform MBeanServer
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		
		//Register the Monitored object in the Platform MBeanServer
		try {
			
            // The MBean exposes only the methods of baseInterface. The unchecked cast only
            // satisfies StandardMBean's generic constructor, which throws if managed does not
            // implement baseInterface.
            StandardMBean mbean = new StandardMBean(managed, (Class<Object>) baseInterface);
            
			// Registering a name that is already in use throws InstanceAlreadyExistsException.
			// Every failure here is printed and swallowed, so the caller gets no signal.
			mbs.registerMBean(mbean, objectName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	} // registerMonitoredObject
	
	public void unregisterMonitoredObject(String domainName, String objectName) 
		throws MalformedObjectNameException {
		unregisterMonitoredObject(new ObjectName(domainName, "name", objectName));
	}

	public void unregisterMonitoredObject(ObjectName objectName) {
		
		//Get the platform MBeanServer
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();	

		//Unregister the Monitored object in the Platform MBeanServer
		try {
			// An unknown name throws InstanceNotFoundException, which is printed and ignored.
			mbs.unregisterMBean(objectName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Object getMonitoredObject(String domainName, String objectName, Class<?> baseInterface) 
	    throws MalformedObjectNameException {
		return getMonitoredObject(new ObjectName(domainName, "name", objectName), baseInterface);
	}
	
	public Object getMonitoredObject(ObjectName objectName, Class<?> baseInterface) {

		Object managed = null;
		
		//Get the platform MBeanServer
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();

		 // proxy interface
		try {
			// The proxy is built without checking that the MBean exists, so a missing bean shows
			// up only when a method is called. Passing false means the proxy does not implement
			// NotificationEmitter. The result is null only if creating the proxy throws.
			managed =  MBeanServerInvocationHandler.newProxyInstance(mbs,
					objectName,
					baseInterface,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return managed;
	}
}
