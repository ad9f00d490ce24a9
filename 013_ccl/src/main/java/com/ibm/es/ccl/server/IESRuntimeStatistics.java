package com.ibm.es.ccl.server;

import java.util.Properties;

/**
 * the interface to get CCL runtime statistics, Such as summary 
 * statistics for threads, responders and JVM heap.
 *
 */
public interface IESRuntimeStatistics
{
	/**
	 * Returns max heap size
	 * @return long - Max heap size 
	 */
	public long getMaximumHeapLimit();
	/**
	 * Returns current heap usage
	 * @return long - current heap usage 
	 */
	public long getCurrentHeapUsed();
	/**
	 * Returns statistics of the threads in the CCL server.
	 * @return Object[] statistics of threads in CCL.
	 */
	public Object[] getAllThreads();
	/**
	 * Returns runtime properties
	 * @return Properties - runtime properties 
	 */
	public Properties getProperties();
	/**
	 * Returns all the responder statistics.
	 */
	public Object[] getResponderStatistics();
	
	/**
	 * Returns database statistics.
	 * @return Object[] statistics of databases.
	 */
	public Object[] getDatabaseStatistics();
}
